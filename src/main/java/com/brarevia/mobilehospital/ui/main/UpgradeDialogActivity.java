/*
 * Shows an upgrade prompt filled from the launching intent's version, description, downloadurl and
 * versiontype extras. Confirming starts UpdateService with the download URL, broadcasts
 * UpgradeToFinish and closes. Cancel or Back broadcasts UpgradeToFinish only when versiontype is
 * "2", the same value that makes tv_force_info visible.
 */
package com.brarevia.mobilehospital.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.receiver.UpgradeToFinishReceiver;
import com.brarevia.mobilehospital.service.UpdateService;

public class UpgradeDialogActivity extends Activity implements View.OnClickListener {

    private String version;
    private String description;
    private String downloadUrl;
    private String versionType;
    private Button btCancel, btSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        // Stretches the window to the full width and height of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        version = intent.getStringExtra("version");
        description = intent.getStringExtra("description");
        downloadUrl = intent.getStringExtra("downloadurl");
        versionType = intent.getStringExtra("versiontype");
        btCancel = (Button) findViewById(R.id.bt_update_cancel);
        btCancel.setOnClickListener(this);
        btSubmit = (Button) findViewById(R.id.bt_update_do);
        btSubmit.setOnClickListener(this);
        TextView tvVersion = (TextView) findViewById(R.id.tv_version_num);
        tvVersion.setText(version);
        TextView tvIntro = (TextView) findViewById(R.id.tv_update_intro);
        tvIntro.setText(description);
        // The URL is kept on the button's tag so that onClick can read it from the clicked view.
        btSubmit.setTag(downloadUrl);
        // Only the exact string "2" reveals the tv_force_info text.
        if (versionType.equals("2")) {
            TextView tvForceInfo = (TextView) findViewById(R.id.tv_force_info);
            tvForceInfo.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_update_cancel:
                // With versiontype "2", cancelling also broadcasts UpgradeToFinish before closing;
                // with any other value it only closes.
                if (versionType.equals("2")) {
                    Intent intent0 = new Intent();
                    intent0.setAction("UpgradeToFinish");
                    this.sendBroadcast(intent0);
                }
                this.finish();

                break;
            case R.id.bt_update_do:
                Intent intent = new Intent(this, UpdateService.class);
                // The tag set in initView is the download URL, passed to UpdateService under
                // "downloadUrl".
                intent.putExtra("downloadUrl", view.getTag().toString());
                startService(intent);
                Intent intent2 = new Intent();
                intent2.setAction("UpgradeToFinish");
                this.sendBroadcast(intent2);
                this.finish();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (versionType.equals("2")) {
                Intent intent0 = new Intent();
                // Unlike the broadcasts in onClick, this one names UpgradeToFinishReceiver as its
                // target class.
                intent0.setClass(this, UpgradeToFinishReceiver.class);
                intent0.setAction("UpgradeToFinish");
                this.sendBroadcast(intent0);
            }

        }
        // The key is always passed on, so Back still closes the activity after any broadcast.
        return super.onKeyDown(keyCode, event);
    }

}
