/*
 * Shows one day's schedule list. The arguments choose the day (type, sent as DayOfWeek) and the
 * list style (flag 0 for day items, 1 for department items). onCreateView inflates the list,
 * attaches the adapter for that flag over the fragment's own item list, wraps VisitListCallback in
 * an HttpResultListener and constructs the matching loader. The callback later appends results to
 * dayItems or flagItems and refreshes the adapter.
 */
package com.brarevia.mobilehospital.ui.visitlist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.network.task.schedule.DeptScheduleLoader;
import com.brarevia.mobilehospital.component.network.task.schedule.DiseaseScheduleLoader;
import com.brarevia.mobilehospital.ui.visitlist.adapter.DayVisitListAdapter;
import com.brarevia.mobilehospital.ui.visitlist.adapter.DeptVisitListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class VisitListFrament extends Fragment{
	
	/**
	 * type is sent unchanged as the string value of the DayOfWeek parameter; for example, 3
	 * becomes "3".
	 */
	private int type;
	private int flag;
	
	private ListView listView;
	
	private HttpResultListener request;
	
	/**
	 * The adapters are package-visible so that VisitListCallback can refresh them after appending
	 * items.
	 */
	DayVisitListAdapter dayAdapter;
	DeptVisitListAdapter flagAdapter;
	ArrayList dayItems = new ArrayList();
	ArrayList flagItems = new ArrayList();

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view =  inflater.inflate(R.layout.activity_visit_list, container, false);
		
		type = getArguments().getInt("type");
		flag = getArguments().getInt("flag");
		
		listView = (ListView) view.findViewById(R.id.visit_list_view);
		// Only flag 0 or 1 gets an adapter. Any other value leaves the ListView without one, while
		// the request branch below treats it like 1.
		if(flag == 0){
			dayAdapter = new DayVisitListAdapter(this.getActivity(), dayItems);
			dayAdapter.setItems(dayItems);
			listView.setAdapter(dayAdapter);
		}else if(flag == 1){
			flagAdapter = new DeptVisitListAdapter(this.getActivity(), flagItems);
			flagAdapter.setItems(flagItems);
			listView.setAdapter(flagAdapter);
		}
		// callback is a field initialiser, which runs when the fragment is constructed, before
		// onCreateView, so it is already set here.
		request = new HttpResultListener(callback);
		
		HashMap params = new HashMap();
		params.put("DayOfWeek", String.valueOf(type));
		// Flag 0 uses DeptScheduleLoader, and every other value uses DiseaseScheduleLoader; both
		// receive the same DayOfWeek map and the activity.
		if(flag == 0){
			DeptScheduleLoader loader = new DeptScheduleLoader(request, params, this.getActivity());
		}else{
			DiseaseScheduleLoader loader = new DiseaseScheduleLoader(request, params, this.getActivity());
		}
		request = new HttpResultListener(callback);
		return view;
	}
	
	
	/**
	 * VisitListCallback keeps this fragment to reach its lists, its adapters and its activity for
	 * toasts.
	 */
	private ResultCallback callback = new VisitListCallback(this);

}
