/*
 * Lists a department's doctor schedules for one day, starting from today, for the register type
 * given by the orderType extra. onCreate registers the activity with ActivityManager under
 * "guide_appoint" and binds the views. Only when the orderType and deptInfo extras exist does it
 * attach an OrderInfoDefaultAdapter and call loadSchedule. loadSchedule shows a spinner, updates
 * the date heading and sends a RegisterClassListLoader request whose results reach a
 * TodayOrderInfoListCallback. onResult reloads whenever a Date comes back. Picking a row forwards
 * the incoming intent to TodayOrderSelectCardActivity, and onDestroy cancels the last request.
 */
package com.brarevia.mobilehospital.ui.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.patient.PatientInfo;
import com.brarevia.mobilehospital.bean.patient.ProfileBean;
import com.brarevia.mobilehospital.callback.ResultCallback;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.task.RegisterClassListLoader;
import com.brarevia.mobilehospital.ui.order.adapter.OrderInfoDefaultAdapter;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;
import com.brarevia.mobilehospital.utils.ActivityManager;
import com.brarevia.mobilehospital.utils.DateUtil;
import com.brarevia.mobilehospital.utils.DeptUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 当日挂号
 *
 */
public class TodayOrderInfoListActivity extends FragmentActivity implements View.OnClickListener, ResultCallback {

    private TextView titleView;
    private TextView dateView;
    private TextView typeView;
    private Button backButton;
    private Button settingsButton;
    private Button prevButton;
    private Button nextButton;
    ListView listView;
    OrderInfoDefaultAdapter orderAdapter;
    
    private TextView selectDoctorHint;
    
    private String[] weekDays; // 周几
    /**
     * Updated by every loadSchedule call and read again when a doctor is picked, so the forwarded
     * date is the one last requested.
     */
    private Date selectedDate; // 默认为当天
    private PatientInfo deptSchedule;
    /**
     * Holds the listener of the latest request only; it stays null until loadSchedule runs, which
     * onDestroy checks.
     */
    private HttpResultListener requestTask;
    private ProgressDialog progressDialog;
    private Toast toast;
    
    private LinearLayout timeLayout;
    private TextView selectTimeView;
    
    /** 
     * 数据获取后回调 
     */  
    private com.brarevia.mobilehospital.component.network.ResultCallback requestListener = new TodayOrderInfoListCallback(this); 
    
    /** 
     * 加载数据 
     */     
    private void loadSchedule(Date date) {
        // The ProgressDialog created in onCreate is reused for each load; hideLoading dismisses
        // it.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.loading_text));
        progressDialog.show();
        
        selectedDate = date;
        {
            StringBuilder builder = new StringBuilder();
            builder.append(DateUtil.format2(date, DateUtil.DATE_PATTERN));
            // The weekday suffix is added only when week_days supplied at least seven names.
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Sunday reads weekDays[0]
            // and a Saturday reads weekDays[6].
            if (weekDays != null && weekDays.length >= 7) {
                builder.append(" ");
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                int weekDay = cal.get(Calendar.DAY_OF_WEEK);
                builder.append(weekDays[weekDay - 1]);
            }
            dateView.setText(builder.toString());
        }
        
        requestTask = new HttpResultListener(requestListener);
        HashMap<String, Object> param = new HashMap<String, Object>();
        HashMap<String, Object> header = new HashMap<String, Object>();
        
        UserInfo userInfo = UserSession.loadUserInfo(this);
        
        // Date and time are both formatted from selectedDate; the time part is whatever time of
        // day that Date carries.
        param.put("INCLINICDATE", DateUtil.format2(selectedDate,DateUtil.DATE_PATTERN));
    	param.put("INCLINICTIME", DateUtil.format2(selectedDate,DateUtil.TIME_PATTERN));
        param.put("INREGISTERCLASSID", getIntent().getStringExtra("orderType"));
        param.put("INDEPARTMENTID", deptSchedule.getName());
        param.put("CARDNOTYPE", "C0514A");
        // Empty health card or patient card ids in the stored session are replaced by a fixed
        // default before sending.
        param.put("INCARDNO", TextUtils.isEmpty(userInfo.healthCardId) ? "00000000" : userInfo.healthCardId);
        param.put("INPATIENTID", TextUtils.isEmpty(userInfo.patientCardId) ? "00000000" : userInfo.patientCardId);
        param.put("INSPECIALKINDDESC", "01");
        param.put("MACHINELOCATION", "ZSSB");
        // Each header value comes from its own loadUserInfo call.
        header.put("SESSIONID", UserSession.loadUserInfo(this).sessionId);
        header.put("USERNAME", UserSession.loadUserInfo(this).userName);

        // Results come back through requestListener, not through a return value.
        new RegisterClassListLoader(requestTask, param, header, this);
    }
    
    public final void hideLoading() {
        // Does nothing when the dialog was never created or is already dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    final void showToast(int resId) {
        // One Toast is kept and its text replaced, so repeated messages update the same toast
        // instead of creating new ones.
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
        }
        toast.show();
    }
    
    @Override
    public final void onResult(Object result) {
        // Any Date passed back through ResultCallback starts a load for that day; other result
        // types are ignored.
        if (result instanceof Date) {
            loadSchedule((Date)result);
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_order_select:
			// The tapped select button carries the doctor's ProfileBean as its tag.
			ProfileBean docInfo = (ProfileBean)v.getTag();
            // setClass retargets the incoming intent itself, so its orderType and other extras
            // travel on together with the added date, doctor_info and deptInfo.
            Intent intent = getIntent().setClass(this, TodayOrderSelectCardActivity.class);
            intent.putExtra("date", DateUtil.format2(selectedDate,DateUtil.DATE_PATTERN));
            intent.putExtra("doctor_info", docInfo);
            intent.putExtra("deptInfo", deptSchedule);
            startActivity(intent);
			break;
		case R.id.settings:
			  if (UserSession.isLoggedIn(this)) {
	            	UserCenterActivity.start(this);
	            } else {
	            	UserLoginActivity.start(this);
	            }
			break;
		case R.id.back:
			// Back hands this activity to ActivityManager under the same "guide_appoint" key it
			// was added with in onCreate.
			ActivityManager.getInstance().removeActivity("guide_appoint", this);
			break;

		default:
			break;
		}
	}

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info_list);

        ActivityManager.getInstance().addActivity("guide_appoint", this);
        
        titleView = (TextView)findViewById(R.id.title);
        titleView.setText(R.string.today_appointment_text);

        backButton = (Button)findViewById(R.id.back);
        backButton.setOnClickListener(this);

        settingsButton = (Button)findViewById(R.id.settings);
        settingsButton.setOnClickListener(this);
        
        dateView = (TextView) findViewById(R.id.tv_order_date);
        prevButton = (Button) findViewById(R.id.iv_prev);
        nextButton = (Button) findViewById(R.id.iv_next);
        selectTimeView = (TextView) findViewById(R.id.select_time_tv);
        // The time selector and its label are hidden, so this screen offers only the day.
        selectTimeView.setVisibility(View.GONE);
        timeLayout = (LinearLayout) findViewById(R.id.time_layout);
        timeLayout.setVisibility(View.GONE);
        
        typeView = (TextView)findViewById(R.id.tv_type);
        listView = (ListView)findViewById(R.id.lv_order_info);
        selectDoctorHint = (TextView)findViewById(R.id.textView5);
        selectDoctorHint.setText("选择就诊人");
        
        Calendar calendar = Calendar.getInstance();
        // Adding zero days leaves the calendar at the current moment, so the default day is today,
        // carrying the current time of day.
        calendar.add(Calendar.DAY_OF_MONTH, 0);
        selectedDate = calendar.getTime();
        progressDialog = new ProgressDialog(this);

        // Without both extras no adapter is set and no request is sent, leaving the list empty and
        // requestTask null.
        if (getIntent().getStringExtra("orderType") != null && getIntent().getSerializableExtra("deptInfo") != null) {
            // 默认展示当天的数据
            weekDays = this.getResources().getStringArray(R.array.week_days);
            String orderType = getIntent().getStringExtra("orderType");
            deptSchedule = (PatientInfo)getIntent().getSerializableExtra("deptInfo");
            typeView.setText(DeptUtils.getMapValue(this, orderType) + getResources().getString(R.string.register));
            // The adapter receives the order type and the deptSchedule.getSex() value as its
            // department text.
            orderAdapter = new OrderInfoDefaultAdapter(this, orderType, deptSchedule.getSex());
            listView.setAdapter(orderAdapter);
            loadSchedule(selectedDate);
        }
    }

    protected void onDestroy() {
        // 未加载数据时没有请求
        if (requestTask != null) {
            // Cancels only the most recent request; if no load ever ran there is nothing to
            // cancel.
            requestTask.cancel();
        }
        super.onDestroy();
    }
}
