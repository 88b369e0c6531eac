/*
 * Shows the outcome of a registration payment. The FLAG extra 0 shows the success views and hides
 * the in-process ones, 1 does the reverse, and any other value leaves the layout defaults. A
 * missing extra reads as -1 and falls in the last case. Back, settings and ok all share one click
 * listener.
 */
package com.brarevia.mobilehospital.ui.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;

//预约成功界面
public class OrderDetailResultActivity extends Activity {

	private TextView titleText;

	private View.OnClickListener backClickListener = new OrderDetailResultClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail_result);
		titleText = (TextView) findViewById(R.id.title);
		titleText.setText("挂号单支付");
		findViewById(R.id.back).setOnClickListener(backClickListener);
		findViewById(R.id.settings).setOnClickListener(backClickListener);
		findViewById(R.id.btn_ok).setOnClickListener(backClickListener);
		
		final int FLAG = getIntent().getIntExtra("FLAG", -1);
		
		if(FLAG == 0){
			findViewById(R.id.tv_order_success).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_order_success).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_order_process).setVisibility(View.GONE);
			findViewById(R.id.ll_order_process).setVisibility(View.GONE);
		}
		else if(FLAG == 1){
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
