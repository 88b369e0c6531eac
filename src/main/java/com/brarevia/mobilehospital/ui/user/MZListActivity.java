/*
 * Shows the bills for one outpatient charge on one day. start() packs card info, outPreNo, preNo,
 * a type and a date string, and onCreate reads them back. onCreate wires the back and clinic
 * buttons to MZListClickListener. When the card, outPreNo, preNo and date are all present, it
 * sends a BillListRequest whose reply reaches MZListDetailCallback. A second listener,
 * feeRequestHolder, wraps MZListCallback. The static displayMessage and showEmptyMessage, plus
 * showToast and dismissProgress, let these helpers update the screen.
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
import com.brarevia.mobilehospital.component.a.a.patientaccount.BillListRequest;
import com.brarevia.mobilehospital.ui.user.adapter.MedicalBillAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MZListActivity extends Activity {

    private ListView listView;

    MedicalBillAdapter adapter;

    private Button backButton;

    private TextView titleView;

    private ProgressDialog progressDialog;

    private TextView dateView;

    /**
     * These package-visible fields let helper classes in this package read the extras and views.
     */
    AccountInfo cardItemInfo;

    String outPreNo;

    String preNo;

    private String date;

    private TextView feeNameView;

    TextView messageView;

    Button clinicButton;

    private Toast toast;

    String type;

    private static final String INTENT_OBJECT = "cardItemInfo";

    String tag = MZListActivity.class.getSimpleName();

    private static final String PRE_NO = "preNo";

    private static final String OUT_PRE_NO = "outPreNo";

    private static final String TYPE = "type";

    private static final String DATE = "date";

    /**
     * Both listeners are created with their fields, before onCreate, and each wraps a callback
     * that holds this activity.
     */
    private HttpResultListener requestHolder = new HttpResultListener(
            new MZListDetailCallback(this));

    HttpResultListener feeRequestHolder = new HttpResultListener(
            new MZListCallback(this));

    private View.OnClickListener clickListener = new MZListClickListener(
            this);

    public static void start(Context context, AccountInfo cardItemInfo,
            String outPreNo, String preNo, String type, String date) {
        Intent intent = new Intent(context, MZListActivity.class);
        intent.putExtra(INTENT_OBJECT, cardItemInfo);
        intent.putExtra(OUT_PRE_NO, outPreNo);
        intent.putExtra(PRE_NO, preNo);
        intent.putExtra(TYPE, type);
        intent.putExtra(DATE, date);
        context.startActivity(intent);
    }

    /**
     * A static forwarder, so code holding the activity can show a toast on it.
     */
    static void displayMessage(MZListActivity activity, String text) {
        activity.showMessage(text);
    }

    void showMessage(String text) {
        // One Toast is reused, so later messages replace its text instead of queuing.
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), text,
                    Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    // Overlays a centred grey text on top of the content.
    static void showEmptyMessage(MZListActivity activity, String text) {
        // Each call adds another full-screen TextView over the content and points messageView at
        // the newest one.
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
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    final void showToast(int resId) {
        showMessage(getString(resId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mz_list_info);
        cardItemInfo = (AccountInfo) getIntent().getSerializableExtra(INTENT_OBJECT);
        outPreNo = getIntent().getStringExtra(OUT_PRE_NO);
        preNo = getIntent().getStringExtra(PRE_NO);
        type = getIntent().getStringExtra(TYPE);
        date = getIntent().getStringExtra(DATE);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("门诊收费详情");
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);
        findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
        dateView = (TextView) findViewById(R.id.tv_mz_time);
        feeNameView = (TextView) findViewById(R.id.tv_mz_fee_name);
        clinicButton = (Button) findViewById(R.id.btn_mz_see_clinic);
        clinicButton.setOnClickListener(clickListener);
        listView = (ListView) findViewById(R.id.list_view);
        adapter = new MedicalBillAdapter(this);
        listView.setAdapter(adapter);
        // The adapter starts empty, so the list shows nothing until a reply fills it.
        ArrayList temps = new ArrayList();
        adapter.setItems(temps);
        // If any of the four values is missing, no request is sent and the list stays empty.
        // outPreNo and preNo are checked here, but only the card and date go into the request.
        if (null != outPreNo && null != cardItemInfo && null != date && null != preNo) {
            dateView.setText(date);
            Map<String, String> param = new HashMap<String, String>();
            // date must contain a space. The part before the first space is used as both begin and
            // end date, so the query covers that single day; a string like "D T" sends "D".
            // Without a space, indexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException.
            param.put("INBEGINDATE",
                    date.substring(0, date.indexOf(" ")));
            param.put("INENDDATE",
                    date.substring(0, date.indexOf(" ")));
            // The card number and patient id identify the holder.
            param.put("INCARDNO", cardItemInfo.getCardNo());
            param.put("INPATIENTID", cardItemInfo.getPatientId());
            new BillListRequest(requestHolder, param, this);
        }
    }
}
