/*
 * Shows the confirmation for a same-day registration, using the same order detail layout as the
 * appointment result screen. onCreate reads three serializable extras, binds the views and titles
 * the page. When all three beans are present, it copies their getter values into the fields and
 * looks up the department location in the bundled XML resource. It then always shows the paid
 * state, with the ok, commit, payment type and second tip sections hidden. Navigation only goes
 * home or to the user center or login screen, and pause and resume are reported to MobclickAgent.
 */
package com.brarevia.mobilehospital.ui.order;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.PatientInfo;
import com.brarevia.mobilehospital.bean.patient.ProfileBean;
import com.brarevia.mobilehospital.bean.patient.ScheduleDetailBean;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.main.HomeActivity;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserLoginActivity;
import com.brarevia.mobilehospital.utils.DeptUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 *预约成功后当日挂号
 *
 */
public class TodayOrderDetailActivity extends Activity implements View.OnClickListener {

	private TextView titleView;
	private Button backButton;
	private Button settingsButton;
	private TextView orderTimeView; // 坐诊时间
	private TextView orderNumView; // 排班号
	private TextView orderDeptView; // 科室
	private TextView orderNameView; // 医生
	private TextView orderPriceView; // 费用
	private TextView expertView;
	private TextView addressView;
	private TextView cjbzView; // 是否缴费
	private TextView cjbzDescView; // 是否缴费
	private TextView reservateFlowView;
	private TextView orderIdView; // 门诊预约号

	private RadioButton spotPayRadio; // 现场付款
	private RadioButton aliPayRadio; // 支付宝付款
	private RadioButton cibPayRadio; // 兴业银行卡

	private Button healthcardPayButton; // 健康卡付款
	private Button cashPayButton; // 现金付款
	private TextView detailTitleView; // 当日预约成功页面title
	
	private ProfileBean doctorSchedule;
	private ScheduleDetailBean appointmentInfo;
	private PatientInfo deptSchedule;
	private TextView xnfphView;
	private TextView orderLocationView;
	
	/**
	 * Scans every Department element in R.xml.department. For each one whose departmentName equals
	 * deptName, it appends buildingNumber, floor, area and navigationDepartmentName, separated by
	 * spaces. The scan continues past a match, so several matches are concatenated.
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
                // Stepping the parser on every pass is what lets the loop reach END_DOCUMENT.
                xml.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
		// Parse failures are printed and swallowed, so a failed or unmatched lookup shows the
		// given name itself.
		return TextUtils.isEmpty(location)?deptName:location;
	};
	

	@Override
	public void onClick(View v) {
		// btn_ok and back both open HomeActivity; settings picks the user center or the login
		// screen by session state.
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

		// A missing extra is null; the fill-in block below runs only when all three beans are
		// present.
		deptSchedule = (PatientInfo) getIntent().getSerializableExtra(
				"deptInfo");
		doctorSchedule = (ProfileBean) getIntent().getSerializableExtra(
				"docInfo");
		appointmentInfo = (ScheduleDetailBean ) getIntent().getSerializableExtra("ghInfo");

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.today_appointment_text);

		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(this);

		orderTimeView = (TextView) findViewById(R.id.tv_order_time); // 坐诊时间
		orderNumView = (TextView) findViewById(R.id.tv_order_num); // 排班号
		orderDeptView = (TextView) findViewById(R.id.tv_order_dept); // 科室
		orderNameView = (TextView) findViewById(R.id.tv_order_name); // 医生
		orderPriceView = (TextView) findViewById(R.id.tv_order_price); // 费用
		addressView = (TextView) findViewById(R.id.tv_address);
		cjbzView = (TextView) findViewById(R.id.tv_cjbz); // 是否缴费
		cjbzDescView = (TextView) findViewById(R.id.tv_cjbz_desc);
		reservateFlowView = (TextView) findViewById(R.id.tv_reservate_flow);
		orderIdView = (TextView) findViewById(R.id.tv_order_id); // 门诊预约号

		spotPayRadio = (RadioButton) findViewById(R.id.rb_spot_pay);
		aliPayRadio = (RadioButton) findViewById(R.id.rb_ali_pay);
		cibPayRadio = (RadioButton) findViewById(R.id.rb_cib_pay);

		expertView = (TextView) findViewById(R.id.tv_expert);

		// 就诊地点
		orderLocationView = (TextView) findViewById(R.id.tv_order_location);
		
		xnfphView = (TextView) findViewById(R.id.tv_xnfph);
		
		// 当日预约成功页面title
		detailTitleView = (TextView) findViewById(R.id.detail_title);
		// The success heading is set before the null check, so it shows even when the extras are
		// missing.
		detailTitleView.setText("挂号成功");

		findViewById(R.id.btn_commit).setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);

		healthcardPayButton = (Button) findViewById(R.id.pay_type_healthcard_btn);
		cashPayButton = (Button) findViewById(R.id.pay_type_cash_btn);

		healthcardPayButton.setOnClickListener(this);
		cashPayButton.setOnClickListener(this);

		if (appointmentInfo != null && doctorSchedule != null
				&& deptSchedule != null) {
			
			// The appointment bean's getName fills the time line and getTime fills the number with
			// the 号 suffix. deptSchedule.getSex supplies the department text, which is also the
			// key for the location lookup below.
			orderTimeView.setText(appointmentInfo.getName()); 
			orderNumView.setText(appointmentInfo.getTime() + "号"); 
			orderDeptView.setText(deptSchedule.getSex()); 
			// An empty fee value from getAddress shows as "0元".
			orderPriceView.setText((TextUtils.isEmpty(doctorSchedule
					.getAddress()) ? "0" : doctorSchedule.getAddress())
					+ "元"); // 费用

			// doctorSchedule.getName gives the order type. "zj" shows getEducation, "zb" shows
			// getEmail, a space and getEducation, and any other type leaves the name empty.
			String type = doctorSchedule.getName();
			expertView.setText(DeptUtils.getMapValue(getApplicationContext(), type));
			String expertName = "";
			if (type.equals("zj")) {
				expertName = doctorSchedule.getEducation();
			} else if (type.equals("zb")) {
				expertName = doctorSchedule.getEmail() + " "+doctorSchedule.getEducation();
			}
			orderNameView.setText(expertName);
			// 科室地址
			orderLocationView.setText(getDepartmentLocation(deptSchedule.getSex()));
			
			// The paid state is set unconditionally, with getRemark shown in the xnfph field;
			// there is no unpaid branch on this screen.
			cjbzView.setText("已缴费");
			cjbzView.setTextColor(Color.parseColor("#37A6B3"));
			cjbzDescView.setText("（健康卡账户内扣除）");
			xnfphView.setText(appointmentInfo.getRemark());
			
			// ll_ok is hidden along with the commit and payment sections, so the title-bar back
			// and settings buttons are the way off this screen; tv_tip1 stays visible.
			findViewById(R.id.ll_ok).setVisibility(View.GONE);
			findViewById(R.id.ll_commit).setVisibility(View.GONE);
			findViewById(R.id.pay_type_layout).setVisibility(View.GONE);
			findViewById(R.id.tv_tip2).setVisibility(View.GONE);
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
