/*
 * Result screen for an inpatient deposit. The FLAG extra picks which of two layout sections is
 * visible: 0 shows the success block and 1 shows the in-process block. The back, settings and OK
 * views share one DepositAmountResultClickListener.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;

public class DepositAmountResultActivity extends Activity {

	private TextView titleView;
	private TextView nameView;
	private TextView amountView;
	private TextView hospitalNumberView;
	private TextView numberView;
	private TextView balanceView;
	
	private View.OnClickListener clickListener = new DepositAmountResultClickListener(this);
	/**
	 * launch always passes FLAG 1, so screens started this way show the in-process section.
	 */
	public static void launch(Context context){
		Intent intent = new Intent(context, DepositAmountResultActivity.class);
		intent.putExtra("FLAG", 1);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit_amount_result);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("住院预交金");
		nameView = (TextView) findViewById(R.id.tv_name);
		amountView = (TextView) findViewById(R.id.tv_amount);
		hospitalNumberView = (TextView) findViewById(R.id.tv_hospital_number);
		numberView = (TextView) findViewById(R.id.tv_number);
		balanceView = (TextView) findViewById(R.id.tv_balance);
		
		findViewById(R.id.back).setOnClickListener(clickListener);
		findViewById(R.id.settings).setOnClickListener(clickListener);
		findViewById(R.id.btn_ok).setOnClickListener(clickListener);
		// A missing extra reads as -1, which matches neither branch, so both sections keep the
		// visibility set in the layout file.
		int isSucess = getIntent().getIntExtra("FLAG", -1);
		
		if(isSucess == 0){
			findViewById(R.id.tv_order_success).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_order_success).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_order_process).setVisibility(View.GONE);
			findViewById(R.id.ll_order_process).setVisibility(View.GONE);
		}else if(isSucess ==1){
			findViewById(R.id.tv_order_success).setVisibility(View.GONE);
			findViewById(R.id.tv_order_process).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_order_success).setVisibility(View.GONE);
			findViewById(R.id.ll_order_process).setVisibility(View.VISIBLE);
		}
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
