/*
 * Non-cancellable failure dialog: type 0 shows the timeout title and message, and any other value
 * shows the recognition-failed ones. The exit and re-detect buttons each call their own optional
 * listener and then close the dialog.
 */
package hc.mhis.paic.com.essclibrary.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 检测失败弹框：type 0 为超时，其它为识别失败；可退出或重新检测
 */
public class TimeOutDialog extends DialogFragment {

    public interface onExitClickListener {
        void onExitClick();
    }

    public interface onReDetectClickListener {
        void onReDetectClick();
    }

    private int type;
    private onExitClickListener exitClickListener;
    private onReDetectClickListener reDetectClickListener;

    /**
     * Used when the system recreates the fragment; type then stays 0, so a recreated failure
     * dialog shows the timeout texts.
     */
    public TimeOutDialog() {
    }

    /**
     * The value is held only in a field, not in the fragment arguments, so it doesn't survive
     * recreation.
     */
    public TimeOutDialog(int type) {
        this.type = type;
    }

    public void setOnExitClickListener(onExitClickListener listener) {
        this.exitClickListener = listener;
    }

    public void setOnReDetectClickListener(onReDetectClickListener listener) {
        this.reDetectClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle(type == 0 ? "检测超时" : "识别失败")
                .setMessage(type == 0 ? "未在规定时间内完成检测，请重新检测" : "人脸识别未通过，请重新检测")
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, the button merely closes the dialog.
                        if (exitClickListener != null) {
                            exitClickListener.onExitClick();
                        }
                    }
                })
                .setPositiveButton("重新检测", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (reDetectClickListener != null) {
                            reDetectClickListener.onReDetectClick();
                        }
                    }
                })
                .create();
    }
}
