/*
 * Converts an NV21 camera frame to an ARGB bitmap with integer arithmetic, optionally rotating it,
 * and compresses bitmaps to JPEG at quality 90.
 */
package hc.mhis.paic.com.essclibrary.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

/**
 * 预览帧（NV21）转图片，图片转 JPEG 字节
 */
public class BitmapUtil {

    /**
     * @param width  帧宽
     * @param height 帧高
     * @param nv21   NV21 帧数据
     * @param ori    帧方向（度）
     */
    public static Bitmap getBitmap(int width, int height, byte[] nv21, int ori) {
        int[] argb = new int[width * height];
        int frameSize = width * height;
        for (int j = 0; j < height; j++) {
            // NV21 stores width*height luma bytes, then V,U pairs at half resolution, so rows 2k
            // and 2k+1 read the same chroma row.
            int uvp = frameSize + (j >> 1) * width;
            int u = 0, v = 0;
            for (int i = 0; i < width; i++) {
                int y = (0xff & nv21[j * width + i]) - 16;
                if (y < 0) {
                    y = 0;
                }
                // A new V,U pair is read at each even column; if the chroma data runs short, the
                // previous pair (or 0 at the start) is reused.
                if ((i & 1) == 0 && uvp + 1 < nv21.length) {
                    v = (0xff & nv21[uvp++]) - 128;
                    u = (0xff & nv21[uvp++]) - 128;
                }
                int y1192 = 1192 * y;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                // Channels are scaled by 1024 and clamped to 18 bits, and each shift keeps bits 10
                // to 17. Example: luma 235 with no chroma gives 1192*219 = 261048, and 261048 >>
                // 10 = 254.
                argb[j * width + i] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        if (ori % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(ori);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 262143 ? 262143 : value);
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
