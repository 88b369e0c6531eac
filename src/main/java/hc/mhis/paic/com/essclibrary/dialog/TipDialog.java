/*
 * Non-cancellable guide dialog shown before face detection. Its single start button calls the
 * close listener, if one is set, and the press also dismisses the dialog.
 */
package hc.mhis.paic.com.essclibrary.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * 人脸检测引导弹框，关闭后开始检测
 */
public class TipDialog extends DialogFragment {

    public interface OnCloseClickListener {
        void onCloseClick();
    }

    private OnCloseClickListener onCloseClickListener;

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        this.onCloseClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only the start button can close it.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle("人脸识别")
                .setMessage("请正对手机屏幕，保持光线充足，按提示眨眨眼")
                .setPositiveButton("开始识别", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onCloseClickListener != null) {
                            onCloseClickListener.onCloseClick();
                        }
                    }
                })
                .create();
    }

    @Override
    public void dismiss() {
        // Skips the dismiss when the fragment isn't attached, for example if it was never shown or
        // was already removed, so callers can dismiss without checking first.
        if (isAdded()) {
            super.dismiss();
        }
    }
}
