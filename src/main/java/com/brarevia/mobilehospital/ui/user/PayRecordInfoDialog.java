/*
 * Shows one payment record as a titled list of label and value rows, and closes when the confirm
 * button is tapped. onCreate reads a PatientInfo from the PAYMENT_RECORDS extra and uses its id to
 * pick one of three setups: registration, bill or prepayment. Each setup changes the title and the
 * row labels and marks one value red.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.payment.PatientInfo;

public class PayRecordInfoDialog extends Activity implements View.OnClickListener{
	private TextView titleView;
	private TextView paymentNameView;
	private TextView item2NameView;
	private TextView item2InfoView;
	private TextView item3NameView;
	private TextView item3InfoView;
	private TextView item4NameView;
	private TextView item4InfoView;
	private TextView item5NameView;
	private TextView item5InfoView;
	private TextView item6NameView;
	private TextView item6InfoView;
	private TextView item7NameView;
	private TextView item7InfoView;
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.determine:
			this.finish();
			break;
		default:
			break;
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, or Android throws when the window feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay_record);
        titleView = (TextView) findViewById(R.id.title);
        paymentNameView = (TextView) findViewById(R.id.payment_name);
        item2NameView = (TextView) findViewById(R.id.item_2_name);
        item3NameView = (TextView) findViewById(R.id.item_3_name);
        item4NameView = (TextView) findViewById(R.id.item_4_name);
        item5NameView = (TextView) findViewById(R.id.item_5_name);
        item6NameView = (TextView) findViewById(R.id.item_6_name);
        item7NameView = (TextView) findViewById(R.id.item_7_name);
        item2InfoView = (TextView) findViewById(R.id.item_2_info);
        item3InfoView = (TextView) findViewById(R.id.item_3_info);
        item4InfoView = (TextView) findViewById(R.id.item_4_info);
        item5InfoView = (TextView) findViewById(R.id.item_5_info);
        item6InfoView = (TextView) findViewById(R.id.item_6_info);
        item7InfoView = (TextView) findViewById(R.id.item_7_info);
        findViewById(R.id.determine).setOnClickListener(this);
        Intent intent = getIntent();
        // The extra must be present and have a non-null id; otherwise the equals calls below throw
        // NullPointerException.
        PatientInfo patientInfo = (PatientInfo) intent.getSerializableExtra("PAYMENT_RECORDS");
        // Id "0" keeps the layout's default labels, sets the title and marks row 2's value red.
        if(patientInfo.id.equals("0")){ //挂号记录信息
        	titleView.setText(R.string.dialog_pay_record_register);
        	item2InfoView.setTextColor(Color.RED);
        }else if(patientInfo.id.equals("1")){   //账单记录信息
        	titleView.setText(R.string.dialog_pay_record_pay);
        	item2NameView.setText(R.string.dialog_pay_record_pay_ID);
        	item3NameView.setText(R.string.dialog_pay_record_deparment);
        	item4NameView.setText(R.string.dialog_pay_record_doctor);
        	item5NameView.setText(R.string.payment_prepaid_amount);
        	item5InfoView.setTextColor(Color.RED);
        }else if(patientInfo.id.equals("2")){  //预缴费信息
        	titleView.setText(R.string.dialog_pay_record_prepaid);
        	findViewById(R.id.linear_5).setVisibility(View.GONE);
        	findViewById(R.id.linear_6).setVisibility(View.GONE);
        	findViewById(R.id.linear_7).setVisibility(View.GONE);
        	findViewById(R.id.linear_8).setVisibility(View.VISIBLE);
        	item2NameView.setText(R.string.payment_hospital_number);
			item3NameView.setText(R.string.payment_prepaid_amount);
			item4NameView.setText(R.string.dialog_pay_record_state);
        	item3InfoView.setTextColor(Color.RED);
        }
    }
}
