/*
 * Shows the doctors that can be booked for one department and appointment class on a single clinic
 * date, and lets the user move that date a day at a time, pick it on a calendar screen, or open
 * the number screen for a doctor. onCreate reads the "orderType" and "deptInfo" extras, picks a
 * start date from the current time and calls loadDate; the arrow buttons, the calendar result and
 * onResult also go through loadDate. loadDate sets selectedDate, shows a spinner, rewrites the
 * date label and starts a DoctorListTask. canMovePrev and canMoveNext bound how far the arrows can
 * go.
 */
package com.brarevia.mobilehospital.ui.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.patient.DeptInfo;
import com.brarevia.mobilehospital.bean.patient.DoctorInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.network.task.DoctorListTask;
import com.brarevia.mobilehospital.ui.calendar.CalendayActivity;
import com.brarevia.mobilehospital.ui.order.adapter.OrderInfoAdapter;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;
import com.brarevia.mobilehospital.utils.ActivityManager;
import com.brarevia.mobilehospital.utils.DateUtil;
import com.brarevia.mobilehospital.utils.DeptUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class OrderInfoListActivity extends FragmentActivity implements View.OnClickListener,com.brarevia.mobilehospital.callback.ResultCallback {

	private String orderType;
	private DeptInfo deptInfo;
	private String[] weekDays;
	private Date selectedDate;
	private String dateText;
	private TextView titleView;
    private Button backButton;
    private Button settingsButton;
	private TextView dateView;
	private Button prevButton;
	private Button nextButton;
	private TextView typeView;
    ListView orderList;
	OrderInfoAdapter adapter;
	private ProgressDialog progressDialog;
    private int timeFlag; // 当前时间在 12:30-17:30 之间为 1，否则为 -1

    /**
     * Built once with this activity and shared by every request; loadDate wraps it in a fresh
     * HttpResultListener each time.
     */
    private ResultCallback responseListener = new OrderInfoListRequestCallback(this);
    /**
     * Each load replaces this field, so only the most recent request listener can be cancelled in
     * onDestroy.
     */
    private HttpResultListener requestTask;
	
	/**
	 * timeFlag is fixed when the activity object is built and is not recomputed, so crossing 12:30
	 * or 17:30 while the screen is open does not change it. Example: at 17:30 the value is 1730,
	 * which fails now < 1730, so the flag is -1.
	 */
	public OrderInfoListActivity(){
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		// Removing the colon turns the clock into a number, e.g. "09:05" becomes "0905" and
		// Integer.valueOf gives 905.
		String time = format.format(new Date()).replace(":", "");
		int now = Integer.valueOf(time);
		timeFlag = (now >= 1230 && now < 1730) ? 1 : -1;
	}
	
	private Toast toast;
	final void showToast(final int resID) {
		if (toast == null) {
			toast = Toast.makeText(this.getApplicationContext(), resID, Toast.LENGTH_SHORT);
		} else {
			toast.setText(resID);
		}
		toast.show();
	}

	private void loadDate(Date date) {
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading_text));
		progressDialog.show();
		// selectedDate changes before the request is sent, so the move checks and a doctor click
		// use the new day even while the reply is pending.
		selectedDate = date;
		StringBuilder builder = new StringBuilder();
		builder.append(DateUtil.format2(date, DateUtil.DATE_PATTERN));
		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so after the decrement
		// Sunday reads weekDays[0] and the array must start on Sunday. With fewer than seven
		// entries the label shows the date alone.
		if (weekDays != null && weekDays.length >= 7) {
			builder.append(" ");
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			int day = cal.get(Calendar.DAY_OF_WEEK);
			day--;
			builder.append(weekDays[day]);
		}
		dateView.setText(builder.toString());

		requestTask = new HttpResultListener(responseListener);

		HashMap<String, String> post = new HashMap<String, String>();
        UserInfo ui = UserSession.loadUserInfo(this);
            post.put("SESSIONID", ui.sessionId);
            post.put("USERNAME", ui.userName);
            post.put("INDEPARTMENTID", deptInfo.departmentId);
            post.put("INRESERVATECLASSID", getIntent().getStringExtra("orderType"));
            post.put("INCLINICDATE", DateUtil.format2(selectedDate, DateUtil.DATE_PATTERN));
            post.put("CARDNOTYPE", "C0514A");
                // An empty health or patient card id is sent as eight zeros.
                post.put("INCARDNO", TextUtils.isEmpty(ui.healthCardId) ? "00000000" : ui.healthCardId);
            post.put("INPATIENTID", TextUtils.isEmpty(ui.patientCardId) ? "00000000" : ui.patientCardId);
            post.put("INSPECIALKINDDESC", "01");
            post.put("MACHINELOCATION", "");
		// The task receives requestTask, which wraps responseListener, so the doctor list reply is
		// handled there.
		new DoctorListTask(requestTask, post, this);
	}
	
	/**
	 * Returns true when selectedDate is before midnight 28 days from now. Example: with today as
	 * day D, a selectedDate on D+27 passes; one on D+28 fails, because no time on that day is
	 * before its own midnight.
	 */
	private boolean canMoveNext() {
		boolean isOverMonthNum = false;
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, 28);
		SimpleDateFormat beforeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()); 
		try {
			// Formatting and re-parsing with "yyyy-MM-dd" drops the time of day, leaving local
			// midnight; canMovePrev does the same for tomorrow.
			Date over = beforeFormat.parse(beforeFormat.format(cal.getTime()));//转化为标准时间格式的日期对象
			if (selectedDate.getTime() < over.getTime()) {
				isOverMonthNum = true;
			}
		}  catch (ParseException e) {
				e.printStackTrace();  
		}
		return isOverMonthNum;
    }
    /**
     * Returns true only when selectedDate is after tomorrow's midnight and either its previous day
     * is not today, or it is today and timeFlag is not 1. Example: at 14:00 (flag 1) onCreate
     * selects tomorrow at 14:00; its previous day is today, so going back is refused, while at
     * 09:00 (flag -1) a selectedDate of tomorrow at 09:00 may go back.
     */
    private boolean canMovePrev() {
        boolean isFuture = false;

        //比较是否大于后一天
        Calendar cal=Calendar.getInstance();
        cal.add(Calendar.DATE,1);
        SimpleDateFormat beforeFormat=new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
        try {
            Date beforeDate = beforeFormat.parse(beforeFormat.format(cal.getTime()));
            // The comparison is strict, so a selectedDate at exactly tomorrow's midnight, as a day
            // parsed in onActivityResult would be, yields false.
            if(selectedDate.getTime() > beforeDate.getTime()){
                //大于后一天，再跟今天相比较
            	//大于当前日期，再比较时间模式1，若当前点不在 12:30-17:30，且现在跟选中显示的时间相等，返回true;
            	//模式2:跟今天对比，如果值得差不是一天，则可以查看
            	Calendar calPreDay=Calendar.getInstance();
            	calPreDay.setTime(selectedDate);
            	calPreDay.add(Calendar.DATE,-1);
            	Date preDay=calPreDay.getTime();
            	
            	Calendar calToday=Calendar.getInstance();
            	calToday.add(Calendar.DATE,0);
            	Date today=calToday.getTime();
            	Calendar calNow=Calendar.getInstance();
            	calNow.setTime(preDay);
            	Calendar calTom=Calendar.getInstance();
            	calTom.setTime(today);
            	// Only year, month and day are compared, so the time of day on either side does
            	// not matter.
            	boolean isSameDay=calNow.get(Calendar.YEAR)==calTom.get(Calendar.YEAR)&&
            			calNow.get(Calendar.MONTH)==calTom.get(Calendar.MONTH)&&
            			calNow.get(Calendar.DATE)==calTom.get(Calendar.DATE);
            	if(isSameDay){//当前选中为明天
            		if(timeFlag != 1){//为1 则表示当前点在 12:30-17:30
            			isFuture = true;
            		}
            	}else {//若不是同一天则肯定大于今天
            		isFuture = true;
            	}
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isFuture;
    }
    /**
     * The start day is tomorrow when timeFlag is 1 and today otherwise, keeping the current time
     * of day. If either intent extra is missing, weekDays, deptInfo and adapter stay null and no
     * list is loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info_list);
        ActivityManager.getInstance().addActivity("guide_appoint", this);
        titleView = (TextView)findViewById(R.id.title);
        titleView.setText(R.string.make_appointment_text);

        backButton = (Button)findViewById(R.id.back);
        backButton.setOnClickListener(this);

        settingsButton = (Button)findViewById(R.id.settings);
        settingsButton.setOnClickListener(this);

        dateView = (TextView)findViewById(R.id.tv_order_date);
        dateView.setOnClickListener(this);

        prevButton = (Button)findViewById(R.id.iv_prev);
        prevButton.setOnClickListener(this);

        nextButton = (Button)findViewById(R.id.iv_next);
        nextButton.setOnClickListener(this);

        typeView = (TextView)findViewById(R.id.tv_type);
        
        orderList = (ListView)findViewById(R.id.lv_order_info);
        Calendar c = Calendar.getInstance();
        if(timeFlag==1) {
           c.add(Calendar.DATE,1);
           selectedDate = c.getTime();
        }else {
           c.add(Calendar.DATE,0);
           selectedDate = c.getTime();
        }
        // dateText is what the calendar screen receives as "selectedCal"; only onActivityResult
        // updates it, so the arrow buttons do not change the day the calendar opens on.
        dateText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(selectedDate);
        
        progressDialog = new ProgressDialog(this);
        
        if (getIntent().getStringExtra("orderType") != null && getIntent().getSerializableExtra("deptInfo") != null) {
            weekDays = getResources().getStringArray(R.array.week_days);
            this.orderType = getIntent().getStringExtra("orderType");
            deptInfo = (DeptInfo)getIntent().getSerializableExtra("deptInfo");

        // The label joins the DeptUtils value for the class with the register string;
        // String.valueOf writes "null" if that value is null.
        typeView.setText(new StringBuilder(String.valueOf(DeptUtils.getMapValue(this, orderType))).append(getResources().getString(R.string.register)).toString());
        adapter = new OrderInfoAdapter(this, orderType);
        orderList.setAdapter(adapter);
        loadDate(selectedDate);
        }
     }

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
	        case R.id.back:
	        	// Leaves the "guide_appoint" group this screen joined in onCreate.
	        	ActivityManager.getInstance().removeActivity("guide_appoint", this);
	            break;

	        case R.id.tv_order_date:
	        	Intent intent = new Intent(this, CalendayActivity.class);
	        	intent.putExtra("type", 1);
	        	intent.putExtra("selectedCal", dateText);
	        	startActivityForResult(intent, 1001);
	        	break;
	        	
	        case R.id.iv_prev:
	        if(canMovePrev()) {
	        	// Replaces the adapter holding the previous day's rows before the new load starts.
	        	adapter = new OrderInfoAdapter(this, orderType);
	            orderList.setAdapter(adapter);
	        	Date date = DateUtil.addDays(selectedDate, -1);
	        	loadDate(date);
	        }else {
	        	Toast.makeText(OrderInfoListActivity.this, R.string.can_not_order, Toast.LENGTH_SHORT).show();	
	        }
	            break;

	        case R.id.iv_next:
	        if(canMoveNext()) {
	        	adapter = new OrderInfoAdapter(this, orderType);
	            orderList.setAdapter(adapter);
	        	Date nextDate = DateUtil.addDays(selectedDate, 1);
	        	loadDate(nextDate);
	        } else {
	        	Toast.makeText(OrderInfoListActivity.this, R.string.can_not_order, Toast.LENGTH_SHORT).show();	
	        }
	            break;

	        case R.id.bt_order_select:
	            // The clicked button's tag must hold a DoctorInfo, or the cast throws.
	            DoctorInfo doctorInfo = (DoctorInfo)v.getTag();
	            // Reusing this activity's own intent carries the "orderType" and "deptInfo" extras
	            // forward; only the target class, the date and the doctor are added.
	            Intent oIntent = getIntent().setClass(this, OrderNumListActivity.class);
	            oIntent.putExtra("date", DateUtil.format2(selectedDate, DateUtil.DATE_PATTERN));
	            oIntent.putExtra("doctor_info", doctorInfo);
	            startActivity(oIntent);
	            break;

	        case R.id.settings:
	            if (UserSession.isLoggedIn(OrderInfoListActivity.this)) {
	                UserCenterActivity.start(OrderInfoListActivity.this);
	            } else {
	                UserLoginActivity.start(OrderInfoListActivity.this);
	            }
	            break;
	    }
	}
	
	@Override
	public final void onResult(Object result) {
		if (result instanceof Date) {
			loadDate((Date)result);
		}
	}

	public final void dismissProgress() {
		// Does nothing when the dialog is null or already closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picked day arrives as "yyyy-MM-dd", so the parsed date sits at local midnight.
		// dateText is stored before parsing, and a parse failure only prints the message and keeps
		// the current list.
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()); 
			dateText = data.getStringExtra("date");
			try {
				Date date = format.parse(dateText);
				loadDate(date);
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (requestTask != null) {
			requestTask.cancel();
		}
		super.onDestroy();
	}
}
