/*
 * Lists the unpaid bills of a chosen patient. onCreate wires the help text, the patient picker
 * (pickerLayout, pickerView and its confirm button) and the bill list backed by
 * PaymentListAdapter. It then shows a spinner and starts a FamilyCardListLoader for the session
 * user, whose reply goes to PaymentListDataCallback. queryPatientBills sends a SessionInfoRequest
 * for cardInfo's patient id through queryRequest, which wraps PaymentListCallback. Fields left
 * package-private, such as cardInfo, patients, patientInfo and adapter, are reachable by the
 * listener and callback classes in this package, each of which is given this activity.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.bean.card.ItemListBean;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.remote.task.FamilyCardListLoader;
import com.brarevia.mobilehospital.component.a.a.payment.SessionInfoRequest;
import com.brarevia.mobilehospital.ui.payment.adapter.PaymentListAdapter;
import com.brarevia.mobilehospital.widget.OnItemSelectedListener;
import com.brarevia.mobilehospital.widget.PickerScrollView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 缴费页面
 * 
 */
public class PaymentListActivity extends Activity {
    /** 使用帮助 */
    private TextView helpText;
    /** 待缴费列表 */
    private ListView listView;

    PaymentListAdapter adapter;

    /** 标题TextView */
    private TextView titleView;
    /** 返回键 */
    private Button backButton;

    /**
     * Stays null until a patient card is assigned. While it is null, queryPatientBills only shows
     * the "请先选择就诊人" prompt.
     */
    AccountInfo cardInfo = null;

    /** 缴费单查询请求 */
    HttpResultListener queryRequest;
    /** 请求进度框 */
    private ProgressDialog progressDialog;
    /** 缴费单查询回调 */
    private ResultCallback cardCallback = new PaymentListCallback(this);
    /** 列表数据查询回调 */
    private com.brarevia.mobilehospital.component.network.HttpResultListener listCallback =
                    new HttpResultListener(new PaymentListDataCallback(this));
    /**
     * An untyped list, so any code that reads it must cast its elements.
     */
    List patients;
    PickerScrollView pickerView;
    RelativeLayout pickerLayout;
    private LinearLayout patientLayout;
    private Button pickerYesButton;
    TextView patientView;
    ItemListBean patientInfo;
    OnItemSelectedListener pickerListener = new PaymentListItemSelectListener(this);;
    /** 点击事件 */
    private View.OnClickListener clickListener = new PaymentListClickListener(this);
    /** ListView点击事件 */
    private AdapterView.OnItemClickListener itemClickListener =
                    new PaymentListActivityItemClickListener(this);

    /**
     * Creates the dialog on first use and reuses it afterwards; style and message are set again
     * before every show.
     */
    final void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading_text));
        progressDialog.show();
    }

    /** 查询所选就诊人的缴费单 */
    static void queryPatientBills(PaymentListActivity activity) {
        // queryRequest is only assigned in onCreate, so this must run after onCreate or the
        // request is handed null.
        if (activity.cardInfo == null) {
            Toast.makeText(activity, "请先选择就诊人", Toast.LENGTH_SHORT).show();
        } else {
            activity.showLoading();
            // Keys here are upper case (USERNAME, SESSIONID, INPATIENTID), unlike the
            // SessionID/UserName keys of the card-list request in onCreate; each request keeps its
            // own spelling.
            HashMap<String, String> map = new HashMap<String, String>();
            UserInfo userInfo = UserSession.loadUserInfo(activity);
            map.put("USERNAME", userInfo.userName);
            map.put("SESSIONID", userInfo.sessionId);
            map.put("INPATIENTID", activity.cardInfo.getPatientId());
            // The request object is not kept; constructing it is the whole call here.
            new SessionInfoRequest(activity.queryRequest, map, activity);
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public final void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_list);

        helpText = (TextView) findViewById(R.id.payment_use_help_text);
        helpText.setOnClickListener(clickListener);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.online_payment_text);

        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);

        View settinglayout = findViewById(R.id.settinglayout);
        settinglayout.setVisibility(View.INVISIBLE);

        patientView = (TextView) findViewById(R.id.tv_patient);
        patientLayout = (LinearLayout) findViewById(R.id.layout_select_patient);
        patientLayout.setOnClickListener(clickListener);

        pickerLayout = (RelativeLayout) findViewById(R.id.picker_rel);
        pickerView = (PickerScrollView) findViewById(R.id.pickerscrlllview);
        pickerYesButton = (Button) findViewById(R.id.picker_yes);
        pickerView.setOnItemSelectedListener(pickerListener);
        pickerYesButton.setOnClickListener(clickListener);

        listView = (ListView) findViewById(R.id.list_view);
        // 列表项点击事件
        listView.setOnItemClickListener(itemClickListener);
        // 列表适配器
        adapter = new PaymentListAdapter(this);
        // 设置适配器
        listView.setAdapter(adapter);

        // Built before any bill query can happen, because queryPatientBills hands this listener to
        // its request.
        queryRequest = new HttpResultListener(cardCallback);
        UserInfo userInfo = UserSession.loadUserInfo(this);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("SessionID", userInfo.sessionId);
        map.put("UserName", userInfo.userName);

        // Nothing in this method hides the spinner; it stays up until dismissLoading is called.
        showLoading();
        // The card-list reply is delivered through listCallback, which wraps
        // PaymentListDataCallback.
        new FamilyCardListLoader(listCallback, map, this);

    }
}
