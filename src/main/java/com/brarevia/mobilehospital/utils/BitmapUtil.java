/*
 * Decodes an image file into a Bitmap reduced by an integer factor, so that its width lands near a
 * requested width. It returns null for an empty path or any decoding error.
 */
package com.brarevia.mobilehospital.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

public final class BitmapUtil
{
    public static Bitmap decodeSampledBitmap(String imageFile, int targetWidth)
    {
        Bitmap bitmap;
        if(!TextUtils.isEmpty(imageFile))
            try
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass fills options with the image size without allocating pixels, so
                // the sample factor can be chosen before the real decode.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imageFile, options);
                if(options.outWidth > targetWidth)
                {
                    // Uses integer division: a 1000-pixel-wide image with a target of 300 gives
                    // inSampleSize 3. Images no wider than the target keep the default factor.
                    options.inSampleSize = options.outWidth / targetWidth;
                    options.outWidth = targetWidth;
                    options.outHeight = options.outHeight / options.inSampleSize;
                }
                Log.i("evening", (new StringBuilder(String.valueOf(options.inSampleSize))).append("=====").append(options.outWidth).append("====").append(targetWidth).append("=====").append(imageFile).toString());
                options.inJustDecodeBounds = false;
                options.inPurgeable = true;
                options.inInputShareable = true;
                // The second pass decodes the pixels using the factor chosen above.
                bitmap = BitmapFactory.decodeFile(imageFile, options);
            }
            catch(Throwable throwable)
            {
                // Catching Throwable means an OutOfMemoryError also ends in a null result rather
                // than propagating.
                throwable.printStackTrace();
                bitmap = null;
            }
        else
            bitmap = null;
        return bitmap;
    }

}
