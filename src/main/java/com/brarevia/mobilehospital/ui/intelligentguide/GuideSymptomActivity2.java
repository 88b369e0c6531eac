/*
 * First screen of the chief-complaint symptom chain. It lists symptoms for the body parts in the
 * "title" extra and passes the user's picks, the body parts and the gender on to
 * GuideSymptomTwoActivity. onCreate binds the views to the listener objects and then calls
 * loadData, which must run after nextButton and prevButton are found because it sets their
 * visibility. loadData builds the query from the body parts, the gender and any symptoms carried
 * in the extra, shows a spinner and sends the request. The reply reaches the ResultCallback
 * wrapped in requestTask, and dismissProgress closes the spinner.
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 主诉症状选择
 */
public class GuideSymptomActivity2 extends Activity {
	private TextView titleView;
	private ListView listView;

	private Button confirmButton;
	private Button backButton;
	private Button settingsButton;
	private Button nextButton;
	private Button prevButton;

	/** body part name */
	String[] titles;

	// 性别
	String gender;

	SymptomAdapter adapter;

	/**
	 * Keys and values are both the symptom name. loadData sets it to an empty map, and
	 * goToNextStep only proceeds when it is non-empty.
	 */
	HashMap selectedSymptoms;
	/**
	 * Filled from the "signsSymptomsArr" extra. It stays null when that extra is absent or empty.
	 */
	HashMap initialSymptoms;

	private ProgressDialog progressDialog;

	/**
	 * progressDialog is created in loadData, so this throws a NullPointerException if called
	 * before onCreate has run.
	 */
	public final void dismissProgress() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/** 请求处理器 */
	private HttpResultListener requestTask;

	/** 列表项点击监听器 */
	private AdapterView.OnItemClickListener itemClickListener = new Symptom2ItemClickListener(
			this);

	/** 按钮点击监听器 */
	private View.OnClickListener clickListener = new Symptom2ClickListener(this);

	/**
	 * Built during field initialisation with this, so it exists before loadData wraps it in
	 * requestTask.
	 */
	private ResultCallback resultListener = new Symptom2Callback(this);

	/*
	 * 把字符数组转换成json数组字符串
	 */
	private static String toJsonArray(String[] values) {
		// Names are not escaped: {"Head","Neck"} gives ["Head","Neck"], an empty array gives [],
		// and a null array throws.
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

	/**
	 * Each value is quoted and joined with ", " in brackets, e.g. ["A", "B"], in HashMap iteration
	 * order. A null or empty map gives null.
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
	static void goToNextStep(GuideSymptomActivity2 activity) {
		// The merge is written into selectedSymptoms itself, so carried-in names stay there after
		// the jump, and names already present collapse into one entry. Only the symptoms, the
		// titles and the gender are passed on.
		if (activity.selectedSymptoms != null && activity.selectedSymptoms.size() > 0) {
			Intent intent = new Intent(activity, GuideSymptomTwoActivity.class);
			// 合并已经录入的症状
			if (activity.initialSymptoms != null) {
				for (String s : (Set<String>) activity.initialSymptoms.keySet()) {
					activity.selectedSymptoms.put(s, s);
				}
			}
			intent.putExtra("signsSymptomsArr", valuesToString(activity.selectedSymptoms));
			intent.putExtra("title", activity.titles);
			intent.putExtra("gender", activity.gender);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "请至少选择一个症状", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_guide_symptom_v2);

		titleView = (TextView) findViewById(R.id.title);
		// 部位名称(用于标题)
		titles = getIntent().getStringArrayExtra("title");
		// The "title" extra must hold at least one element, or this line throws.
		titleView.setText(titles[0] + "症状");

		// 确定按钮
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(clickListener);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);

		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(clickListener);

		nextButton = (Button) findViewById(R.id.guide_next);
		nextButton.setOnClickListener(clickListener);

		prevButton = (Button) findViewById(R.id.guide_prev);
		prevButton.setOnClickListener(clickListener);

		// 症状列表
		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(itemClickListener);

		adapter = new SymptomAdapter(
				this);
		listView.setAdapter(adapter);

		// Runs last, because it reads the buttons and the adapter set up above.
		loadData();

	}

	// 请求参数：部位名称、性别，并发送症状查询请求
	private void loadData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Gives a JSON-style array of the body part names, e.g. ["Head","Neck"].
		params.put("partBodyArr", toJsonArray(titles));

		// 性别
		gender = getIntent().getStringExtra("gender");
		// Null when the intent carries no gender; it is stored so goToNextStep can forward it.
		params.put("gender", gender);

		// 初始化网络请求
		requestTask = new HttpResultListener(resultListener);

		// 已经录入的症状
		selectedSymptoms = new HashMap();

		// 显示下一步按钮，隐藏上一步按钮
		nextButton.setVisibility(View.VISIBLE);
		// This is the first screen, so there is nothing to go back to.
		prevButton.setVisibility(View.GONE);

		// 获取已经录入的症状信息
		String initialSymtoms = getIntent().getStringExtra("signsSymptomsArr");
		if (!TextUtils.isEmpty(initialSymtoms)) {
			initialSymptoms = new HashMap();
			// Trace: ["A", "B"] becomes "A","B" here, which is sent as the query value. It is then
			// split into A and B after the quotes are stripped. Spaces inside names are removed
			// too.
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
