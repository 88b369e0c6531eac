package com.brarevia.mobilehospital.ui.message;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.AddressInfo;
import com.brarevia.mobilehospital.bean.NamePhone;
import com.brarevia.mobilehospital.bean.ReportList;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.DepartmentLoader;
import com.brarevia.mobilehospital.ui.message.adapter.SystemMessageAdapter;
import com.brarevia.mobilehospital.ui.message.adapter.UnreadMessageAdapter;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Unread-message list that shows one built-in item, then shows a progress dialog and starts a
 * load.
 */
public class UnreadMessageActivity extends ListActivity {

    private ProgressDialog progressDialog;
    private SystemMessageAdapter itemAdapter;
    private HttpResultListener loader;

    private Button backButton;

    UnreadMessageAdapter adapter;
    ReportList data;


    private FrameLayout settingLayout;

    private ResultCallback callback = new UnreadMessageCallback(this);

    private View.OnClickListener clickListener = new UnreadMessageBackListener(this);


    /**
     * Only valid after onCreate has created the dialog; before that progressDialog is null.
     */
    public final void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_health);
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);


        settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.INVISIBLE);
        ArrayList newList = new ArrayList();
        adapter = new UnreadMessageAdapter(this);
        // The adapter is attached before items are set, and setItems then refreshes the list.
        setListAdapter(adapter);
        AddressInfo item = new AddressInfo();
        item.province = "您已成功预定！";
        item.city = "你预定的是2016年5月20号的大铁棍医院铜主任的骨科。。。";
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sim.format(new Date());
        item.district = time;
        newList.add(item);
        adapter.setItems(newList);
        // data is never assigned before this point, so the else branch with the loader always
        // runs.
        if (data != null && !data.reports.isEmpty()) {

            adapter.setItems(data.reports);
        } else {
            // Created lazily, and hideProgressDialog relies on it being non-null before the
            // callback fires.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }

            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getResources().getText(R.string.loading_text));
            progressDialog.show();
            //取出数据
            loader = new HttpResultListener(callback);
            // The result comes to UnreadMessageCallback through the listener.
            new DepartmentLoader(loader,this);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        try {
            Intent intent = new Intent(UnreadMessageActivity.this, MessageDetailActivity.class);
            // itemAdapter is never assigned, so reading its items here throws.
            intent.putExtra("title", ((NamePhone) itemAdapter.getItems().get(position)).name);
            intent.putExtra("activity_type", ((NamePhone) itemAdapter.getItems().get(position)).phone);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("HealthPediaFragment", "no match activity");
        }
    }

    /**
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


}
