/*
 * Sets this window's brightness from a string. A positive number is capped at 1, so 2 gives 1.0
 * while 0.8 stays 0.8; zero, negative, null or non-numeric input restores the system brightness.
 */
package hc.mhis.paic.com.essclibrary.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 页面申请的屏幕亮度：0~1 之间的亮度值（如出示二维码时调亮），其它值恢复系统亮度。
 */
public class ScreenUtil {

    public static void setActivityBrightness(String param, Activity activity) {
        float brightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        try {
            float value = Float.parseFloat(param);
            if (value > 0) {
                brightness = Math.min(value, 1f);
            }
        } catch (Exception e) {
            // 非数字：恢复系统亮度
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        activity.getWindow().setAttributes(lp);
    }
}
