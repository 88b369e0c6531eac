/*
 * One tab of the examination list screen. It holds a date range, sends an UltrasonicListQuery for
 * the exam type given in its arguments and lists the results through UltrasonicCheckAdapter. The
 * two date rows and the search button share clickListener, and replies reach
 * UltrasonicWaveCallback through requestController. The hosting activity creates three instances
 * of this class, one per tab. isCurrentTab and showToast keep a tab that is not selected from
 * showing messages.
 */
package com.brarevia.mobilehospital.ui.check;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.a.a.inpatientstay.UltrasonicListQuery;
import com.brarevia.mobilehospital.ui.check.adapter.UltrasonicCheckAdapter;
import com.brarevia.mobilehospital.utils.DateUtils;

import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;

public class UltrasonicWaveCheckFragment extends Fragment {
	private ListView listView;
	UltrasonicCheckAdapter adapter;
	
	private RelativeLayout startTimeLayout, endTimeLayout;
	TextView startTimeView, endTimeView;
	ProgressDialog progressDialog;
	String typeArg;//类型（1：超声，2：心电，3：内镜）
	private int tabIndex;
	
	Comparator sortComparator = new UltrasonicWaveComparator(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.chaosheng_check_fragment, container, false);
		// Both values come only from the arguments bundle that UltrasonicWaveCheckUI supplies.
		// getArguments() is null if the fragment is created without it.
		typeArg = getArguments().getString("type");
		tabIndex = getArguments().getInt("index");
		
		startTimeView = (TextView)  rootView.findViewById(R.id.tv_startTime);
		startTimeLayout = (RelativeLayout) rootView.findViewById(R.id.layout_start_time);
		endTimeView = (TextView)  rootView.findViewById(R.id.tv_endTime);
		endTimeLayout = (RelativeLayout) rootView.findViewById(R.id.layout_end_time);
		startTimeLayout.setOnClickListener(clickListener);
		endTimeLayout.setOnClickListener(clickListener);
		rootView.findViewById(R.id.search).setOnClickListener(clickListener);
		listView = (ListView) rootView.findViewById(R.id.chaosheng_checklist);
		adapter = new UltrasonicCheckAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new UltrasonicWaveItemClickListener(this));
		
		//默认两个时间的值
		Calendar cDefault = Calendar.getInstance();
		endTimeView.setText(DateUtils.formatDate(cDefault.getTime()));
		cDefault.add(Calendar.MONTH, - 1);
		startTimeView.setText(DateUtils.formatDate(cDefault.getTime()));
		
		return rootView;
	}
	
	private View.OnClickListener clickListener = new UltrasonicWaveClickListener(this);
	
	/**
	 * 按所选时间段和类型发起查询
	 */
	void startSearch() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("SessionID", UserSession.loadUserInfo(getActivity()).sessionId);
		params.put("UserName", UserSession.loadUserInfo(getActivity()).userName);
		// Both dates are sent exactly as the text views show them.
		params.put("INBEGINTIME", startTimeView.getText().toString());
		params.put("INENDTIME", endTimeView.getText().toString());
		params.put("INCARDNO", UserSession.loadUserInfo(getActivity()).healthCardId);
		// TYPE is the per-tab value from the arguments, so each tab queries its own exam type.
		params.put("TYPE", typeArg);
		new UltrasonicListQuery(requestController, params, getActivity());

		// The dialog is created on the first search and reused by later ones.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading_text));
		progressDialog.show();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1001 fills the start field and 1002 the end field. Any other code, or a
		// result other than RESULT_OK, changes nothing.
		if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
			String date = data.getStringExtra("date");
			startTimeView.setText(date);
		} else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
			String date = data.getStringExtra("date");
			endTimeView.setText(date);
		}
	}
	
	/**
	 * Created together with the fragment, so the controller exists before any search and can be
	 * cancelled in onDestroy.
	 */
	HttpResultListener requestController = new HttpResultListener(
			new UltrasonicWaveCallback(this));
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		requestController.cancel();
	}
	
	final boolean isCurrentTab() {
		// The cast requires the host to be UltrasonicWaveCheckUI. tabIndex must equal this tab's
		// position in the host's addTab order for the comparison to hold.
		UltrasonicWaveCheckUI ui = (UltrasonicWaveCheckUI) getActivity();
		return tabIndex ==  ui.getCurrentTabIndex();
	}
	
	/** 
	 * 关闭ProgressDialog
	 */
	public final void dismissProgressDialog() {
		// Precondition: startSearch has already created the dialog.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	/** 
	 * 显示提示消息
	 */
	protected final void showToast(String msg) {
		// With three fragment instances alive, only the one on the visible tab shows a toast, and
		// a detached fragment shows none.
		if (null != getActivity() && isCurrentTab()) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}

	}
}
