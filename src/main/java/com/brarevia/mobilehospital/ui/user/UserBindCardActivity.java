/*
 * Drives a card-binding screen whose views fall into an input panel and a status panel, which
 * holds a progress area and a result area. showLoading, showFailure and showSuccess are public and
 * only change which of those four layouts are visible and what the result area says. The result
 * area echoes the number typed into cardInput. Clicks go to a UserBindCardClickListener and
 * request results go to a UserBindCardCallback. Both are built with this activity while the field
 * initializers run, before onCreate has bound any views. bindRequest wraps that callback and is
 * cancelled in onDestroy.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.umeng.analytics.MobclickAgent;

public class UserBindCardActivity extends Activity {

    private LinearLayout inputLayout, statusLayout, progressLayout, successLayout;
    private Button commitButton, cancelButton, successButton;
    private TextView messageView, cardIdView;

    private ResultCallback callback = new UserBindCardCallback(this);

    /**
     * Package-private, unlike the other view fields, so code in the same package that holds this
     * activity can read the request and the typed card number directly.
     */
    HttpResultListener bindRequest;
    EditText cardInput;

    private View.OnClickListener clickListener = new UserBindCardClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, because Android rejects it once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bind_patientcard);

        cancelButton = (Button) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(clickListener);
        commitButton = (Button) findViewById(R.id.edit_commit);
        commitButton.setOnClickListener(clickListener);
        cardInput = (EditText) findViewById(R.id.treatement_card);

        inputLayout = (LinearLayout) findViewById(R.id.layout01);
        statusLayout = (LinearLayout) findViewById(R.id.layout02);
        progressLayout = (LinearLayout) findViewById(R.id.layout_progressbar);
        successLayout = (LinearLayout) findViewById(R.id.layout_bind_success);

        messageView = (TextView) findViewById(R.id.message);
        cardIdView = (TextView) findViewById(R.id.card_id);

        successButton = (Button) findViewById(R.id.success);

        // Built last in onCreate, and onDestroy calls cancel on it without a null check.
        bindRequest = new HttpResultListener(callback);
    }

    @Override
    protected void onDestroy() {
        bindRequest.cancel();
        super.onDestroy();
    }

    public final void showLoading() {
        inputLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
    }

    public final void showFailure(String errorMsg) {
        inputLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);

        // Echoes whatever card number is still in the now hidden input field.
        cardIdView.setText(cardInput.getText().toString());
        successButton.setBackgroundResource(R.drawable.order_failed);
        messageView.setTextColor(getResources().getColor(R.color.red));

        // With errorMsg null or empty, the message is just the failed-binding string. With
        // "timeout" it becomes that string, a colon, a line break and "timeout".
        final StringBuffer sb = new StringBuffer();
        sb.append(getResources().getString(R.string.user_bindcard_tv_bind_failed));
        if (!TextUtils.isEmpty(errorMsg)) {
            sb.append(":\n" + errorMsg);
        }
        messageView.setText(sb.toString());
    }

    public final void showSuccess() {
        inputLayout.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);

        messageView.setText("绑定成功");
        cardIdView.setText(cardInput.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MobclickAgent onPause and onResume calls are paired with the activity lifecycle so
        // the analytics library can time this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
