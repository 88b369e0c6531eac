/*
 * Shows the result of paying a prescription bill. onCreate removes the window title, sets a fixed
 * title text, and sends the OK, back and settings clicks to one PaymentResultClickListener. A
 * PrescriptionInfo extra named SaveBillitemsInfo decides which of two layouts is shown. When
 * present, two number fields are filled from that extra.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.payment.PrescriptionInfo;

public 
/**
 * 查询-缴费成功Activity
 * 
 */
class PaymentMethodResultActivity extends Activity {
	
    /** 标题TextView */
    private TextView titleView;
    /** 姓名  */
    private TextView nameView;
    /** 总金额 */
    private TextView amountView;
    /** 票据号 */
    private TextView invoiceNumberView;
    /** 清单号 */
    private TextView priceListNumberView;
	
    /** 点击事件  */
    private View.OnClickListener clickListener = new PaymentResultClickListener(this);
    /** 处方/划价单信息 */
	private PrescriptionInfo billInfo;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method_result);
        
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("划价单缴费");
        nameView = (TextView) findViewById(R.id.tv_name);
        amountView = (TextView) findViewById(R.id.tv_amount);
        invoiceNumberView = (TextView) findViewById(R.id.tv_invoice_number);
        priceListNumberView = (TextView) findViewById(R.id.tv_price_list_number);


        // All three views share the same listener instance, which is given this activity.
        findViewById(R.id.btn_ok).setOnClickListener(clickListener);
        findViewById(R.id.back).setOnClickListener(clickListener);
        findViewById(R.id.settings).setOnClickListener(clickListener);
		// With a bill extra the success views are shown with its receipt and flow numbers; without
		// one the processing views are shown instead.
		billInfo = (PrescriptionInfo) getIntent().getSerializableExtra("SaveBillitemsInfo");
		
		// 划价单信息
        if (billInfo != null) {
        	// The invoice-number view is filled from billInfo.dosage and the price-list-number
        	// view from billInfo.doctor.
        	invoiceNumberView.setText(billInfo.dosage);
        	priceListNumberView.setText(billInfo.doctor);
        	findViewById(R.id.tv_order_success).setVisibility(View.VISIBLE);
        	findViewById(R.id.ll_order_success).setVisibility(View.VISIBLE);
        	findViewById(R.id.tv_order_process).setVisibility(View.GONE);
        	findViewById(R.id.ll_order_process).setVisibility(View.GONE);
        }else{
        	findViewById(R.id.tv_order_success).setVisibility(View.GONE);
        	findViewById(R.id.tv_order_process).setVisibility(View.VISIBLE);
        	findViewById(R.id.ll_order_success).setVisibility(View.GONE);
        	findViewById(R.id.ll_order_process).setVisibility(View.VISIBLE);
        	
        }
    }
    
    
    
    @Override
	protected void onDestroy(){
        super.onDestroy();
    }
   
}
