/*
 * Runs a camera liveness check and uploads the resulting face image for verification. A caller
 * starts it through toNextActivity, which stores the result listener in a static field and passes
 * the request bean as the "info" extra. On each resume the camera preview starts, and every frame
 * after the fifteenth goes to the detector. The detector's listener updates the tip text, keeps
 * each completed motion frame in EsscSDK static fields, and restarts the 21-second countdown. If
 * the countdown runs out, a timeout dialog appears. A finished frame is turned into a bitmap and
 * sent by MsgThread through Biap.checkPhoto, and the parsed result returns through MsgHandler,
 * which reports it to the listener and finishes the activity.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pingan.ai.cameraview.impl.PreviewCallback;
import com.pingan.ai.cameraview.surfaceview.CameraSurfaceView;
import com.pingan.ai.face.config.LiveFaceConfig;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.ai.face.manager.PaFaceDetectorManager;
import com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener;
import com.pingan.ai.request.biap.Biap;
import com.pingan.ai.request.biap.bean.CheckPhotoBean;
import com.pingan.ai.request.biap.bean.CheckPhotoReultBean;
import com.pingan.ai.request.biap.net.LogUtils;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.R;
import hc.mhis.paic.com.essclibrary.common.Tips;
import hc.mhis.paic.com.essclibrary.dialog.FaceExitDialog;
import hc.mhis.paic.com.essclibrary.dialog.TimeOutDialog;
import hc.mhis.paic.com.essclibrary.dialog.TipDialog;
import hc.mhis.paic.com.essclibrary.listener.PingAnFaceLitener;
import hc.mhis.paic.com.essclibrary.utils.BitmapUtil;
import hc.mhis.paic.com.essclibrary.utils.SpUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 活体检测界面
 *
 */
public class ESSCFaceDetectActivity extends ESSCBaseActivity implements View.OnClickListener, PreviewCallback {
    /**
     * Back icon: its click stops detection and opens the exit dialog.
     */
    public ImageView mIvBack;
    /** 剩余时间 */
    public TextView tvTime;
    /** 提示文字 */
    public TextView tvBlinkTime;
    /**
     * 预览计数
     */
    public int previewCount = 0;
    /** 检测器管理类*/
    public PaFaceDetectorManager detector;
    /** 相机显示view */
    public CameraSurfaceView cameraSurfaceView;
    /** 上送数据类*/
    public CheckPhotoBean bean;
    public TextView sdkVersion;
    public RelativeLayout rlTitle;
    public TipDialog tipDialog;
    /**
     * Static, so it is shared by every instance: toNextActivity sets it before launch, MsgHandler
     * and MsgThread read it, and onDestroy clears it.
     */
    public static PingAnFaceLitener pingAnFaceLitenerS;
    public ProgressBar progressBar;
    public ImageView ivFaceBg;



    /** 超时错误类型 */
    public static final int FACE_DETECT_TIME_OUT = 0;
    /** 眼睛遮挡提示码 */
    public static final int FACE_DETECT_EYE_COVERED = -4;
    /**
     * Shows the bean's face title when one is set, and otherwise keeps the layout's text.
     */
    public TextView mTvTitle;

    static{
        // Loads the native "face_detect" library when the class is first initialised, before any
        // instance sets up the detector.
        System.loadLibrary("face_detect");
    }
    @Override
    public int getLayoutId() {
        return R.layout.essc_activity_face_detect;
    }

    @Override
    public void baseInit(Bundle savedInstanceState) {

        // Read before initView, because initView reads the bean's face title.
        bean = (CheckPhotoBean) getIntent().getSerializableExtra("info");
        initView();
        // Registers this instance in EsscSDK.destoryMap under the key "face".
        EsscSDK.destoryMap.put("face",this);
    }



    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_faceback);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvBlinkTime = (TextView) findViewById(R.id.tv_blink_time);
        progressBar = (ProgressBar) findViewById(R.id.pb_face_detect);
        ivFaceBg = (ImageView) findViewById(R.id.iv_bg_face);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_toolbar);

        FrameLayout previewView = (FrameLayout) findViewById(R.id.fl_preview);
        sdkVersion = (TextView) findViewById(R.id.sdk_version);
        mTvTitle = (TextView) findViewById(R.id.tv_facetitle);
        if(!TextUtils.isEmpty(bean.getFaceTitle())){
            mTvTitle.setText(bean.getFaceTitle());
        }


        mIvBack.setOnClickListener(this);
        // The detector is set up before the preview is attached, so it already exists when frames
        // start arriving in onPreviewFrame.
        initDetector();
        initTitleTextColor();
        initPreviewView(previewView);




    }



    private void initTitleTextColor() {
        // Each colour override inherited from the base activity is applied only when it is
        // non-empty; TextUtils.isEmpty also treats null as empty.
        if(!TextUtils.isEmpty(mTitleColor)){
            setTitleandStateColor(rlTitle);
        }
        if(!TextUtils.isEmpty(mTextColor)){
            setTextsColor(mTvTitle);
        }
        if(!TextUtils.isEmpty(mBackIconColor)){
            setBackIconColor(mIvBack,R.mipmap.essc_iv_back);
        }
    }

    private void initPreviewView(FrameLayout previewView) {
        cameraSurfaceView = new CameraSurfaceView(this);
        cameraSurfaceView.initPreview(previewView, 1);
        // Camera frames are delivered to this activity's onPreviewFrame.
        cameraSurfaceView.setPreviewCallback(this);
    }

    private void initDetector() {
        detector = PaFaceDetectorManager.getInstance();
        detector.initFaceDetector(this);
        // 设置是否进行活体检测
        detector.setIsDetectAlive(true);
        //LiveFaceConfig.LIVE_MODEL_900K为900K模型
        detector.setLiveModel(LiveFaceConfig.LIVE_MODEL_900K);
        // The listener is set last, after liveness detection and the model are configured.
        detector.setOnFaceDetectorListener(onPaFaceDetectorListener);
    }




    @Override
    public void onResume() {
        super.onResume();
        // The camera is opened and preview started on every resume, to match stopPreview in
        // onPause.
        cameraSurfaceView.openCamera();
        cameraSurfaceView.startPreview();
        // tipDialog is null only until the guide has been created once, so later resumes skip the
        // guide check and start detection directly.
        if(tipDialog==null) {
            // The "isGuide" preference defaults to true, so the guide shows on the first run; a
            // face type of 5 forces it whatever the preference says.
            boolean isGuage = (boolean) SpUtil.get(this,"share_data","isGuide",true);
            if (isGuage || (bean!= null && bean.getFaceType() == 5)) {
                tipDialog = new TipDialog();
                if(!tipDialog.isVisible()) {
                    tipDialog.show(getFragmentManager(), null);
                    // The countdown is cancelled while the guide is showing; detection and the
                    // timer start only when the guide is closed.
                    timer.cancel();
                }
                tipDialog.setOnCloseClickListener(new TipDialog.OnCloseClickListener() {
                    @Override
                    public void onCloseClick() {
                        startFaceDetect();
                        timer.start();
                        // The guide flag is saved as false only after the user closes the guide.
                        SpUtil.put(ESSCFaceDetectActivity.this,"share_data","isGuide",false);
                    }
                });
            }else{
                startFaceDetect();
                timer.start();
            }
        }else{
            startFaceDetect();
            timer.start();
        }

    }




    /**
     * 人脸检测监听
     */
    public OnPaFaceDetectorListener onPaFaceDetectorListener = new OnPaFaceDetectorListener() {
        @Override
        public void onDetectTips(int code) {
            // The text is set for every code before it is routed below.
            tvBlinkTime.setText(Tips.getDescription(code));
            // Listed codes go to onDetectMotion, which changes the background only for 1016, 1017
            // and 1018; for the other codes it only sets the same text again.
            if(code == 1001 || code == 1016|| code == 1018||code == 1017||
                code == 1011||code == 1010||code == 1014||code == 1013||
                    code == 1012||code == 1007||code == 1005||
                    code == 1006||code == 1004||code == 1008||
                    code == 1009||code == 1021){
                onDetectMotion(code);
            }else if(code == 1019){
                // Code 1019 is passed on as FACE_DETECT_EYE_COVERED (-4), so the text comes from
                // Tips.getDescription(-4) and the background stays the same.
                onDetectMotion(FACE_DETECT_EYE_COVERED);
            }else if(code == 1020){
                // Code 1020 calls timer.start(), so the count begins again from 21.
                timer.start();
            }
            //细节已经忽略不进行处理
        }

        @Override
        public void onDetectMotionType(int moutionType) {
            onDetectMotion(moutionType);
        }

        @Override
        public void onDetectMotionDone(int motionId, PaFaceDetectFrame eyeFaceInfo) {
            // Each finished motion restarts the countdown, so the 21 seconds apply to each step.
            timer.start();
            if (eyeFaceInfo != null) {
                // The frame is stored in the EsscSDK field that matches the motion id; unknown ids
                // and null frames leave the fields as startFaceDetect cleared them.
                switch (motionId) {
                    case 2000:
                        EsscSDK.eyeFaceInfo = eyeFaceInfo;
                        break;
                    case 2020:
                        EsscSDK.headFaceInfo = eyeFaceInfo;
                        break;
                    case 2010:
                        EsscSDK.mouthFaceInfo = eyeFaceInfo;
                        break;
                    case 2040:
                        EsscSDK.leftHeadFaceInfo = eyeFaceInfo;
                        break;
                    case 2030:
                        EsscSDK.rightHeadFaceInfo = eyeFaceInfo;
                        break;
                }
            }
        }

        @Override
        public void onDetectFaceInfo(int motionId, PaFaceDetectFrame motionFaceDetectFrame) {
        }

        @Override
        public void onDetectComplete(int faceId, PaFaceDetectFrame faceInfo) {
            // Cancelled first, so the timeout dialog cannot appear during the upload or on top of
            // the error dialog.
            timer.cancel();
            // Only id 1022 goes on to the upload; any other id opens the error dialog with type 1.
            if (faceId == 1022) {
                EsscSDK.faceInfo = faceInfo;
                try {
                    compressBitmap(bean);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                showErrorDialog(1);
            }
        }
    };

    // 根据提示码切换人脸框背景
    private void onDetectMotion(int moutionType) {
        tvBlinkTime.setText(Tips.getDescription(moutionType));
        // Codes not listed here keep the current face-frame background.
        switch (moutionType) {
            case 1016: //显示无人脸背景
            case 1017:
            case 1018:
                ivFaceBg.setBackgroundResource(R.mipmap.essc_bg_noface);
                break;

            case 2000:
            case 2010:
            case 2020:
            case 2030:
            case 2040:
            //显示有人脸背景
                ivFaceBg.setBackgroundResource(R.mipmap.essc_bg_face);
                break;

        }
    }


    /**
     * 压缩图片
     *
     * @throws IOException
     */
    private void compressBitmap(CheckPhotoBean bean) throws IOException {
        // Reads the frame that onDetectComplete has just stored, so this must run after that
        // assignment.
        PaFaceDetectFrame info = EsscSDK.faceInfo;
        Bitmap source = BitmapUtil.getBitmap(info.frmaeWidth, info.frameHeight, info.frame, info.frmaeOri);
        Log.d("图片的大小是",source.getByteCount()+"");
        // The preview is stopped before the upload, so no more frames reach the detector.
        cameraSurfaceView.stopPreview();
        progressBar.setVisibility(View.VISIBLE);
        // Conversion and the network call run on MsgThread, and the result comes back through
        // mMsgHandler.
        new MsgThread(this, source, bean).start();
    }




    /**
     * 活体检测倒计时
     */
    public CountDownTimer timer = new CountDownTimer(21 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: for example, 20500 ms left shows "20".
            tvTime.setText(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // When time runs out, the error dialog opens with type 0.
            showErrorDialog(FACE_DETECT_TIME_OUT);
        }
    };

    /**
     * @param previewFrame 预览帧
     */
    @Override
    public void onPreviewFrame(byte[] previewFrame) {

        // Every frame is counted, but the first 15 are skipped; from the 16th on, the count is
        // passed to the detector as the frame index.
        previewCount++;
        if (previewCount > 15) {
            detector.detectPreviewFrame(previewCount, previewFrame, cameraSurfaceView.getCameraMode(), cameraSurfaceView.getCameraOri(), cameraSurfaceView.getCameraWidth(), cameraSurfaceView.getCameraHeight());
        }

    }

    /**
     * 开始人脸识别
     */
    private void startFaceDetect() {
        // Clears the motion frames from earlier attempts, so a retry cannot reuse old results.
        EsscSDK.eyeFaceInfo = null;
        EsscSDK.headFaceInfo = null;
        EsscSDK.mouthFaceInfo = null;
        EsscSDK.leftHeadFaceInfo = null;
        EsscSDK.rightHeadFaceInfo = null;

        ArrayList<Integer> motionList = new ArrayList<>();
        motionList.add(2000);//只做一个眨眼
        // With one element the shuffle changes nothing; it would randomise the order if more
        // motions were added.
        Collections.shuffle(motionList);
        detector.setMotions(motionList);

        // Stopping before starting resets a detector that is already running, as happens when
        // retrying.
        detector.stopFaceDetect();
        detector.startFaceDetect();
    }


    //=========================响应点击事件=============================//

    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener.
        if (v.getId() == R.id.iv_faceback) { //返回
            showExitDialog();
        }
    }


    /**
     * 失败界面
     *
     * @param type 错误类型
     */
    private void showErrorDialog(int type) {
        // Detection, the tip text and the timer are all stopped before the dialog, so no further
        // callback can update the views or open a second dialog.
        detector.stopFaceDetect();
        tvBlinkTime.setText("");
        tvTime.setText("0");
        timer.cancel();
        // Type 0 comes from the countdown timing out; type 1 comes from a completion id other than
        // 1022.
        TimeOutDialog dialog = new TimeOutDialog(type);
        dialog.show(getFragmentManager(), null);
        dialog.setOnExitClickListener(new TimeOutDialog.onExitClickListener() {
            @Override
            public void onExitClick() {
                finish();
            }
        });
        dialog.setOnReDetectClickListener(new TimeOutDialog.onReDetectClickListener() {
            @Override

            public void onReDetectClick() {
                // Retry restarts both the countdown and detection; the activity finishes only on
                // exit.
                timer.start();
                startFaceDetect();
            }
        });
    }

    /**
     * 退出弹框*
     */
    private void showExitDialog() {
        // Same stop sequence as showErrorDialog, so the exit dialog stays on a still screen.
        detector.stopFaceDetect();
        tvBlinkTime.setText("");
        tvTime.setText("0");
        timer.cancel();
        FaceExitDialog dialog = new FaceExitDialog();
        dialog.show(getFragmentManager(), null);
        dialog.setOnExitClickListener(new FaceExitDialog.onFaceExitListener() {
            @Override
            public void exit() {
                finish();
            }

            @Override
            public void restart() {
                timer.start();
                startFaceDetect();
            }
        });

    }


    /**
     * @param activity 当前activity 对象
     * @param bean     上传数据
     * @param pingAnFaceLitener 结果回调
     */
    public static void toNextActivity(Activity activity, CheckPhotoBean bean,PingAnFaceLitener pingAnFaceLitener) {
        // Stored before the activity starts, because MsgHandler and MsgThread read the static
        // field rather than receiving the listener.
        pingAnFaceLitenerS = pingAnFaceLitener;
        Intent intent = new Intent(activity, ESSCFaceDetectActivity.class);
        intent.putExtra("info", bean);
        // The request code is FACE_DETECT_TIME_OUT, which is 0.
        activity.startActivityForResult(intent,FACE_DETECT_TIME_OUT);
    }


    /**
     * 发送数据去验证
     * @param bean
     * @param imageDto
     */
    private void toResultActivity(CheckPhotoBean bean, Bitmap imageDto) {
        // Starts the same upload thread as compressBitmap, but leaves the camera preview running.
        progressBar.setVisibility(View.VISIBLE);
        new MsgThread(this, imageDto, bean).start();
    }

    /**
     * Created with a no-argument Handler constructor while the activity is constructed, so it uses
     * that thread's looper, and handleMessage runs there and may touch views.
     */
    public MsgHandler mMsgHandler = new MsgHandler(this);

    /**
     * Static, with only a weak reference to the activity, so queued messages do not keep a
     * destroyed activity alive.
     */
    private static class MsgHandler extends Handler {
        public WeakReference<ESSCFaceDetectActivity> actReference;

        public MsgHandler(ESSCFaceDetectActivity activity) {
            this.actReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A what of 0 carries a parsed CheckPhotoReultBean; a what of 1 means parsing failed
            // and no object is attached.
            switch (msg.what) {
                case 0:
                    if (actReference.get() == null) {
                        return;
                    }
                    CheckPhotoReultBean resultBn = (CheckPhotoReultBean) msg.obj;
                    try {
                        if (pingAnFaceLitenerS != null){
                            actReference.get().progressBar.setVisibility(View.VISIBLE);
                            // A message code of "000000" (any case) sets the code to "001"; an
                            // empty or different message code sets it to "002".
                            resultBn.setCode(!TextUtils.isEmpty(resultBn.getMsgCode())&&"000000".equalsIgnoreCase(resultBn.getMsgCode())?"001":"002");
                            pingAnFaceLitenerS.onResult(resultBn);
                        }
                        actReference.get().progressBar.setVisibility(View.GONE);
                        actReference.get().finish();
                        // Returns after finishing, which skips the finish call after the switch.
                        return;
                    } catch (Exception e) {
                        if(pingAnFaceLitenerS == null){
                            actReference.get().finish();
                            return;
                        }
                        actReference.get().progressBar.setVisibility(View.GONE);
                        CheckPhotoReultBean bean = new CheckPhotoReultBean();
                        pingAnFaceLitenerS.onResult(bean);
                    }
                    break;

                // A parse failure reports an empty CheckPhotoReultBean to the listener.
                case 1:
                    if(pingAnFaceLitenerS != null){
                        actReference.get().progressBar.setVisibility(View.GONE);
                        CheckPhotoReultBean bean = new CheckPhotoReultBean();
                        pingAnFaceLitenerS.onResult(bean);
                    }
                    break;

                default:
                    return;
            }
            actReference.get().finish();
        }
    }
    @Override
    public void onDestroy() {
        if (mMsgHandler != null) {
            // Drops queued messages before teardown, so handleMessage cannot run on a destroyed
            // activity.
            mMsgHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        detector.relase();
        cameraSurfaceView.relase();
        if(pingAnFaceLitenerS!=null){
            // Clearing the static listener releases the caller's callback; a thread that finishes
            // later then skips the callback.
            pingAnFaceLitenerS = null;
        }
    }


    /**
     * Worker thread that turns the bitmap into bytes, calls Biap.checkPhoto as a blocking call,
     * parses the JSON reply, and posts the outcome to mMsgHandler.
     */
    private static class MsgThread extends Thread {
        public WeakReference<ESSCFaceDetectActivity> mThreadActivityRef;
        public Bitmap bitmap;
        public CheckPhotoBean bean;

        public MsgThread(ESSCFaceDetectActivity activity, Bitmap bitmap, CheckPhotoBean bn) {
            mThreadActivityRef = new WeakReference<>(activity);
            this.bitmap = bitmap;
            this.bean = bn;
        }

        @Override
        public void run() {
            super.run();
            Message message = new Message();

            // If the activity, bitmap, bean or handler is missing, an empty result is sent to the
            // listener straight from this worker thread and the activity is finished.
            if (mThreadActivityRef.get() == null||bitmap==null||bean==null||mThreadActivityRef.get().mMsgHandler==null ) {
                if(pingAnFaceLitenerS!=null){
                    CheckPhotoReultBean bean = new CheckPhotoReultBean();
                    pingAnFaceLitenerS.onResult(bean);
                }

                mThreadActivityRef.get().finish();
                return;
            }

            byte[] checkimage = BitmapUtil.bitmap2Bytes(bitmap);
            String result = Biap.getInstance().checkPhoto(bean, checkimage);
            LogUtils.e("face",result);

            try {
                // A JSON parse failure is caught and sent as what 1, with no object attached.
                CheckPhotoReultBean resultBean = (CheckPhotoReultBean) JSONObject.parseObject(result, CheckPhotoReultBean.class);
                message.obj = resultBean;
                message.what = 0;
                mThreadActivityRef.get().mMsgHandler.sendMessage(message);
            }catch (Exception e){
                message.what = 1;
                mThreadActivityRef.get().mMsgHandler.sendMessage(message);
            }

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pause stops detection, the preview and the timer, and onResume restarts them; the guide
        // dialog is dismissed but stays non-null, so the next resume starts detection straight
        // away.
        detector.stopFaceDetect();
        cameraSurfaceView.stopPreview();
        timer.cancel();
        if(tipDialog!=null){
            tipDialog.dismiss();
        }

    }
}
