/*
 * Reports whether external storage is mounted by comparing its state string with "mounted".
 */
package com.brarevia.mobilehospital.utils;

import android.os.Environment;

public final class SdCardUtil
{
    public static boolean isSdCardMounted()
    {
        return Environment.getExternalStorageState().equals("mounted");
    }
}
