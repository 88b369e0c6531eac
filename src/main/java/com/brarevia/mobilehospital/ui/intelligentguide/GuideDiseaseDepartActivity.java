/*
 * Shows departments for the symptoms, body parts and gender passed in by the guide, and sends a
 * chosen department and order type on to OrderInfoListActivity. onCreate sends the
 * signsSymptomsArr, partBodyArr and gender extras through DiseaseCategoryRequest while a spinner
 * is shown, and DepartCallback receives the results through an HttpResultListener. Row taps go to
 * DepartItemClickListener, and showTypeDialog opens an OrderTypeDialogFragment. onItemClick
 * launches the order list with deptInfo and closes typeDialog, so both fields must be set before
 * it runs.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.DeptInfo;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.DiseaseCategoryRequest;
import com.brarevia.mobilehospital.ui.intelligentguide.adapter.DepartmentAdapter;
import com.brarevia.mobilehospital.ui.order.OrderInfoListActivity;
import com.brarevia.mobilehospital.ui.order.OrderTypeDialogFragment;
import com.brarevia.mobilehospital.utils.ActivityManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class GuideDiseaseDepartActivity extends FragmentActivity implements
		AdapterView.OnItemClickListener {
	private TextView titleView;
	private Button backButton, settingsButton;
	private ListView listView;
	DepartmentAdapter adapter;
	private HttpResultListener request;
	/**
	 * Not assigned in this class; onItemClick passes whatever value it holds when a tap arrives.
	 */
	DeptInfo deptInfo;
	/**
	 * Set only by showTypeDialog; onItemClick dereferences it.
	 */
	DialogFragment typeDialog;

	private AdapterView.OnItemClickListener itemClickListener = new DepartItemClickListener(
			GuideDiseaseDepartActivity.this);
	private View.OnClickListener clickListener = new DepartClickListener(this);
	private ResultCallback callback = new DepartCallback(
			GuideDiseaseDepartActivity.this);
	private ProgressDialog progressDialog;

	// Replaces any open order type dialog with a new one
	static void showTypeDialog(GuideDiseaseDepartActivity activity, String type) {
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		Fragment previous = activity.getSupportFragmentManager().findFragmentByTag("typeDialog");
		if (previous != null) {
			transaction.remove(previous);
		}
		// Adding the transaction to the back stack lets the back key pop it and so close the
		// dialog.
		transaction.addToBackStack(null);
		activity.typeDialog = OrderTypeDialogFragment.newInstance(type);
		// Showing with a transaction commits it under the same tag that the lookup above searches
		// for on the next call.
		activity.typeDialog.show(transaction, "typeDialog");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_disease_depart);
		ActivityManager.getInstance().addActivity("guide", this);
		// Registered under both keys so ActivityManager can find this instance through either one.
		ActivityManager.getInstance().addActivity("guide_appoint", this);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("诊断结果");
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(clickListener);
		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(itemClickListener);
		adapter = new DepartmentAdapter(GuideDiseaseDepartActivity.this);
		listView.setAdapter(adapter);

		// 获取智能导诊提交的数据
		HashMap<String, String> params = new HashMap<>();
		params.put("signsSymptomsArr",
				getIntent().getStringExtra("signsSymptomsArr"));
		// Only the parts array is converted to JSON text; the symptoms extra is passed on as it
		// arrives.
		params.put("partBodyArr",
				toJsonArray(getIntent().getStringArrayExtra("partBodyArr")));
		params.put("gender", getIntent().getStringExtra("gender"));
		request = new HttpResultListener(callback);

		if (progressDialog == null)
			progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog
				.setMessage(getResources().getText(R.string.loading_text));
		progressDialog.show();
		// The request object is only constructed, not stored; its result arrives through request
		// and callback.
		new DiseaseCategoryRequest(request, params,
				GuideDiseaseDepartActivity.this);
	}

	// 定义一个方法将数组转换为String
	private static String toJsonArray(String[] arr) {
		String result;
		StringBuffer s = new StringBuffer();
		s.append("[");
		// Wraps each element in double quotes without escaping and puts commas only between
		// elements: {"a","b"} becomes ["a","b"], an empty array gives [], and arr must not be
		// null.
		for (int i = 0; i < arr.length; i++) {
			s.append("\"").append(arr[i]).append("\"");
			if (i + 1 < arr.length) {
				s.append(",");
			}
		}
		s.append("]");
		result = s.toString();
		return result;
	}

	public final void hideProgress() {
		if (progressDialog.isShowing())
			progressDialog.dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 推荐科室点击事件
		Intent detailIntent = new Intent(GuideDiseaseDepartActivity.this, OrderInfoListActivity.class);
		// The order type is read from the tapped view's tag, so each such view needs a non-null
		// tag.
		detailIntent.putExtra("orderType", view.getTag().toString());
		detailIntent.putExtra("deptInfo", deptInfo);
		startActivity(detailIntent);
		// typeDialog must already have been created by showTypeDialog for this check to run.
		if (typeDialog.isVisible())
			typeDialog.dismiss();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume for Umeng page tracking.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
