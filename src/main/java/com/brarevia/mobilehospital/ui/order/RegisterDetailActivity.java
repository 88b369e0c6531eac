/*
 * Shows the result screen for a registration, filled entirely from serializable intent extras read
 * in onCreate. When both the doctor and department beans are present, onCreate fills the time,
 * number, department, fee, type, name and location fields. It also parses the pipe-separated
 * "inYyNo" extra, sets the payment status from ghInfo and switches the layout to its result state.
 * Otherwise the bound views keep their layout defaults. Taps lead home or to the user center or
 * login screen, and pause and resume are reported to MobclickAgent.
 */
package com.brarevia.mobilehospital.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.AppointInfo;
import com.brarevia.mobilehospital.bean.patient.DeptInfo;
import com.brarevia.mobilehospital.bean.patient.DoctorInfo;
import com.brarevia.mobilehospital.bean.patient.ExamBean;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.main.HomeActivity;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;
import com.brarevia.mobilehospital.utils.DateUtils;
import com.brarevia.mobilehospital.utils.DeptUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class RegisterDetailActivity extends Activity implements View.OnClickListener {
	
    private TextView titleView;
    private Button backButton;
    private Button settingsButton;
    private TextView orderTimeView;
    private TextView orderNumView;
    private TextView orderDeptView;
    private TextView orderNameView;
    private TextView orderPriceView;
    private TextView expertView;
    private TextView addressView;
    private TextView cjbzView;
    private TextView cjbzDescView;
    private TextView reservateFlowView;
    private TextView orderIdView;
    
	private DeptInfo deptInfo;
	private DoctorInfo doctorInfo;
	private ExamBean regInfo;
	private AppointInfo ghInfo;

	private TextView detailTitleView;

	private TextView xnfphView;

	private TextView orderLocationView;
	
	/**
	 * Walks the R.xml.department parser event by event. Every Department start tag whose
	 * departmentName equals deptName appends its buildingNumber, floor, area and
	 * navigationDepartmentName, joined by single spaces. The scan does not stop at a match, so two
	 * matching elements end up in one string.
	 */
	private String getDepartmentLocation(String deptName){
		String location ="";
		try {
            XmlResourceParser xml = getResources().getXml(R.xml.department);
            while (xml.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (xml.getEventType() == XmlResourceParser.START_TAG) {
                    if (xml.getName().equals("Department")) {
					  if(xml.getAttributeValue(null, "departmentName").equals(deptName)){
						  location+=xml.getAttributeValue(null, "buildingNumber")+" "+xml.getAttributeValue(null, "floor")+" "+
						  			xml.getAttributeValue(null, "area")+" "+xml.getAttributeValue(null, "navigationDepartmentName");
					  }
                    }
                }
                // Advancing at the end of every pass is what moves the loop toward END_DOCUMENT;
                // without it the same event would be read forever.
                xml.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
		// Parse errors are only printed, so a failed or unmatched lookup leaves location empty and
		// the plain department name is shown instead.
		return TextUtils.isEmpty(location)?deptName:location;
	};

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is handed on without checking requestCode or resultCode.
		DateUtils.showPayResult(this, data);
	};

	@Override
	public void onClick(View v) {
		// btn_ok and back both open HomeActivity; settings opens the user center when a session is
		// logged in, and the login screen otherwise.
		switch (v.getId()) {
		case R.id.btn_ok:
			HomeActivity.launch(this);
			break;
		case R.id.settings:
			if (UserSession.isLoggedIn(this)) {
				UserCenterActivity.start(this);
			} else {
				UserLoginActivity.start(this);
			}
			break;
		case R.id.back:
			HomeActivity.launch(this);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
        
		// A missing extra comes back null; the fill-in block below runs only when doctor_info and
		// deptInfo are both present.
		doctorInfo = (DoctorInfo) getIntent().getSerializableExtra("doctor_info");
		deptInfo = (DeptInfo) getIntent().getSerializableExtra("deptInfo");
		regInfo = (ExamBean) getIntent().getSerializableExtra("regInfo");
		ghInfo = (AppointInfo) getIntent().getSerializableExtra("ghInfo");
		// 标题
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(R.string.make_appointment_text);
		// 返回
		backButton = (Button)findViewById(R.id.back);
		backButton.setOnClickListener(this);
		// 右侧按钮
		settingsButton = (Button)findViewById(R.id.settings);
		settingsButton.setOnClickListener(this);
		
		orderTimeView = (TextView)findViewById(R.id.tv_order_time);
		orderNumView = (TextView)findViewById(R.id.tv_order_num);
		orderDeptView = (TextView)findViewById(R.id.tv_order_dept);
		orderNameView = (TextView)findViewById(R.id.tv_order_name);
		orderPriceView = (TextView)findViewById(R.id.tv_order_price);
		addressView = (TextView)findViewById(R.id.tv_address);
		cjbzView = (TextView)findViewById(R.id.tv_cjbz);
		cjbzDescView = (TextView) findViewById(R.id.tv_cjbz_desc);
		reservateFlowView = (TextView)findViewById(R.id.tv_reservate_flow);
		orderIdView = (TextView)findViewById(R.id.tv_order_id);//获取门诊预约号
		
		expertView = (TextView)findViewById(R.id.tv_expert);
		detailTitleView=(TextView) findViewById(R.id.detail_title);
		
		xnfphView = (TextView) findViewById(R.id.tv_xnfph);
		
		// 就诊地点
		orderLocationView = (TextView) findViewById(R.id.tv_order_location);
		
		findViewById(R.id.btn_commit).setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);
				
		if(doctorInfo != null && deptInfo != null) {
			
			detailTitleView.setText("缴费成功");
			
			orderTimeView.setText(doctorInfo.seeTime); // 坐诊时间
			orderDeptView.setText(deptInfo.departmentName); // 科室名称
			// An empty or null registerFee shows as "0元"; any other fee text is shown as is with
			// the 元 suffix.
			orderPriceView.setText((TextUtils.isEmpty(doctorInfo.registerFee)? "0" : doctorInfo.registerFee) + "元"); // 挂号费用
			
			// orderType picks the label through DeptUtils and also picks the name: "zj" shows
			// doctorName, "zb" shows specialDisease, and any other type leaves the name empty.
			String type = getIntent().getStringExtra("orderType");
			expertView.setText(DeptUtils.getMapValue(getApplicationContext(), type));
			String expertName = "";
			if (type.equals("zj")) {
				expertName = doctorInfo.doctorName;
			} else if (type.equals("zb")) {
				expertName = doctorInfo.specialDisease;
			}
            orderNameView.setText(expertName);
            
            // 科室地址
            orderLocationView.setText(getDepartmentLocation(deptInfo.departmentName));
            
            String yYnoString = getIntent().getStringExtra("inYyNo");
            if (yYnoString != null) {
            	// The split is on a literal pipe. For "5|X|Y" the number shows "5号", and the time
            	// line becomes the date extra, the DeptUtils label for seeTime and "X", replacing
            	// the raw seeTime set above; "Y" becomes the outpatient appointment id. With fewer
            	// than two parts the raw seeTime stays.
            	String[] strings = yYnoString.split("\\|");
            	if (strings != null && strings.length >= 2) {
            		orderNumView.setText(strings[0] + "号"); // 号码
            		orderTimeView.setText(getIntent().getStringExtra("date") + " " + DeptUtils.getMapValue(getApplicationContext(), doctorInfo.seeTime) + " " + strings[1]); //时间
            		if (strings.length >= 3) {
            			orderIdView.setText(strings[2]);// 门诊预约号
            		}
            	}
            }
			
			addressView.setText(regInfo.time);
            
			// A non-empty ghInfo.preNo counts as paid: teal status, the deduction note, and preNo
			// in the xnfph field. A missing ghInfo or an empty preNo gives the red unpaid status
			// and hides the layout_outpreno row.
			if(ghInfo != null && !TextUtils.isEmpty(ghInfo.preNo)) {
				cjbzView.setText("已缴费");
				cjbzView.setTextColor(Color.parseColor("#37A6B3"));
				cjbzDescView.setText("（健康卡账户内扣除）");
				
				xnfphView.setText(ghInfo.preNo);
			}else{ // 为未缴费
				cjbzView.setText("未缴费");
				cjbzView.setTextColor(Color.RED);
				cjbzDescView.setText("（健康卡余额不足）");
				findViewById(R.id.layout_outpreno).setVisibility(View.GONE);
			}
			// Puts the screen in its result state: the commit row, the payment type selector and
			// both tips are hidden, and the ok row is shown.
			findViewById(R.id.ll_commit).setVisibility(View.GONE);
			findViewById(R.id.ll_ok).setVisibility(View.VISIBLE);
			findViewById(R.id.pay_type_layout).setVisibility(View.GONE);// 付款类型
			findViewById(R.id.tv_tip1).setVisibility(View.GONE);
			findViewById(R.id.tv_tip2).setVisibility(View.GONE);

			reservateFlowView.setText(regInfo.name); // 就诊流程
			
		}
	}
	
	protected void onDestroy() {
		super.onDestroy();
	}
	
	protected void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	};

	protected void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	};
}
