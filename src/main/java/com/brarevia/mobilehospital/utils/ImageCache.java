/*
 * Loads images by URL from an in-memory map of soft references, falling back to files in the image
 * cache directories, and queues downloads that save images under the same file names. Both methods
 * URL-encode the address with the same replacements and hash it with Md5Util.md5Upper. As a
 * result, a file written by downloadImage is found by loadBitmap for the same URL. The single
 * instance comes from getInstance. downloadImage is synchronized, but loadBitmap is not.
 */
package com.brarevia.mobilehospital.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brarevia.mobilehospital.download.core.DownloadManagerProvider;
import com.brarevia.mobilehospital.download.core.task.DownloadException;
import com.brarevia.mobilehospital.download.core.task.TaskListener;
import com.brarevia.mobilehospital.download.task.TaskRecord;
import com.brarevia.mobilehospital.storage.StoragePaths;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.util.HashMap;

public final class ImageCache
{
    /**
     * Maps each hashed URL to a SoftReference to its decoded Bitmap. The garbage collector can
     * clear these, and the bitmap is then reloaded from disk.
     */
    private HashMap cache;
    private static ImageCache instance;

    private ImageCache()
    {
        cache = null;
        cache = new HashMap();
    }

    public static synchronized ImageCache getInstance()
    {
        if(instance == null)
            instance = new ImageCache();
        return instance;
    }

    public final Bitmap loadBitmap(String imageUrl, int targetWidth)
    {
        Bitmap bitmap;
        try
        {
            // Spaces become %20, while ':' and '/' stay literal before hashing. If encoding fails,
            // the raw URL is used as the key instead.
            imageUrl = Md5Util.md5Upper(URLEncoder.encode(imageUrl, "utf-8").replaceAll("\\+", "%20").replaceAll("%3A", ":").replaceAll("%2F", "/"));
        }
        catch(UnsupportedEncodingException unsupportedencodingexception)
        {
            unsupportedencodingexception.printStackTrace();
        }
        if(cache.containsKey(imageUrl))
        {
            SoftReference softreference = (SoftReference)cache.get(imageUrl);
            // A missing or cleared reference leaves bitmap null, which sends the lookup to the
            // disk copy below.
            if(softreference != null)
                bitmap = (Bitmap)softreference.get();
            else
                bitmap = null;
        } else
        {
            bitmap = null;
        }
        Object obj = null;
        // The external cache path is tried first when the SD card is mounted. The internal data
        // path is used when that file is missing or the card is not mounted.
        if(SdCardUtil.isSdCardMounted())
            obj = new File((new StringBuilder(String.valueOf(StoragePaths.imageCacheExternalPath))).append(imageUrl).toString());
        if(obj == null || !((File) (obj)).exists()) {
            obj = new File((new StringBuilder(String.valueOf(StoragePaths.imageCacheDataPath))).append(imageUrl).toString());
        }
        String filePath;
        filePath = null;
        if(((File) (obj)).isFile() && ((File) (obj)).exists())
        {
            // A zero-length file is deleted and treated as absent.
            if(((File) (obj)).length() == 0L)
                ((File) (obj)).delete();
            else
                filePath = ((File) (obj)).getPath();
        }
        // Disk is read only on a memory miss. A bitmap decoded at one targetWidth is cached under
        // the URL alone and returned later for any width.
        if(bitmap == null && !TextUtils.isEmpty(filePath))
        {
            bitmap = BitmapUtil.decodeSampledBitmap(filePath, targetWidth);
            if(bitmap != null)
                cache.put(imageUrl, new SoftReference(bitmap));
        }
        return bitmap;
    }


    public final synchronized void downloadImage(String url, TaskListener listener)
    {
        if(!TextUtils.isEmpty(url))
        {
            String requestUrl = url;
            try
            {
                // url becomes the encoded form used for the task id and the file name.
                url = URLEncoder.encode(url, "utf-8").replaceAll("\\+", "%20").replaceAll("%3A", ":").replaceAll("%2F", "/");
                // requestUrl turns '?', '=', '&' and '%' back into literal characters. For
                // example, "a b?x=1" becomes "a%20b?x=1" for the request, while url stays
                // "a%20b%3Fx%3D1".
                requestUrl = url.replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&").replaceAll("%25", "%");
            } catch(UnsupportedEncodingException unsupportedencodingexception)
            {
                unsupportedencodingexception.printStackTrace();
            }
            try
            {
                TaskRecord record = new TaskRecord();
                // The task id and the file name use the same hash, so repeated requests for one
                // URL share a name.
                record.setTaskId(Md5Util.md5Upper(url));
                String basePath;
                if(SdCardUtil.isSdCardMounted())
                {
                    System.out.println((new StringBuilder("--FilePath:")).append(StoragePaths.imageCacheExternalPath).toString());
                    basePath = StoragePaths.imageCacheExternalPath;
                } else
                {
                    basePath = StoragePaths.imageCacheDataPath;
                }
                record.setStorePath((new StringBuilder(String.valueOf(basePath))).append(Md5Util.md5Upper(url)).toString());
                record.setUrl(requestUrl);
                record.setSilent(true);
                record.prepare();
                record.setTaskListener(listener);
                DownloadManagerProvider.getScheduler().addTask(record);
                // The task is added to the shared scheduler and then started by its id.
                DownloadManagerProvider.getScheduler().startTask(record.getTaskId());
            }
            catch(DownloadException downloadexception) { }
        }
    }
}
