/*
 * Lists a card holder's inpatient fees for one chosen day. onCreate builds the screen with today's
 * date and calls queryFees, which shows a spinner and sends an InPatientFeeRequest; the reply goes
 * through requestHolder to InpatientFeeDetailCallback. Tapping the date opens CalendayActivity
 * with request code 1001, and onActivityResult writes the picked date back and queries again.
 * summarizeFees folds feeResult's items into per-category totals in feeSummaries, and row taps go
 * to InpatientFeeItemClickListener.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.bean.payment.FeeItemList;
import com.brarevia.mobilehospital.bean.payment.InpatientFeeInfo;
import com.brarevia.mobilehospital.bean.payment.PaymentDetail;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.a.a.payment.InPatientFeeRequest;
import com.brarevia.mobilehospital.ui.calendar.CalendayActivity;
import com.brarevia.mobilehospital.ui.payment.adapter.InpatientFeeAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class InpatientFeeDetailActivity extends Activity implements View.OnClickListener {

    ListView listView;

    InpatientFeeAdapter adapter;

    TextView totalMoneyView;

    /**
     * feeResult and feeSummaries are package-visible so summarizeFees and helper classes can reach
     * them. Both start null and must be set before summarizeFees runs.
     */
    FeeItemList feeResult = null;

    ArrayList feeSummaries = null;

    private Button backButton;

    private TextView titleView;

    private FrameLayout settingLayout;

    private TextView dateView;

    private ProgressDialog progressDialog;

    private AccountInfo cardItemInfo;

    /**
     * The date view shows text in this yyyy-MM-dd pattern, and the same text is sent as QUERYDATE.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    private HttpResultListener requestHolder;

    private ResultCallback responseListener = new InpatientFeeDetailCallback(this);

    private AdapterView.OnItemClickListener itemClickListener = new InpatientFeeItemClickListener(
            this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_inpatient_fee_detail);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("住院每日清单");
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.INVISIBLE);
        dateView = (TextView) findViewById(R.id.tv_order_date);
        Calendar defaultStartCalendar = Calendar.getInstance();
        // Adding zero days leaves today's date, so the first query is for today.
        defaultStartCalendar.add(Calendar.DAY_OF_MONTH, 0);
        dateView.setText(dateFormat.format(defaultStartCalendar.getTime()));
        dateView.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.list_view);
        LayoutInflater lif = getLayoutInflater();
        View footer = lif.inflate(R.layout.inpatient_fee_list_footer, null);
        // The footer is added before setAdapter, which older Android versions require. Passing
        // false makes the total row unselectable, so item clicks never reach it.
        listView.addFooterView(footer, null, false);
        totalMoneyView = (TextView) footer.findViewById(R.id.total_money);
        totalMoneyView.setText("");
        adapter = new InpatientFeeAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        progressDialog = new ProgressDialog(this);
        // Built here, after responseListener is initialised, and cancelled in onDestroy.
        requestHolder = new HttpResultListener(responseListener);
        // The first query runs at once with the default date.
        queryFees();
    }

    private void queryFees() {
        // cardItemInfo is read again from the Intent on every query, and its patient id is sent
        // under CARDNO.
        cardItemInfo = (AccountInfo) getIntent().getSerializableExtra("cardItemInfo");
        // An empty or blank date only shows a toast and sends nothing.
        if (TextUtils.isEmpty(dateView.getText().toString().trim())) {
            Toast.makeText(this, "请选择查询日期", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is recreated only if it is missing, and the spinner stays up until
            // dismissProgress is called.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getResources().getString(R.string.loading_text));
            progressDialog.show();
            HashMap<String, String> param = new HashMap<String, String>();
            // The session's user name and session id from UserSession go with every query.
            UserInfo ui = UserSession.loadUserInfo(this);
            param.put("USERNAME", ui.userName);
            param.put("SESSIONID", ui.sessionId);
            param.put("CARDNO", cardItemInfo.getPatientId());
            param.put("QUERYDATE", dateView.getText().toString());
            new InPatientFeeRequest(requestHolder, param, this);
        }
    }

    // Sums the fees per category and adds one summary entry per category.
    static void summarizeFees(InpatientFeeDetailActivity activity) {
        // Each item's getBalance() is the key, and its getDoctorName() is parsed as a number. The
        // first value for a key is stored as received; later values are added and written back
        // with two decimals. For example, A "1.5", A "2" and B "3" give A "3.50" and B "3".
        // Locale.US keeps a dot separator, so the stored sum parses again on the next pass. A
        // non-numeric fee throws NumberFormatException.
        Map<String, String> totals = new HashMap<String, String>();
        for (InpatientFeeInfo info : (ArrayList<InpatientFeeInfo>) activity.feeResult.getItems()) {
            String category = info.getBalance();
            String fee = info.getDoctorName();
            if (totals.containsKey(category)) {
                double sum = Double.valueOf(totals.get(category).toString());
                totals.put(category, String.format(Locale.US, "%.2f", Double.valueOf(Double.valueOf(fee).doubleValue() + sum)));
                continue;
            }
            totals.put(category, fee);
        }
        // Entries come out in HashMap order, so the summary rows follow no set order. Each one is
        // appended to feeSummaries, on top of whatever it already holds.
        Set<Map.Entry<String, String>> entries = totals.entrySet();
        if (entries != null) {
            for (Map.Entry<String, String> entry : entries) {
                PaymentDetail summary = new PaymentDetail();
                summary.setCode(entry.getKey());
                summary.setDescription(entry.getValue());
                activity.feeSummaries.add(summary);
            }
        }
    }

    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // The request listener is cancelled before the activity is torn down.
        requestHolder.cancel();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 1001 from the date picker changes the date and
        // starts a fresh query; a cancelled pick keeps the old date.
        if (Activity.RESULT_OK == resultCode) {
            if (1001 == requestCode) {
                dateView.setText(data.getStringExtra("date"));
                queryFees();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_date:
                // The picker gets type 0, and the current date text is passed as selectedCal.
                Intent intent = new Intent(this, CalendayActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("selectedCal", dateView.getText().toString());
                startActivityForResult(intent, 1001);
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
