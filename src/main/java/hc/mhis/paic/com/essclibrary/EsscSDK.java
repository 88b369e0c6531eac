/*
 * Holds one process-wide SDK object that init creates. That object sets up the networking and
 * request layers. It gates three entry points on Biap's version flag: the main flow, face
 * detection and code scanning. When the flag is false, each entry point shows an upgrade toast
 * instead, and posts it to the main looper when called off the UI thread. Static fields carry
 * detection frames between screens, and a static name-to-Activity map lets closeSDK finish the
 * registered screens. Screens read the colors and status-bar mode through getInstance, so init
 * must run before any of them is created.
 */
package hc.mhis.paic.com.essclibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.esscpermission.Action;
import com.esscpermission.AndPermission;
import com.esscpermission.runtime.Permission;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.ai.request.biap.Biap;
import com.pingan.ai.request.biap.bean.CheckPhotoBean;
import com.pingan.ai.request.biap.net.LogUtils;
import com.pingan.ai.request.biap.net.OkHttpUtils;

import hc.mhis.paic.com.essclibrary.activity.ESSCFaceDetectActivity;
import hc.mhis.paic.com.essclibrary.activity.ESSCMainActivity;
import hc.mhis.paic.com.essclibrary.activity.ESSCScanCodeActivity;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;
import hc.mhis.paic.com.essclibrary.listener.PayCallBack;
import hc.mhis.paic.com.essclibrary.listener.PingAnFaceLitener;
import hc.mhis.paic.com.essclibrary.scancode.activity.ZXingLibrary;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 功能描述：刷脸组件对外管理类
 */

public class EsscSDK {

    /**
     * Assigned only by init and null until then, so getInstance returns null before init has run.
     */
    public static EsscSDK instance;
    /**
     * Process-wide slots written by the static setters and read by the static getters; each keeps
     * the last frame set until it is overwritten.
     */
    public  static PaFaceDetectFrame faceInfo, headFaceInfo, leftHeadFaceInfo, rightHeadFaceInfo, eyeFaceInfo,mouthFaceInfo;

    /**
     * Has no default, so it stays null unless setBackIconColor is called; ESSCBaseActivity feeds
     * it to Color.parseColor.
     */
    public String mBackIconColor;
    /**
     * Colors are kept as strings in forms Color.parseColor accepts: "#666F78" is RRGGBB and
     * "#ffffffff" is AARRGGBB.
     */
    public String mTitleColor = "#666F78";
    public String mTextColor = "#ffffffff";
    /**
     * ESSCBaseActivity reads this on API 23 and up: true sets SYSTEM_UI_FLAG_VISIBLE, and false
     * sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
     */
    public boolean isStateLigth = true;

    /**
     * The constructor passes this to Biap.checkVersionCode, ahead of the getVersionFlag checks in
     * the entry points.
     */
    public String mVersionCode = "1.0.2"; // 当前SDK版本
    /**
     * Keyed by the name given to addDestoryActivity, so a second activity registered under the
     * same name replaces the first; finished activities stay in the map.
     */
    public static Map<String, Activity> destoryMap = new HashMap<>();
    /**
     * When set, pullCashierDesk hands the built URL to this callback instead of opening the main
     * screen.
     */
    public PayCallBack mPayCallBack;
    public Application application;

    public static PaFaceDetectFrame getAceFaceInfo() {
        return faceInfo;
    }

    public static PaFaceDetectFrame getHeadAceFaceInfo() {
        return headFaceInfo;
    }

    public static PaFaceDetectFrame getAceLeftHeadInfo() {
        return leftHeadFaceInfo;
    }
    public static PaFaceDetectFrame getMouthAceFaceInfo() {
        return mouthFaceInfo;
    }

    public static void setAceMouthFaceInfo(PaFaceDetectFrame paMouthFaceInfo) {
        mouthFaceInfo = paMouthFaceInfo;
    }

    public static void setAceLeftHeadInfo(PaFaceDetectFrame paFaceInfo) {
        leftHeadFaceInfo = paFaceInfo;
    }

    public static PaFaceDetectFrame getAceRightHeadInfo() {
        return rightHeadFaceInfo;
    }

    public static void setAceRightHeadInfo(PaFaceDetectFrame paFaceInfo) {
        rightHeadFaceInfo = paFaceInfo;
    }

    public static PaFaceDetectFrame getAceEyeFaceInfo() {
        return eyeFaceInfo;
    }

    public static void setAceEyeFaceInfo(PaFaceDetectFrame paEyeFaceInfo) {
        eyeFaceInfo = paEyeFaceInfo;
    }

    public static EsscSDK getInstance() {
        return instance;
    }


    /**
     * The Application is kept so showShortToast can raise toasts without an Activity; the configId
     * string reaches Biap.setConfig before the public-key and version requests are issued.
     */
    public EsscSDK(Application context, String zhondDd) {
        this.application = context;
        OkHttpUtils.init();
        Biap.getInstance().setConfig(zhondDd);
        ZXingLibrary.initDisplayOpinion(context);
        Biap.getInstance().postPublicKey();
        Biap.getInstance().checkVersionCode(mVersionCode);
        LogUtils.DEBUG = false;

    }


    /**
     * The first call wins: later calls return without change, even with another configId, because
     * instance is already set.
     */
    public synchronized static void init(Application context, String configId) {
        if (instance == null) {
            synchronized (EsscSDK.class) {
                if (instance == null) {
                    instance = new EsscSDK(context, configId);
                }
            }
        }
    }

    public void setTitleColor(String titleColor) {
        this.mTitleColor = titleColor;
    }

    public void setTextColor(String textColor) {
        this.mTextColor = textColor;
    }

    public void setBackIconColor(String iconColor) {
        this.mBackIconColor = iconColor;
    }

    /**
     * Also stores isLigth, which ESSCBaseActivity reads when choosing the status-bar flag.
     */
    public void setTitleColor(String titleColor, boolean isLigth) {
        this.setTitleColor(titleColor);
        this.isStateLigth = isLigth;
    }


    public String getBackIconColor() {
        return mBackIconColor;
    }

    public String getTextColor() {
        return mTextColor;
    }

    public String getTitleColor() {
        return mTitleColor;
    }

    public boolean getStateLight() {
        return isStateLigth;
    }


    /**
     * Opens ESSCMainActivity only while Biap reports the version flag as true; otherwise only the
     * upgrade toast appears and this method never invokes the callback.
     */
    public void startSdk(Context context, String params, ESSCCallBack essscCallBack) {
        if (Biap.getInstance().getVersionFlag()) {
            ESSCMainActivity.start(context, params, essscCallBack);
        } else {
            if (isMainThread()) {
                showShortToast("请升级SDK");
            } else {
                // 子线程：提示交给主线程显示，本线程不被占住
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        showShortToast("请升级SDK");
                    }
                });
            }

        }
    }

    /**
     * Toast.makeText needs a thread with a Looper, which is why the entry points post to the main
     * looper when off the UI thread.
     */
    public void showShortToast(String text) {
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }

    public boolean isMainThread() {
        /**
         * 在android中，默认的初始线程（主线程）也叫做UI线程。
         * 当一个应用程序启动的时候，系统会为应用程序创建一个主线程。
         *            Looper.getMainLooper()：获取程序的主循环
         *            getThread()：方法返回当前循环的线程
         *            Thread.currentThread()：获取当前线程
         */
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Requests the camera and storage permission groups through requestPer, which passes the bean
     * and listener unchanged to ESSCFaceDetectActivity.toNextActivity.
     */
    public void startPaFace(Activity activity, CheckPhotoBean checkPhotoBean, PingAnFaceLitener
            paFaceLitener) {
        if (Biap.getInstance().getVersionFlag()) {
            requestPer(activity,checkPhotoBean,paFaceLitener,Permission.Group.CAMERA,Permission.Group.STORAGE);
        } else {
            if (isMainThread()) {
                showShortToast("请升级SDK");
            } else {
                // 子线程：提示交给主线程显示，本线程不被占住
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        showShortToast("请升级SDK");
                    }
                });
            }

        }

    }

 /**
  * Uses the same version gate and permission groups as startPaFace, but ends in
  * ESSCScanCodeActivity.toScanActivity with no listener.
  */
 public void startScanCode(Activity activity) {
        if (Biap.getInstance().getVersionFlag()) {
            requestScanPer(activity,Permission.Group.CAMERA,Permission.Group.STORAGE);
        }else {
            if (isMainThread()) {
                showShortToast("请升级SDK");
            } else {
                // 子线程：提示交给主线程显示，本线程不被占住
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        showShortToast("请升级SDK");
                    }
                });
            }
        }
    }

    /**
     * Finishes only the activities registered through addDestoryActivity; other activities and the
     * static frames are left as they are.
     */
    public void closeSDK() {
        destoryActivity();
    }

    public void destoryActivity() {

        Set<String> strings = destoryMap.keySet();
        // An empty map skips the loop, and values that are null are passed over rather than
        // finished.
        if (strings != null && strings.size() > 0) {
            for (String key : strings) {
                if (null != destoryMap.get(key)) {
                    destoryMap.get(key).finish();
                }
            }
        }
    }

    /**
     * 添加到销毁队列
     *
     * @param activity 要销毁的activity
     */
    public static void addDestoryActivity(AppCompatActivity activity, String activityName) {
        // A later call with the same activityName overwrites the earlier entry.
        destoryMap.put(activityName, activity);
    }

    public void setmPayCallBack(PayCallBack mPayCallBack) {
        this.mPayCallBack = mPayCallBack;
    }

    /**
     * The URL is Biap's pay URL, then "?", then params unencoded; for example params "a=1&b=2"
     * gives payUrl?a=1&b=2. It goes to mPayCallBack if one is set, otherwise it becomes the params
     * of startSdk, which applies the version gate.
     */
    public void pullCashierDesk(Context context, String params, ESSCCallBack essscCallBack) {
        if (mPayCallBack != null) {
            mPayCallBack.onpulldesk(Biap.getInstance().getPayUrl() + "?" + params);
        } else {
            startSdk(context, Biap.getInstance().getPayUrl() + "?" + params, essscCallBack);
        }
    }



    public static void setAceFaceInfo(PaFaceDetectFrame paFaceInfo) {
        faceInfo = paFaceInfo;
    }

    public static void setAceHeadFaceInfo(PaFaceDetectFrame paHeadFaceInfo) {
        headFaceInfo = paHeadFaceInfo;
    }

    /**
     * Below API 23, permissions are granted at install time, so the face screen opens at once.
     * From 23 on, AndPermission asks at runtime and opens the same screen on grant. On denial it
     * only shows a toast, and the listener gets no call from here.
     */
    private void requestPer(final Activity context, final CheckPhotoBean checkPhotoBean,
                            final PingAnFaceLitener pingAnFaceLitener,
                            String[]... permissions) {
        if (Build.VERSION.SDK_INT<23) {
            ESSCFaceDetectActivity.toNextActivity(context,checkPhotoBean,pingAnFaceLitener);
            return;
        }
        AndPermission.with(context).runtime().permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Permissions are allowed.
                        ESSCFaceDetectActivity.toNextActivity(context,checkPhotoBean,pingAnFaceLitener);
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(@NonNull List<String> permissions) {
                // Permissions are not allowed.
                showShortToast("请先赋予权限");
            }
        }).start();

    }
    /**
     * Follows requestPer step for step, but the granted path and the pre-23 path open the scanner
     * instead.
     */
    private void requestScanPer(final Activity context, String[]... permissions) {
        if (Build.VERSION.SDK_INT<23) {
            ESSCScanCodeActivity.toScanActivity(context);
            return;
        }
        AndPermission.with(context).runtime().permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Permissions are allowed.
                        ESSCScanCodeActivity.toScanActivity(context);
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(@NonNull List<String> permissions) {
                // Permissions are not allowed.
                showShortToast("请先赋予权限");
            }
        }).start();

    }
}
