/*
 * Lists departments in a grid for booking an expert visit, with a search box whose watcher reacts
 * as the user types. On create it builds a request from the stored user session, shows a spinner
 * and starts DepartmentListTask. The reply goes through an HttpResultListener to DeptListCallback,
 * and onDestroy cancels that listener. Click, item, search, handler and network callback logic
 * each live in a separate class constructed with this activity, which offers hideProgress and
 * showToast as shared helpers.
 */
package com.brarevia.mobilehospital.ui.visitlist;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.patient.DeptInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.network.task.DepartmentListTask;
import com.brarevia.mobilehospital.ui.order.adapter.DeptFieldAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 专家号选择科室界面
 */
public class ExpertDeptListActivity extends FragmentActivity {
    
    static String TAG = "ExpertDeptListActivity";
    private TextView titleView, helpTextView;
    private Button settingsButton, backButton;
    private GridView deptGrid;
    private EditText searchText;
    private TextWatcher searchWatcher;
    DeptFieldAdapter deptAdapter;
    ArrayList depts;
    private ProgressDialog progressDialog;
    private Toast toast;
    DeptInfo deptInfo;
    private HttpResultListener netCallback;
    
    /**
     * Built while the activity object is created, before onCreate runs.
     */
    Handler handler = new DeptListHandler(this);

    /**
     * Does nothing when the dialog is null or no longer showing, so it can be called more than
     * once.
     */
    public final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shared by the help text, back and settings views set up in onCreate.
     */
    private View.OnClickListener clickListener = new DeptListClickListener(this);

    /**
     * item监听事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new DeptItemClickListener(this);

    /**
     * Reuses one Toast on the application context, so a new message replaces the one on screen
     * instead of queuing.
     */
    final void showToast(final int strId) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), strId,
                    Toast.LENGTH_SHORT);
        } else {
            toast.setText(strId);
        }
        toast.show();
    }
    
    /**
     * Made at field initialization, before onCreate wraps it in netCallback.
     */
    private ResultCallback callback = new DeptListCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_dept);
        titleView = (TextView)findViewById(R.id.title);
        titleView.setText(R.string.title_dept_list);
        
        helpTextView = (TextView) this.findViewById(R.id.order_use_help_text);
        helpTextView.setOnClickListener(clickListener);
        // The help text gets a click listener but starts hidden.
        helpTextView.setVisibility(View.GONE);
        backButton = (Button)findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);
        settingsButton = (Button)findViewById(R.id.settings);
        settingsButton.setOnClickListener(clickListener);
        deptGrid = (GridView)findViewById(R.id.gv_order_dept);
        deptGrid.setOnItemClickListener(itemClickListener);
        searchText = (EditText)findViewById(R.id.et_search_text);
        // The dialog is created here but only configured and shown once the request parameters are
        // ready.
        progressDialog = new ProgressDialog(this);
        
        searchWatcher = new DeptSearchWatcher(this);
        searchText.addTextChangedListener(searchWatcher);
        // The adapter is attached before any data arrives; the grid starts empty until the reply
        // fills it.
        deptAdapter = new DeptFieldAdapter(this);
        deptGrid.setAdapter(deptAdapter);
        
        // Request fields come from the stored user session. A missing health or patient card
        // number is sent as eight zeros, and the remaining fields are fixed values.
        HashMap params = new HashMap();
        UserInfo userInfo = UserSession.loadUserInfo(this);
        params.put("SESSIONID", userInfo.sessionId);
        params.put("USERNAME", userInfo.userName);
        params.put("CARDNOTYPE", "C0514A");
        params.put("INCARDNO", TextUtils.isEmpty(userInfo.healthCardId) ? "00000000" : userInfo.healthCardId);
        params.put("INPATIENTID", TextUtils.isEmpty(userInfo.patientCardId) ? "00000000" : userInfo.patientCardId);
        params.put("INSPECIALKINDDESC", "01");
        params.put("MACHINELOCATION", "东院门诊3楼东院门诊3楼");

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading_text));
        // The spinner is shown before the request starts; hideProgress dismisses it.
        progressDialog.show();
        // Kept in a field so onDestroy can cancel it.
        netCallback = new HttpResultListener(callback);

        // Only constructed here and not stored; the listener above is the only handle kept.
        new DepartmentListTask(netCallback, params, this);
    }
    
    @Override
    protected void onDestroy() {
        // Cancels the listener before the activity is torn down.
        netCallback.cancel();
        super.onDestroy();
    }
}
