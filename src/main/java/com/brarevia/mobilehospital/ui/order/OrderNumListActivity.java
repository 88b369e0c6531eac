/*
 * Lists the appointment numbers of the doctor chosen on the previous screen and passes the chosen
 * one on to the card screen. onCreate takes the "doctor_info" extra, splits its appointNo text on
 * ";" into entries and each entry on "|" into fields, sorts the rows by the number in the first
 * field and gives them to the adapter. Confirming a number needs a logged-in user; the intent
 * received here is reused, so earlier extras travel on with the number.
 */
package com.brarevia.mobilehospital.ui.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.DoctorInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.ui.order.adapter.OrderNumAdapter;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;
import com.brarevia.mobilehospital.utils.ActivityManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class OrderNumListActivity extends Activity implements View.OnClickListener{

    /**
     * Extra key under which the chosen number is passed to the card screen.
     */
    private static final String INYYNO = "INYYNO";
    private ResultCallback responseListener = new OrderNumListRequestCallback(this);
	private ProgressDialog progressDialog;
    private OrderNumAdapter adapter;
    private DoctorInfo doctorInfo;

    private ListView numberList;
    private Button backButton;
    private Button settingsButton;

    private TextView titleView;

	private HttpResultListener requestTask;

    private Toast toast;

    final void showToast(final int resID) {
        if (toast == null) {
            toast = Toast.makeText(this.getApplicationContext(), resID, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resID);
        }
        toast.show();
    }
    /**
     * Example: "3|x" and "1|y" become {"3","x"} and {"1","y"} and come back as {"1","y"},
     * {"3","x"}. A first field that is not an integer throws NumberFormatException; equal numbers
     * keep their input order, since rows swap only on a strict greater-than.
     */
    private static ArrayList parseNumbers(String resp[]){
    	ArrayList arrays = new ArrayList();
    	for(int i=0;i<resp.length ;i++){
    		// String.split takes a regular expression, so the pipe must be escaped.
    		arrays.add(resp[i].split("\\|"));
    	}
    	//冒泡排序
    	for(int i=0;i<arrays.size()-1;i++){
    		// Each outer pass moves the largest remaining number to the end, so the inner loop
    		// stops i places earlier.
    		for(int j=0;j<arrays.size()-i-1;j++){
    			 if(Integer.parseInt(((String[])arrays.get(j))[0])>Integer.parseInt(((String[])arrays.get(j+1))[0])){
				    String[] temp = (String[]) arrays.get(j);
					arrays.set(j,(String[])arrays.get(j+1));
					arrays.set(j+1, temp);
				 }
    		}
    	}
    	return arrays;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_num_list);
        ActivityManager.getInstance().addActivity("guide_appoint", this);
        titleView = (TextView)findViewById(R.id.title);
        titleView.setText(R.string.select_number);

        backButton = (Button)findViewById(R.id.back);
        backButton.setOnClickListener(this);

        settingsButton = (Button)findViewById(R.id.settings);
        settingsButton.setOnClickListener(this);

        numberList = (ListView)findViewById(R.id.lv_order_num);
        adapter = new OrderNumAdapter(this);
        numberList.setAdapter(adapter);

        progressDialog = new ProgressDialog(this);
        doctorInfo = (DoctorInfo)getIntent().getSerializableExtra("doctor_info");
        // Without a doctor or an appointNo the list stays empty.
        if (doctorInfo != null && doctorInfo.appointNo != null) {
        	// String.split drops trailing empty strings, so a final ";" adds no empty entry.
        	String response[] = doctorInfo.appointNo.split(";");
   
        	ArrayList arrays =  parseNumbers(response);
            adapter.setItems(arrays);
        }
    }

    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
				// Leaves the "guide_appoint" group shared with the doctor list screen.
				ActivityManager.getInstance().removeActivity("guide_appoint", this);
                break;

            case R.id.bt_order_confirm:
                if (UserSession.isLoggedIn(OrderNumListActivity.this)) {
                    // The clicked view's tag text is the number; "date" is copied from this same
                    // intent, so its value is unchanged.
                    Intent intent = getIntent();
                    intent.setClass(this, OrderSelectCardActivity.class);
                    intent.putExtra(INYYNO, v.getTag().toString()); // 预约号
                    intent.putExtra("date", getIntent().getStringExtra("date")); //预约时间
                    startActivity(intent);
                } else {
                    Toast.makeText(OrderNumListActivity.this, R.string.forbidden_order_without_login, Toast.LENGTH_LONG).show();
                    UserLoginActivity.start(OrderNumListActivity.this);
                }
                break;

            case R.id.settings:
                if (UserSession.isLoggedIn(OrderNumListActivity.this)) {
                    UserCenterActivity.start(OrderNumListActivity.this);
                } else {
                    UserLoginActivity.start(OrderNumListActivity.this);
                }
                break;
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
