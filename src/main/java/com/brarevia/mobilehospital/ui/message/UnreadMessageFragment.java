/*
 * List fragment for the first tab. It shows one sample message built locally through a
 * HistoryMessageAdapter. A row tap opens MessageDetailActivity with the item's fields as the
 * "title", "time" and "content" extras. The view is the shared health list layout with its top
 * title hidden.
 */
package com.brarevia.mobilehospital.ui.message;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.AddressInfo;
import com.brarevia.mobilehospital.bean.ReportList;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.ui.message.adapter.HistoryMessageAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class UnreadMessageFragment extends ListFragment {
    ReportList data;


    HistoryMessageAdapter adapter;

    private ProgressDialog progressDialog;
    private ResultCallback callback = new UnreadMessageResponseListener(this);

    /**
     * Dismisses progressDialog, which must already be assigned when this is called.
     */
    public final void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_health, container, false);
        v.findViewById(R.id.top_title).setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new HistoryMessageAdapter(getActivity());
        //模拟获得数据
        data = new ReportList();
        // newList is also data.reports, so the item added below reaches the adapter.
        ArrayList newList = new ArrayList();
        data.reports = newList;
        AddressInfo item = new AddressInfo();
        item.province = "您已成功预定！";
        item.city = "你预定的是2016年5月21号的大铁棍医院铜主任的骨科。。。";
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The current time in yyyy-MM-dd HH:mm:ss form, stored in district as the message time.
        String time = sim.format(new Date());
        item.district = time;
        newList.add(item);
        adapter.setItems(data.reports);


        setListAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        try {
            // The row position indexes the adapter's own list, which is the list passed to
            // setItems above.
            AddressInfo item = (AddressInfo) adapter.getItems().get(position);
            Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
            // The AddressInfo fields map to message parts: province is the title, district the
            // time and city the body. MessageDetailActivity reads them back under the same keys.
            intent.putExtra("title", item.province);
            intent.putExtra("time", item.district);
            intent.putExtra("content", item.city);

            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // ActivityNotFoundException is caught only to log it, and the tap then does nothing.
            Log.e("", "no match activity");
        }
    }
}
