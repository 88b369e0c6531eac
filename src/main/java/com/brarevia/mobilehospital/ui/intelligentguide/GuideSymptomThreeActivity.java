/*
 * Shows concurrent symptoms for the body parts in the "title" extra and, on "next", hands the
 * picks on to GuideSymptomFourActivity. onCreate binds the views to the listener objects and
 * builds a query from the body parts (serialised with org.json), the gender and the symptoms
 * carried in from earlier screens. It then shows a spinner and sends the query. The reply reaches
 * the ResultCallback wrapped in requestTask, and dismissProgress closes the spinner. goToNextStep
 * merges the carried-in names with the new picks and writes them back into the extra with
 * valuesToString.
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

import org.json.JSONArray;
import org.json.JSONException;

/** 并发症状选择 */
public class GuideSymptomThreeActivity extends Activity {

	private TextView titleView;
	private ListView listView;

	private Button confirmButton;

	private Button backButton;

	private Button settingsButton;

	/**
	 * Package-visible, unlike the other buttons, so classes in this package can reach it.
	 */
	Button nextButton;
	
	private Button prevButton; // 上一步按钮

	// body part name
	String[] titles;

	String gender;

	SymptomAdapter adapter;

	/**
	 * Keys and values are both the symptom name. onCreate sets it to an empty map, and
	 * goToNextStep only moves on when it is non-empty.
	 */
	HashMap selectedSymptoms;
	/**
	 * Parsed from the incoming extra. It stays null when that extra is absent or empty, which
	 * goToNextStep checks before merging.
	 */
	HashMap initialSymptoms;

	/**
	 * Quotes each value and joins them as ["A", "B"] with ", " in HashMap iteration order. A null
	 * or empty map returns null.
	 */
	static String valuesToString(HashMap hashMap) {
		String result = null;
		if ((hashMap != null) && (hashMap.size() > 0)) {
			List l = new ArrayList();
			Iterator<Map.Entry<String, String>> it = hashMap.entrySet().iterator();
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
	static void goToNextStep(GuideSymptomThreeActivity activity) {
		// The merge writes into selectedSymptoms itself, so carried-in names remain after the
		// jump. Names are keys, so a repeat pick becomes one entry.
		if (activity.selectedSymptoms != null && activity.selectedSymptoms.size() > 0) {
			Intent intent = new Intent(activity, GuideSymptomFourActivity.class);
			// 合并已经录入的症状
			if (activity.initialSymptoms != null) {
				for (String s : (Set<String>) activity.initialSymptoms.keySet()) {
					activity.selectedSymptoms.put(s, s);
				}
			}
			// The started screen parses this string back into its own initial symptoms.
			intent.putExtra("signsSymptomsArr", valuesToString(activity.selectedSymptoms));
			intent.putExtra("title", activity.titles);
			intent.putExtra("gender", activity.gender);
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity, "请至少选择一个症状", Toast.LENGTH_LONG).show();
		}
	}

	private ProgressDialog progressDialog;

	/**
	 * progressDialog is created in onCreate, so an earlier call throws a NullPointerException.
	 */
	public final void dismissProgress() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	private HttpResultListener requestTask; // 请求处理器

	/** 列表项点击监听器 */
	private AdapterView.OnItemClickListener itemClickListener = new GuideSymptomThreeItemClickListener(this);

	/** 按钮点击监听器 */
	private View.OnClickListener clickListener = new GuideSymptomThreeClickListener(this);

	/**
	 * Built during field initialisation with this, so it exists before onCreate wraps it in
	 * requestTask.
	 */
	private ResultCallback resultListener = new GuideSymptomThreeRequestCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_symptom_v2);


		titleView = (TextView) findViewById(R.id.title);
		// 部位名称
		titles = getIntent().getStringArrayExtra("title");
		// This title never names the body part, though titles is still read for the query and
		// passed on.
		titleView.setText("并发症状");

		confirmButton = (Button) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(clickListener);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(clickListener);
		
		nextButton = (Button) findViewById(R.id.guide_next);
		nextButton.setOnClickListener(clickListener);
		// 上一步按钮
		prevButton = (Button) findViewById(R.id.guide_prev);
		prevButton.setOnClickListener(clickListener);
		// 症状列表
		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(itemClickListener);

		adapter = new SymptomAdapter(this);
		listView.setAdapter(adapter);

		// 请求参数：部位名称、性别
		HashMap<String, Object> params = new HashMap<String, Object>();
		try {
			// org.json escapes quotes and backslashes in the names. If construction throws,
			// partBodyArr is omitted and the request is still sent.
			JSONArray jsonArray = new JSONArray(titles);
			params.put("partBodyArr", jsonArray.toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		gender = getIntent().getStringExtra("gender");
		// Null when the intent carries no gender; it is stored so goToNextStep can forward it.
		params.put("gender", gender);

		// 初始化网络请求
		requestTask = new HttpResultListener(resultListener);

		// 已经录入的症状
		selectedSymptoms = new HashMap();

		// Forces next to show so the user can continue to GuideSymptomFourActivity.
		nextButton.setVisibility(View.VISIBLE);

		// 获取已经录入的症状信息
		String initialSymtoms = getIntent().getStringExtra("signsSymptomsArr");
		if (!TextUtils.isEmpty(initialSymtoms)) {
			initialSymptoms = new HashMap();
			// Trace: ["A", "B"] becomes "A","B", which the query receives. It is then split into A
			// and B once the quotes are gone. Spaces inside names are removed as well.
			String temp = initialSymtoms.replace("[", "").replace("]", "").replace(" ", "");
			String[] initialSymptomArr = temp.replace("\"", "").split(",");
			for (String s : initialSymptomArr) {
				initialSymptoms.put(s, s);
			}
			params.put("signsSymptomsArr", temp);
		}

		// The dialog is created once and reused.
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
