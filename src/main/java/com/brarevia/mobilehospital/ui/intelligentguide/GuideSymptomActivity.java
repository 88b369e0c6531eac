/*
 * Shows one step of a symptom picker for the body parts passed in the "title" extra. On "next" it
 * starts another copy of itself with the step counter raised by one. onCreate reads the extras,
 * attaches the listener objects to the widgets, shows a spinner and sends a symptom query built
 * from the body parts, the gender and the symptoms picked on earlier steps. The reply goes to the
 * ResultCallback wrapped in requestTask, and dismissProgress closes the spinner. Earlier picks
 * travel between steps as one string extra, written by valuesToString and parsed back in onCreate.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.SymptomsQueryRequest;
import com.brarevia.mobilehospital.ui.intelligentguide.adapter.SymptomAdapter;
import com.brarevia.mobilehospital.utils.ActivityManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 症状选择 . 通用的症状录入 */
public class GuideSymptomActivity extends Activity {

	private TextView titleView;
	private ListView listView;

	private Button confirmButton;

	private Button backButton;

	private Button settingsButton;

	private Button nextButton;

	private Button prevButton;

	// body part name

	String[] titles;

	String gender;

	// 当前录入第n个症状
	int curNum;

	SymptomAdapter adapter;

	/**
	 * Raw map whose keys and values are both the symptom name. onCreate sets it to an empty map,
	 * and goToNextStep refuses to move on while it is empty.
	 */
	HashMap selectedSymptoms;
	/**
	 * Names parsed from the incoming "signsSymptomsArr" extra. It stays null when that extra is
	 * absent or empty, which goToNextStep checks before merging.
	 */
	HashMap initialSymptoms;

	/**
	 * Wraps each value in double quotes and joins them in Arrays.toString form, so values A and B
	 * give ["A", "B"] with ", " between items. The order follows HashMap iteration, not the order
	 * of selection. A null or empty map returns null.
	 */
	static String valuesToString(HashMap hashMap) {
		String result = null;
		if ((hashMap != null) && (hashMap.size() > 0)) {
			List l = new ArrayList();
			Iterator<Map.Entry<String, String>> it = hashMap.entrySet()
					.iterator();
			Map.Entry<String, String> entry = null;
			String value;

			while (it.hasNext()) {
				entry = it.next();
				value = entry.getValue();
				l.add("\"" + value + "\"");
			}
			result = Arrays.toString((String[]) l.toArray(new String[0]));
		}
		return result;
	}

	// 跳转到下一步，至少需要选择一个症状
	static void goToNextStep(GuideSymptomActivity activity) {
		// The merge writes into selectedSymptoms itself, so earlier symptoms stay in the map after
		// the new screen starts. Names are keys, so a symptom picked again collapses into one
		// entry.
		if (activity.selectedSymptoms != null && activity.selectedSymptoms.size() > 0) {
			Intent intent = new Intent(activity, GuideSymptomActivity.class);
			// 合并已经录入的症状
			if (activity.initialSymptoms != null) {
				for (String s : (Set<String>) activity.initialSymptoms.keySet()) {
					activity.selectedSymptoms.put(s, s);
				}
			}
			intent.putExtra("signsSymptomsArr", valuesToString(activity.selectedSymptoms));
			intent.putExtra("title", activity.titles);
			intent.putExtra("gender", activity.gender);
			// The started screen reads this as curNum and hides its next button once it reaches 4.
			intent.putExtra("cur_num", activity.curNum + 1);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "请至少选择一个症状", Toast.LENGTH_LONG).show();
		}
	}

	private ProgressDialog progressDialog;

	/**
	 * progressDialog is only created in onCreate, so calling this before onCreate throws a
	 * NullPointerException.
	 */
	public final void dismissProgress() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Wraps resultListener and is created in onCreate before the request that is handed it is
	 * sent.
	 */
	private HttpResultListener requestTask; // 请求处理器

	/** 列表项点击监听器 */
	private AdapterView.OnItemClickListener itemClickListener = new SymptomItemClickListener(
			this);

	/** 按钮点击监听器 */
	private View.OnClickListener clickListener = new SymptomClickListener(this);

	/**
	 * Built during field initialisation with this, so it already exists when onCreate wraps it in
	 * requestTask.
	 */
	private ResultCallback resultListener = new SymptomCallback(this);

	/*
	 * 把字符数组转换成json数组字符串
	 */
	private static String toJsonArray(String[] values) {
		// Names are not escaped: {"Head","Neck"} becomes ["Head","Neck"] with no spaces, an empty
		// array gives [], and a null array throws.
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for (int i = 0; i < values.length; i++) {
			sb.append("\"").append(values[i]).append("\"");
			if (i + 1 < values.length) {
				sb.append(",");
			}
		}
		sb.append("]");

		return sb.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_symptom_v2);

		// 添加当前页面到ActivityManager
		ActivityManager.getInstance().addActivity("guide", this);
		ActivityManager.getInstance().addActivity("guide_appoint", this);

		titleView = (TextView) findViewById(R.id.title);

		// Must be a non-null, non-empty array, because titles[0] and toJsonArray below both read
		// it.
		titles = getIntent().getStringArrayExtra("title");

		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(clickListener);

		// 上一步
		prevButton = (Button) findViewById(R.id.guide_prev);
		prevButton.setOnClickListener(clickListener);

		nextButton = (Button) findViewById(R.id.guide_next);
		nextButton.setOnClickListener(clickListener);
		
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);

		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(clickListener);

		// 症状列表
		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(itemClickListener);

		adapter = new SymptomAdapter(
				this);
		listView.setAdapter(adapter);

		// 当前录入第N个症状
		curNum = getIntent().getIntExtra("cur_num", 1);

		// 性别
		gender = getIntent().getStringExtra("gender");

		// 部位名称
		if (curNum == 1) {
			// Only the first step shows the body part name; every later step uses the generic
			// title.
			titleView.setText(titles[0] + "症状");
		} else {
			titleView.setText("附加症状");
		}
		// Step 1 has no earlier step, so prev is hidden. At step 4 or beyond the next button is
		// hidden, while prev stays visible.
		if (curNum == 1) {
			prevButton.setVisibility(View.GONE);
		} else {
			if (curNum >= 4) {
				nextButton.setVisibility(View.GONE);
			}
		}

		// 请求参数：部位名称、性别
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Holds the body parts as a JSON-style array string, e.g. ["Head","Neck"].
		params.put("partBodyArr", toJsonArray(titles));
		params.put("gender", gender);

		// 初始化网络请求
		requestTask = new HttpResultListener(resultListener);

		// 已经录入的症状
		selectedSymptoms = new HashMap();

		// 获取已经录入的症状信息
		String initialSymtoms = getIntent().getStringExtra("signsSymptomsArr");
		if (!TextUtils.isEmpty(initialSymtoms)) {
			initialSymptoms = new HashMap();
			// Trace: an extra of ["A", "B"] becomes "A","B" here, and then the quotes are stripped
			// and the split gives A and B. Spaces inside a name are removed as well. The query
			// below keeps the quoted form without brackets.
			String temp = initialSymtoms.replace("[", "").replace("]", "")
					.replace(" ", "");
			String[] initialSymptomArr = temp.replace("\"", "").split(",");
			for (String s : initialSymptomArr) {
				initialSymptoms.put(s, s);
			}

			params.put("signsSymptomsArr", temp);
		}

		// The dialog is created once per instance and reused.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getText(R.string.loading_text));
		// The spinner is shown before the request goes out, and dismissProgress closes it.
		progressDialog.show();

		// 发送症状查询请求
		new SymptomsQueryRequest(requestTask, params, this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The Umeng analytics pause call is paired with the resume call in onResume.
		MobclickAgent.onPause(this);
	}

	@Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
