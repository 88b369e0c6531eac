/*
 * Hosts the online-payment screen as two tabs in a FragmentTabHost: the first shows
 * PaymentListFragment and the second DepositAmountFragment. onCreate sets the title, gives the
 * back and settings buttons one shared click listener, builds both tab indicators from the same
 * item layout, and then registers a tab-change listener. The first indicator starts with the
 * underline background and the selected text colour. The second starts transparent with its
 * divider hidden.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;

/**
 * 在线缴费Activity
 * 
 */
public class PaymentFragmentActivity extends FragmentActivity {

    /**
     * A single listener instance is shared by the back and settings buttons and is given this
     * activity.
     */
    private View.OnClickListener clickListener = new PaymentFragmentClickListener(this);

    private Button backButton;
    private Button settingsButton;

    FragmentTabHost tabHost;
    /** 标题TextView */
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.online_payment_text);

        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);

        settingsButton = (Button) findViewById(R.id.settings);
        settingsButton.setOnClickListener(clickListener);
        View settinglayout = findViewById(R.id.settinglayout);
        // INVISIBLE rather than GONE keeps the settings area's space in the layout while hiding
        // it.
        settinglayout.setVisibility(View.INVISIBLE);

        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must come before any addTab, since it gives the host the fragment manager and the
        // container id that the tab fragments are placed in.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);


        View display1 = LayoutInflater.from(this).inflate(R.layout.health_tabs_item, null);
        display1.setBackgroundResource(R.drawable.tabhost_title_underline);
        TextView tab1text = (TextView) display1.findViewById(R.id.tv_tabs_item);
        tab1text.setText(R.string.payment_wait_pay_title);
        tab1text.setTextColor(getResources().getColor(R.color.payment_TabHost_select));
        tabHost.addTab(tabHost.newTabSpec("PaymentListFragment").setIndicator(display1),
                        PaymentListFragment.class, null);

        View display2 = LayoutInflater.from(this).inflate(R.layout.health_tabs_item, null);
        TextView tab2text = (TextView) display2.findViewById(R.id.tv_tabs_item);
        tab2text.setText(R.string.payment_prepaid_title);
        // Fully transparent, so only the first tab carries the underline background at start.
        display2.setBackgroundColor(0x00000000);
        display2.findViewById(R.id.tv_tabs_divider).setVisibility(View.GONE);
        tabHost.addTab(tabHost.newTabSpec("InpatientFeeDetailFragment").setIndicator(display2),
                        DepositAmountFragment.class, null);


        // Registered after both tabs are added, so the initial selection made while adding tabs
        // does not reach it.
        tabHost.setOnTabChangedListener(new PaymentFragmentTabChangeListener(this));
    }
}
