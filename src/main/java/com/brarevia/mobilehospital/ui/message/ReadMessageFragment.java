/*
 * List fragment for the second tab. It inflates the shared health list layout with its top title
 * hidden and fills an UnreadMessageAdapter with one sample message built in place.
 */
package com.brarevia.mobilehospital.ui.message;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.AddressInfo;
import com.brarevia.mobilehospital.bean.ReportList;
import com.brarevia.mobilehospital.ui.message.adapter.UnreadMessageAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReadMessageFragment extends ListFragment {

    ReportList data;


    private UnreadMessageAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_health, container, false);
        v.findViewById(R.id.top_title).setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs once the activity exists, so getActivity returns the host that the adapter
        // needs as its context.
        adapter = new UnreadMessageAdapter(getActivity());

        //模拟获得数据
        data = new ReportList();
        // newList and data.reports are the same list object, so the item added below appears in
        // both and reaches the adapter.
        ArrayList newList = new ArrayList();
        data.reports = newList;
        AddressInfo item = new AddressInfo();
        item.province = "您已成功预定！";
        item.city = "你预定的是2016年5月20号的大铁棍医院铜主任的骨科。。。";
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sim.format(new Date());
        item.district = time;
        newList.add(item);
        adapter.setItems(data.reports);


        setListAdapter(adapter);
    }

}
