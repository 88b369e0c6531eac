/*
 * Lists outpatient records for the stored user's health card over a chosen date range, and opens
 * an evaluation screen for a tapped row. onCreate wires the views and fills the range with the
 * last month. The two date rows launch a calendar screen for a result, and onActivityResult writes
 * the picked date back into the matching field. The search button checks the range and the bound
 * card, shows a spinner and sends a request whose reply comes back through presenter, which wraps
 * the callback built in the constructor. onDestroy cancels presenter.
 */
package com.brarevia.mobilehospital.ui.records;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.record.RecordEntryList;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.a.a.xml.DateRangeRequest;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.ui.calendar.CalendayActivity;
import com.brarevia.mobilehospital.ui.evelation.EvaluationActivity;
import com.brarevia.mobilehospital.ui.records.adapter.ItemClickListener;
import com.brarevia.mobilehospital.ui.records.adapter.OutpatientRecordAdapter;
import com.brarevia.mobilehospital.utils.DateUtils;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 门诊记录列表
 */
public class OutpatientRecordActivity extends FragmentActivity implements View.OnClickListener, ItemClickListener {

    private Button backButton;
    private Button searchButton;
    private TextView titleText;
    private TextView nameLabel;
    private TextView timeLabel;
    private TextView deptLabel;
    private TextView doctorLabel;
    private FrameLayout settingLayout;
    private ListView listView;
    private TextView startTimeText;
    private RelativeLayout startTimeLayout;
    private TextView endTimeText;
    private RelativeLayout endTimeLayout;
    /**
     * Built in onCreate around presenterListener. It is passed to every DateRangeRequest and
     * cancelled in onDestroy.
     */
    private HttpResultListener presenter;
    private ResultCallback presenterListener = null;

    OutpatientRecordAdapter adapter;
    /**
     * click() indexes into this by row position, so it must hold the loaded entries before any row
     * can be tapped.
     */
    RecordEntryList recordList;
    private int selectedIndex = 0;
    ProgressDialog progressDialog;

    public OutpatientRecordActivity() {
        super();
        // Set in the constructor so it already exists when onCreate wraps it in presenter. The
        // callback is given this activity.
        presenterListener = new OutpatientRecordCallback(this);
    }

    /**
     * Static and package-visible, so code that holds only the activity can close the spinner. The
     * isShowing check skips dismiss when the dialog is not on screen.
     */
    static void dismissProgressDialog(OutpatientRecordActivity activity) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    /**
     * The tapped view's tag must be an Integer row position. That entry's remark, value and label
     * become the department, doctor and date extras, with type fixed to "0".
     */
    @Override
    public void click(View v) {
        Intent i = new Intent(this, EvaluationActivity.class);
        i.putExtra("departmentName", recordList.getEntry((Integer) v.getTag()).remark);
        i.putExtra("doctorName", recordList.getEntry((Integer) v.getTag()).value);
        i.putExtra("type", "0");
        i.putExtra("date", recordList.getEntry((Integer) v.getTag()).label);
        startActivity(i);

    }

    /**
     * Codes 1001 and 1002 match the start and end pickers launched in onClick. A picker that does
     * not return RESULT_OK leaves the shown date unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            startTimeText.setText(data.getStringExtra("date"));
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            endTimeText.setText(data.getStringExtra("date"));
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.back:
                finish();
                break;

            case R.id.search: {
                // The checks run in this order: start empty, end empty, start after end, then no
                // health card bound. The first failure shows its toast and returns, so neither the
                // spinner nor a request starts.
                if (TextUtils.isEmpty(startTimeText.getText())) {
                    Toast.makeText(this, R.string.choose_start_time_text, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(endTimeText.getText())) {
                    Toast.makeText(this, R.string.choose_end_time_text, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!DateUtils.isDateNotAfter(startTimeText.getText().toString().trim(), endTimeText
                        .getText().toString().trim())) {
                    Toast.makeText(this, R.string.time_not_true, Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                if (TextUtils.isEmpty(UserSession.loadUserInfo(this).healthCardId)) {
                    Toast.makeText(this, "请先绑定就诊卡", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The spinner is shown before the request is sent so that it covers the whole
                // wait. dismissProgressDialog closes it.
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage(getResources().getString(R.string.loading_text));
                progressDialog.show();
                // Keys are the request's field names. The dates go in as displayed, untrimmed,
                // while the range check above compared trimmed text.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("SESSIONID", UserSession.loadUserInfo(this).sessionId);
                map.put("USERNAME", UserSession.loadUserInfo(this).userName);
                map.put("INBEGINDATE", startTimeText.getText().toString());
                map.put("INENDDATE", endTimeText.getText().toString());
                map.put("INCARDNO", UserSession.loadUserInfo(this).healthCardId);
                // The request object is not kept; its reply is delivered through presenter.
                new DateRangeRequest(presenter, map, getApplicationContext());
            }
            break;

            case R.id.layout_start_time: {
                Intent intent = new Intent(this, CalendayActivity.class);
                // Both pickers get type 0 and the field's current text as the preselected date.
                // Only the request code tells onActivityResult which field to fill.
                intent.putExtra("type", 0);
                intent.putExtra("selectedCal", startTimeText.getText().toString());
                startActivityForResult(intent, 1001);
            }
            break;
            case R.id.layout_end_time: {
                Intent intent = new Intent(this, CalendayActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("selectedCal", endTimeText.getText().toString());
                startActivityForResult(intent, 1002);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outpatient_record_list);

        // titles needs at least four entries. Indexes 0 to 3 label the name, time, department and
        // doctor column headers.
        String[] titles = getResources().getStringArray(R.array.title_outpatient);

        progressDialog = new ProgressDialog(this);

        settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.title);
        titleText.setText("门诊记录");
        startTimeText = (TextView) findViewById(R.id.tv_startTime);
        startTimeLayout = (RelativeLayout) findViewById(R.id.layout_start_time);
        endTimeText = (TextView) findViewById(R.id.tv_endTime);
        endTimeLayout = (RelativeLayout) findViewById(R.id.layout_end_time);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        searchButton = (Button) findViewById(R.id.search);
        searchButton.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.list_view);
        nameLabel = (TextView) findViewById(R.id.name);
        nameLabel.setText(titles[0]);
        timeLabel = (TextView) findViewById(R.id.time);
        timeLabel.setText(titles[1]);
        deptLabel = (TextView) findViewById(R.id.dept);
        deptLabel.setText(titles[2]);
        doctorLabel = (TextView) findViewById(R.id.doctor);
        doctorLabel.setText(titles[3]);
        // The activity is both the context and the ItemClickListener, so row taps arrive in
        // click().
        adapter = new OutpatientRecordAdapter(this, this);
        listView.setAdapter(adapter);

        // This must run after the constructor has set presenterListener, because every search
        // request reports to this wrapper.
        presenter = new HttpResultListener(presenterListener);

        // The default range ends today and starts one calendar month earlier. Calendar clamps the
        // day, so on the 31st of a month that follows a 30-day month, the start becomes the
        // previous month's 30th.
        Calendar calendar = Calendar.getInstance();
        endTimeText.setText(DateUtils.formatDate(calendar.getTime()));
        calendar.add(Calendar.MONTH, -1);
        startTimeText.setText(DateUtils.formatDate(calendar.getTime()));
    }

    @Override
    protected void onDestroy() {
        // presenter is cancelled before super.onDestroy runs. It was created in onCreate, so it is
        // set by this point.
        presenter.cancel();
        super.onDestroy();
    }

}
