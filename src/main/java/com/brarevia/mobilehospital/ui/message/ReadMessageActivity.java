/*
 * List screen that shows one message built locally through an UnreadMessageAdapter, with nothing
 * loaded from the network. The back button closes it via ReadMessageClickListener, the settings
 * area is hidden, and analytics sessions follow pause and resume.
 */
package com.brarevia.mobilehospital.ui.message;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.AddressInfo;
import com.brarevia.mobilehospital.bean.ReportList;
import com.brarevia.mobilehospital.ui.message.adapter.UnreadMessageAdapter;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReadMessageActivity extends ListActivity {


    private Button backButton;


    ReportList data;
    private UnreadMessageAdapter adapter;
    private FrameLayout settingLayout;


    private View.OnClickListener clickListener = new ReadMessageClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_message);
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);
        settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.INVISIBLE);
        adapter = new UnreadMessageAdapter(this);
        // AddressInfo is reused as a message: province holds the title, city the body and district
        // the timestamp, the same mapping UnreadMessageFragment puts into the detail extras.
        ArrayList newList = new ArrayList();
        AddressInfo item = new AddressInfo();
        item.province = "您已成功预定！";
        item.city = "你预定的是2016年5月20号的大铁棍医院铜主任的骨科。。。";
        // The timestamp is the current time in yyyy-MM-dd HH:mm:ss form, so a message built at
        // 9:05:07 in the morning shows 09:05:07 after the date.
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sim.format(new Date());
        item.district = time;
        newList.add(item);
        adapter.setItems(newList);
        setListAdapter(adapter);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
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
}
