/*
 * Turns path strings into File objects, mapping paths that begin with /sdcard or /mnt/sdcard onto
 * the external storage directory. createFile first resolves the path through resolveFile. It then
 * makes missing parent directories, deletes any existing file and creates a new empty one.
 */
package com.brarevia.mobilehospital.utils;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public final class FileUtil
{
    public static File createFile(String s)
    {
        File file;
        if(TextUtils.isEmpty(s))
        {
            // An empty or null path gives a null result.
            file = null;
        } else
        {
            file = resolveFile(s);
            File parentFile = file.getParentFile();
            if(!parentFile.exists())
                parentFile.mkdirs();
            // Deleting first means an existing file is replaced by an empty one.
            if(file.exists())
                file.delete();
            try
            {
                // A failure here is ignored, so the returned File may not exist on disk.
                file.createNewFile();
            }
            catch(Exception exception)
            {
            }
        }
        return file;
    }

    private static boolean isEmulator()
    {
        // Treats the device as an emulator only when the model name is exactly "sdk".
        return (android.os.Build.MODEL.equals("sdk"));
    }

    public static File resolveFile(String s)
    {
        boolean flag;
        Object obj;
        boolean flag1;
        int i;
        // Backslashes become forward slashes before matching. i holds the prefix length to strip:
        // 7 for "/sdcard" and 11 for "/mnt/sdcard".
        if(s.replaceAll("\\\\", "/").indexOf("/sdcard") == 0)
        {
            i = 7;
            flag = true;
        } else
        if(s.replaceAll("\\\\", "/").indexOf("/mnt/sdcard") == 0)
        {
            i = 11;
            flag = true;
        } else
        {
            flag = false;
            i = 0;
        }
        if(flag)
        {
            if(!isEmulator())
                flag1 = Environment.getExternalStorageState().equals("mounted");
            else
                flag1 = true;
            if(flag1)
            {
                // For example, "\sdcard\app\a.txt" becomes "/sdcard/app/a.txt", and substring(7)
                // leaves "/app/a.txt" under the external storage directory.
                obj = new File(Environment.getExternalStorageDirectory(), s.replaceAll("\\\\", "/").substring(i));
            } else
            if(isEmulator())
            {
                obj = new File(Environment.getExternalStorageDirectory(), s.replaceAll("\\\\", "/").substring(i));
            } else
            {
                // On a device whose external storage is not mounted, a path with either prefix
                // resolves to null.
                obj = null;
            }
        } else
        {
            obj = new File(s.replaceAll("\\\\", "/"));
        }
        return ((File) (obj));
    }
}
