/*
 * Entry screen offering today's appointment and advance appointment, with help, back and settings;
 * all five of these views share one OrderSelectClickListener built on this activity. Package-level
 * static helpers take the activity as an argument: startTimesRequest sends a CanRegisterLoader
 * request behind a spinner, showMessage shows text, and getTimeSlot classifies the current clock
 * time. progressDialog is created in onCreate, so startTimesRequest needs onCreate to have run.
 */
package com.brarevia.mobilehospital.ui.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.task.CanRegisterLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class OrderSelectActivity extends Activity {

    private TextView titleView;
    private Button backButton;
    private Button settingsButton;
    private TextView helpText;
    private LinearLayout todayLayout;
    private LinearLayout makeLayout;

    private Toast toast;
    /**
     * Reuses one Toast, so a new message replaces the text of the previous one.
     */
    private void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(this.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    private View.OnClickListener clickListener = new OrderSelectClickListener(this);
    /**
     * Resolves a string resource and shows it through the shared toast.
     */
    final void showStringToast(int resId){
        showToast(getString(resId));
    }

    /**
     * Created once per activity and reused by every startTimesRequest; replies go to
     * OrderSelectActivityCallback.
     */
    HttpResultListener requestTask = new HttpResultListener(new OrderSelectActivityCallback(this));
    ProgressDialog progressDialog;

    /**
     * The machine fields and the times count go in params, the session id and user name in a
     * separate map; both maps and requestTask are handed to the loader.
     */
    static void startTimesRequest(OrderSelectActivity activity, int times) {
        HashMap<String, String> params = new HashMap<String, String>();
        HashMap<String, String> session = new HashMap<String, String>();
        params.put("MACHINELOCATION", "ZSSB");
        params.put("MACHINECODE", "ZSSB");
        params.put("TIMES", String.valueOf(times));
        session.put("SESSIONID", UserSession.loadUserInfo(activity).sessionId);
        session.put("USERNAME", UserSession.loadUserInfo(activity).userName);
        activity.getResources().getString(R.string.loading_text);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.loading_text));
        activity.progressDialog.show();
        new CanRegisterLoader(activity.requestTask, params, session, activity);
    }

    static void showMessage(OrderSelectActivity activity, String message) {
        activity.showToast(message);
    }

    // 按当前时间返回时段：7:00-12:00 为 1，12:00-12:30 为 0，12:30-17:30 为 3，其余为 -1
    static int getTimeSlot() {
        int slot = -1;
        // Example: 12:15 gives 1215, which misses the first two ranges and falls in 1200 to 1229,
        // so the slot is 0; 06:59 gives 659 and 17:30 gives 1730, both -1.
        int now = Integer.valueOf(new SimpleDateFormat("HH:mm").format(new Date()).replace(":", ""));
        if (now >= 700 && now < 1200) {
            slot = 1;
        } else if (now >= 1230 && now < 1730) {
            slot = 3;
        } else if (now >= 1200 && now < 1230) {
            slot = 0;
        }
        return slot;
    }

    public final void dismissProgress() {
        // Does nothing when the dialog is null or not showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_select);

        titleView = (TextView)findViewById(R.id.title);
        titleView.setText(R.string.appointment_select_text);

        backButton = (Button)findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);

        settingsButton = (Button)findViewById(R.id.settings);
        settingsButton.setOnClickListener(clickListener);

        helpText = (TextView)findViewById(R.id.order_use_help_text);
        helpText.setText(R.string.order_select_help);
        helpText.setOnClickListener(clickListener);

        todayLayout = (LinearLayout)findViewById(R.id.layout_today_appointment);
        todayLayout.setOnClickListener(clickListener);

        makeLayout = (LinearLayout)findViewById(R.id.layout_make_appointment);
        makeLayout.setOnClickListener(clickListener);

        progressDialog = new ProgressDialog(this);
    }
}
