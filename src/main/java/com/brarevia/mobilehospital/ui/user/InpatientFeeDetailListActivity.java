/*
 * Shows the fee lines behind one summary entry. The "count" extra is a PaymentDetail: its code
 * goes to the adapter and its description becomes the footer total. The "detail" extra holds the
 * rows, and the back button finishes the screen.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.payment.PaymentDetail;
import com.brarevia.mobilehospital.ui.payment.adapter.InpatientFeeDetailAdapter;

import java.util.ArrayList;

public class InpatientFeeDetailListActivity extends Activity implements View.OnClickListener {

    private ListView listView;

    private InpatientFeeDetailAdapter adapter;

    private TextView totalMoneyView;

    private PaymentDetail feeSummary = null;

    private ArrayList details = null;

    private Button backButton;

    private TextView titleView;

    private FrameLayout settingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_inpatient_fee_detail_list);
        // The caller must supply extras. Each lookup returns null when its key is absent.
        Bundle data = getIntent().getExtras();
        feeSummary = (PaymentDetail) data.getSerializable("count");
        details = (ArrayList) data.getParcelableArrayList("detail");
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("住院每日清单");
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.INVISIBLE);
        listView = (ListView) findViewById(R.id.list_view);
        LayoutInflater lif = getLayoutInflater();
        View footer = lif.inflate(R.layout.inpatient_fee_list_footer, null);
        // As in the summary screen, the footer is added before setAdapter and cannot be selected.
        listView.addFooterView(footer, null, false);
        totalMoneyView = (TextView) footer.findViewById(R.id.total_money);
        totalMoneyView.setText("");
        adapter = new InpatientFeeDetailAdapter(this, feeSummary.getCode());
        listView.setAdapter(adapter);
        // Rows and total are filled only when both extras arrived; otherwise the list stays empty
        // and the footer blank. For example, a description of "3.50" shows as "3.50元".
        if ((feeSummary != null) && (details != null)) {
            adapter.setItems(details);
            totalMoneyView.setText(new StringBuilder(String.valueOf(feeSummary.getDescription())).append("元").toString());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
