/*
 * Shows the inpatient prepaid-deposit detail layout in a window without a title bar. onCreate
 * looks up the confirm button, the name, inpatient-number, prepaid-number and total text views,
 * and the detail layout, and keeps each in a field.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;

/**
 * 住院预交金详情
 * 
 */
public class PrepaidInfoDialogActivity extends Activity {
    /** 确定按钮 */
    private Button determineButton;

    /** 病人姓名 */
    private TextView paymentNameView;
    /** 住院号 */
    private TextView hospitalNumberView;
    /** 预交金流水号 */
    private TextView prepaidNumberView;
    /** 预交金总额 */
    private TextView prepaidTotalView;
    /** view */
    private LinearLayout detailLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, since Android only accepts window
        // features before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_dialog_info);
        
        determineButton = (Button) findViewById(R.id.determine);
        
        paymentNameView = (TextView) findViewById(R.id.payment_name);
        hospitalNumberView = (TextView) findViewById(R.id.payment_hospital_number);
        prepaidNumberView = (TextView) findViewById(R.id.payment_prepaid_number);
        prepaidTotalView = (TextView) findViewById(R.id.payment_prepaid_total);
        detailLayout = (LinearLayout) findViewById(R.id.layout01);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
   
}
