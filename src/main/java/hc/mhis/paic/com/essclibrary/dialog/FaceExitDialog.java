/*
 * Non-cancellable prompt asking whether to leave face recognition. The negative button calls exit
 * and the positive button calls restart on the listener set beforehand.
 */
package hc.mhis.paic.com.essclibrary.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 退出人脸识别确认弹框
 */
public class FaceExitDialog extends DialogFragment {

    public interface onFaceExitListener {
        void exit();

        void restart();
    }

    /**
     * A plain field, so a fragment recreated by the system has no listener and both buttons only
     * close the dialog.
     */
    private onFaceExitListener listener;

    public void setOnExitClickListener(onFaceExitListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The back key and outside taps won't close it, so the user must pick one of the two
        // buttons, and either button also dismisses the dialog.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setMessage("确定退出人脸识别吗？")
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.exit();
                        }
                    }
                })
                .setPositiveButton("继续识别", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.restart();
                        }
                    }
                })
                .create();
    }
}
