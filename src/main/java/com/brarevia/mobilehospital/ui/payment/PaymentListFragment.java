/*
 * A fragment version of the unpaid-bill list, used as the first tab of PaymentFragmentActivity and
 * built from the same layout as PaymentListActivity. onCreateView wires the help text, patient
 * picker and bill list, then shows a spinner and starts FamilyCardListLoader with
 * PatientListFragmentCallback as the receiver. queryPatientBills later sends a SessionInfoRequest
 * for cardInfo's patient id, answered through queryRequest by PaymentListFragmentCallback. Every
 * Context it needs comes from getActivity(), so these calls need the fragment to be attached.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 待缴费列表Fragment
 * 
 */
public class PaymentListFragment extends Fragment {

    /** 使用帮助 */
    private TextView helpText;
    /** 待缴费列表 */
    private ListView listView;

    PaymentListAdapter adapter;


    /**
     * Null until a patient card is assigned. While it is null, queryPatientBills only shows the
     * "请先选择就诊人" prompt.
     */
    AccountInfo cardInfo = null;

    /** 缴费单查询请求 */
    HttpResultListener queryRequest;
    /** 请求进度框 */
    private ProgressDialog progressDialog;
    /** 缴费单查询回调 */
    private ResultCallback cardCallback = new PaymentListFragmentCallback(this);
    /** 列表数据查询回调 */
    private com.brarevia.mobilehospital.component.network.HttpResultListener listCallback =
                    new HttpResultListener(new PatientListFragmentCallback(this));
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
    OnItemSelectedListener pickerListener = new PatientSelectListener(this);;
    /** 点击事件 */
    private View.OnClickListener clickListener = new PaymentListClickListener2(this);
    /** ListView点击事件 */
    private AdapterView.OnItemClickListener itemClickListener = new PaymentListFragmentItemClickListener(this);

    /**
     * onCreateView already creates progressDialog, so this null check only matters if the method
     * runs before the view is built.
     */
    final void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading_text));
        progressDialog.show();
    }

    /** 查询所选就诊人的缴费单 */
    static void queryPatientBills(PaymentListFragment fragment) {
        // queryRequest is assigned in onCreateView, so this must only run after the view has been
        // created.
        if (fragment.cardInfo == null) {
            Toast.makeText(fragment.getActivity(), "请先选择就诊人", Toast.LENGTH_SHORT).show();
        } else {
            fragment.showLoading();
            // Uses the same upper-case keys as PaymentListActivity's bill query, not the
            // mixed-case keys of the card-list request.
            HashMap<String, String> map = new HashMap<String, String>();
            UserInfo userInfo = UserSession.loadUserInfo(fragment.getActivity());
            map.put("USERNAME", userInfo.userName);
            map.put("SESSIONID", userInfo.sessionId);
            map.put("INPATIENTID", fragment.cardInfo.getPatientId());
            // The Context passed is the host activity, not the fragment, and the request object is
            // not kept.
            new SessionInfoRequest(fragment.queryRequest, map, fragment.getActivity());
        }
    }

    /**
     * Does nothing when no dialog exists or it is not showing.
     */
    public final void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the layout_ attributes on the layout's root are not
        // applied against the container.
        View rootView = inflater.inflate(R.layout.activity_payment_list, null);

        ViewGroup grouprootView = (ViewGroup) rootView;
        // The layout's first child is hidden here, while the host tab activity sets its own title,
        // back and settings controls.
        View childrootView = grouprootView.getChildAt(0);
        childrootView.setVisibility(View.GONE);

        // Created eagerly, so the lazy creation in showLoading is not needed on this path.
        progressDialog = new ProgressDialog(getActivity());

        helpText = (TextView) rootView.findViewById(R.id.payment_use_help_text);
        helpText.setOnClickListener(clickListener);

        patientView = (TextView) rootView.findViewById(R.id.tv_patient);
        patientLayout = (LinearLayout) rootView.findViewById(R.id.layout_select_patient);
        patientLayout.setOnClickListener(clickListener);

        pickerLayout = (RelativeLayout) rootView.findViewById(R.id.picker_rel);
        pickerView = (PickerScrollView) rootView.findViewById(R.id.pickerscrlllview);
        pickerYesButton = (Button) rootView.findViewById(R.id.picker_yes);
        pickerView.setOnItemSelectedListener(pickerListener);
        pickerYesButton.setOnClickListener(clickListener);

        listView = (ListView) rootView.findViewById(R.id.list_view);
        // 列表项点击事件
        listView.setOnItemClickListener(itemClickListener);
        // 列表适配器
        adapter = new PaymentListAdapter(getActivity());
        // 设置适配器
        listView.setAdapter(adapter);

        // Must be built before queryPatientBills can run, since that method hands this listener to
        // its request.
        queryRequest = new HttpResultListener(cardCallback);
        UserInfo userInfo = UserSession.loadUserInfo(getActivity());
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("SessionID", userInfo.sessionId);
        map.put("UserName", userInfo.userName);

        // The spinner stays until dismissLoading is called; nothing in this method hides it.
        showLoading();
        new FamilyCardListLoader(listCallback, map, getActivity());


        return rootView;
    }

}
