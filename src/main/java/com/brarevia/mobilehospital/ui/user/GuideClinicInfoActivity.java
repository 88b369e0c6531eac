/*
 * Shows one card holder's clinic guide records in a list. start() packs the card info, a preNo and
 * a type into the Intent, and onCreate reads them back and sets up the title bar. onCreate then
 * gives the adapter an empty list and, only when both preNo and the card are present, sends an
 * InpatientFeeRequest. Its reply reaches GuideClinicInfoCallback through requestHolder. The static
 * showEmptyMessage and the package-visible dismissProgress and showToast let other classes update
 * this screen for a given activity.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.a.a.patientaccount.InpatientFeeRequest;
import com.brarevia.mobilehospital.ui.user.adapter.ClinicRecordAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GuideClinicInfoActivity extends Activity {

    private ListView listView;

    ClinicRecordAdapter adapter;

    private Button backButton;

    private TextView titleView;

    private ProgressDialog progressDialog;

    private AccountInfo cardItemInfo;

    private String preNo;

    TextView messageView;

    private Toast toast;

    private static final String INTENT_OBJECT = "cardItemInfo";

    String tag = GuideClinicInfoActivity.class.getSimpleName();

    String cardType;

    private static final String GUIDE_CLINIC_TYPE = "type";

    private static final String PRE_NO = "preNo";

    /**
     * Built with the field, so the listener exists before onCreate sends the request; it wraps a
     * callback that holds this activity.
     */
    private HttpResultListener requestHolder = new HttpResultListener(
            new GuideClinicInfoCallback(this));

    private View.OnClickListener backClickListener = new GuideClinicClickListener(this);

    public static void start(Context context, AccountInfo cardItemInfo, String preNo, String type) {
        Intent intent = new Intent(context, GuideClinicInfoActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if an instance is already in the task, the activities
        // above it are finished and that instance receives the Intent instead of a new copy being
        // stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(INTENT_OBJECT, cardItemInfo);
        intent.putExtra(PRE_NO, preNo);
        intent.putExtra(GUIDE_CLINIC_TYPE, type);
        context.startActivity(intent);
    }

    // Overlays a centred grey text on top of the content.
    static void showEmptyMessage(GuideClinicInfoActivity activity, String text) {
        // Each call creates a new TextView and replaces the messageView reference. Because
        // addContentView adds beside the existing content, repeated calls stack several overlays.
        activity.messageView = new TextView(activity);
        activity.messageView.setText(text);
        activity.messageView.setTextColor(Color.GRAY);
        activity.messageView.setTextSize(18.0F);
        activity.messageView.setBackgroundColor(Color.TRANSPARENT);
        activity.messageView.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        activity.addContentView(activity.messageView, params);
    }

    public final void dismissProgress() {
        // Checks both null and not-showing, so it can be called whether or not a dialog exists or
        // is visible.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    final void showToast(int resId) {
        String text = getString(resId);
        // One Toast is reused, so later calls replace its text rather than queuing new toasts.
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_clinic_info);
        cardItemInfo = (AccountInfo) getIntent().getSerializableExtra(INTENT_OBJECT);
        preNo = getIntent().getStringExtra(PRE_NO);
        cardType = getIntent().getStringExtra(GUIDE_CLINIC_TYPE);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("导诊单");
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(backClickListener);
        findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
        listView = (ListView) findViewById(R.id.list_view);
        adapter = new ClinicRecordAdapter(this);
        listView.setAdapter(adapter);
        // The adapter starts with an empty list, so the list has data to show before any reply
        // arrives.
        ArrayList temps = new ArrayList();
        adapter.setItems(temps);

        // If either extra is missing, no request is made and the list stays empty. The map carries
        // preNo, a fixed card-type code, and the card's number and patient id under the keys the
        // request reads.
        if (null != preNo && null != cardItemInfo) {
            Map<String, String> param = new HashMap<String, String>();
            param.put("INPRENO", preNo);
            param.put("CARDNOTYPE", "C0514A");
            param.put("INCARDNO", cardItemInfo.getCardNo());
            param.put("INPATIENTID", cardItemInfo.getPatientId());
            new InpatientFeeRequest(requestHolder, param, this);
        }
    }
}
