/*
 * Shows a QR scanning screen: a CaptureFragment does the decoding, and analyzeCallback returns the
 * text JSON-quoted under "scanresult" through setResult before finishing. Callers launch it with
 * toScanActivity, which uses request code 1. A light-sensor listener shows the torch button in dim
 * light, and taps toggle the torch through CodeUtils. onDestroy turns the torch off and
 * unregisters the listener.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.ai.request.biap.net.LogUtils;

import org.json.JSONObject;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.R;
import hc.mhis.paic.com.essclibrary.scancode.activity.CaptureFragment;
import hc.mhis.paic.com.essclibrary.scancode.activity.CodeUtils;

public class ESSCScanCodeActivity extends ESSCBaseActivity implements View.OnClickListener {
    public CaptureFragment captureFragment;
    public TextView mTvLight,mScTvTitle;
    public ImageView mScIvBack;
    /**
     * Torch state, flipped on each tap of the light button.
     */
    public boolean isOpen = false;
    public SensorManager mSensorManager;
    public RelativeLayout  mScToolbar;
    @Override
    public void baseInit(Bundle savedInstanceState) {
        // mTvLight is looked up before initSensorManager because the sensor listener changes its
        // visibility as soon as readings arrive.
        initView();
        initScanCode();
        mTvLight = (TextView) findViewById(R.id.tv_light);
        mTvLight.setOnClickListener(this);
        // Registers this instance under the key "scan" in the shared EsscSDK.destoryMap.
        EsscSDK.destoryMap.put("scan",this);
        initSensorManager();

    }


    @Override
    public int getLayoutId() {
        return R.layout.essc_activity_scancode;
    }
    private void initScanCode() {
        captureFragment = new CaptureFragment();
        // The camera layout is set in the fragment's arguments before the transaction attaches it.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.essc_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();

    }
    // 光线较暗时显示手电筒按钮
    public SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {

            // values[0] is ambient light in lux; below 90 the torch button appears, e.g. 40 shows
            // it and 200 hides it.
            if (event.values[0] < 90) {
                mTvLight.setVisibility(View.VISIBLE);
            } else {
                mTvLight.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private void initSensorManager() {
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor lightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        mSensorManager.registerListener(listener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);

    }

    /**
     * 二维码解析回调函数
     */
    public CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            LogUtils.e("scan","\u6210\u529f"+result);
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // JSONObject.quote wraps and escapes the text, e.g. ab"c becomes "ab\"c", so the
            // caller can insert it directly into a JavaScript call.
            bundle.putString("scanresult", JSONObject.quote(result));
            resultIntent.putExtras(bundle);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("scanresult", ""); 
            resultIntent.putExtras(bundle);
            // A failure also reports RESULT_OK, so callers tell it apart only by the empty
            // "scanresult".
            setResult(RESULT_OK, resultIntent);
            finish();
            LogUtils.e("scan","\u5931\u8d25");
        }
    };
    private void initTitleTextColor() {

        if (!TextUtils.isEmpty(mTitleColor)) {
            setTitleandStateColor(mScToolbar );
        }
        if (!TextUtils.isEmpty(mTextColor)){
            setTextsColor(mScTvTitle);
        }
        if (!TextUtils.isEmpty(mBackIconColor)){
            setBackIconColor(mScIvBack,R.mipmap.essc_iv_back);
        }
    }

    private void initView() {
        mScIvBack = (ImageView) findViewById(R.id.sc_iv_back);
        mScIvBack.setOnClickListener(this);
        mScToolbar = (RelativeLayout) findViewById(R.id.sc_toolbar);
        mScTvTitle = (TextView) findViewById(R.id.tv_sctitle);
        initTitleTextColor();
    }

    public static  void toScanActivity(Activity activity){
        Intent intent = new Intent(activity,ESSCScanCodeActivity.class);
        // Request code 1 is the value ESSCMainActivity.onActivityResult checks.
        activity.startActivityForResult(intent,1);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sc_iv_back) {
            // Finishing without setResult returns RESULT_CANCELED with null data.
            finish();
        } else if (id == R.id.tv_light) {
            isOpen  = !isOpen;
            CodeUtils.isLightEnable(isOpen);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Turns the torch off whatever isOpen holds, so it does not stay lit after the screen
        // closes.
        CodeUtils.isLightEnable(false);
        if (mSensorManager!=null){
            mSensorManager.unregisterListener(listener);
        }
    }
}
