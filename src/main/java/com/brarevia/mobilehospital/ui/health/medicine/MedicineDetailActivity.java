/*
 * Shows the description of one medicine in four collapsible sections: summary, details,
 * classification and manufacturer. start passes a title and the medicine id as extras. onCreate
 * rejects an empty id, sets every section collapsed and hidden, and sends a MedicineLoader request
 * keyed by MedicineID. DetailCallback receives the Bill, closes the spinner and calls showDetail,
 * which fills the four web views and expands every section. After that, DetailClickListener flips
 * a section's checkbox and visibility together each time its row is tapped.
 */
package com.brarevia.mobilehospital.ui.health.medicine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.Bill;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.MedicineLoader;
import com.brarevia.mobilehospital.widget.ArticleWebView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 某个药品的说明界面，各项信息可点击展开或收起。
 * 
 */
public class MedicineDetailActivity extends Activity {

	/**
	 * 标题
	 */
	private TextView titleView;
	/**
	 * 标题栏布局，用来隐藏
	 */
	private FrameLayout settingLayout;
	/**
	 * 标题栏返回按钮
	 */
	private Button backButton;

	/**
	 * 简述隐藏项的布局，用来绑定点击事件，使整个项都可点击
	 */
	private LinearLayout summaryLayout;

	/**
	 * 详细信息隐藏项的布局，用来绑定点击事件，使整个项都可点击
	 */
	private LinearLayout detailLayout;

	/**
	 * 分类信息隐藏项的布局，用来绑定点击事件，使整个项都可点击
	 */
	private LinearLayout classificationLayout;

	/**
	 * 生产商信息隐藏项的布局，用来绑定点击事件，使整个项都可点击
	 */
	private LinearLayout manufacturerLayout;

	/**
	 * 简述的text
	 */
	ArticleWebView summaryText;

	/**
	 * 详细信息的text
	 */
	ArticleWebView detailText;

	/**
	 * 分类信息的text
	 */
	ArticleWebView classificationText;

	/**
	 * 生产商信息的text
	 */
	ArticleWebView manufacturerText;

	/**
	 * 简述隐藏项的标识
	 */
	CheckBox summaryCheck;

	/**
	 * 详细信息隐藏项的标识
	 */
	CheckBox detailCheck;

	/**
	 * 分类信息隐藏项的标识
	 */
	CheckBox classificationCheck;

	/**
	 * 生产商信息隐藏项的标识
	 */
	CheckBox manufacturerCheck;

	/**
	 * 页面上按钮等的绑定事件实现
	 */
	private View.OnClickListener clickListener = new DetailClickListener(this);

	/**
	 * Created in onCreate before the request goes out; DetailCallback closes it through
	 * dismissProgress.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Kept so that onDestroy can cancel the request started in onCreate.
	 */
	private HttpResultListener requestTask;

	/**
	 * Read from the MedicineID extra, never empty after onCreate's check, and sent as the
	 * MedicineID request argument.
	 */
	private String medicineId;

	/**
	 * 跳转该页面
	 * 
	 * @param context
	 *            context
	 */
	public static void start(Context context, String title, String medicineId) {
		Intent intent = new Intent(context, MedicineDetailActivity.class);
		// These extra keys must match exactly the ones onCreate reads, or onCreate throws for the
		// missing id.
		intent.putExtra("title", title);
		intent.putExtra("MedicineID", medicineId);
		context.startActivity(intent);
	}

	/**
	 * 关闭加载进度框
	 */
	public final void dismissProgress() {
		// Only a showing dialog is dismissed, so a second call does nothing.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 数据接收回调函数
	 */
	private ResultCallback resultCallback = new DetailCallback(this);

	/**
	 * Each section is loaded as HTML with a null base URL. The summary comes from payer as given,
	 * details from payType, classification from createTime and manufacturer from remark. The last
	 * three fall back to the no_data_about string when their field is null or empty.
	 */
	protected final void showDetail(Bill medicine) {
		summaryText.loadDataWithBaseURL(null, medicine.payer, "text/html", "UTF8", null);

		detailText.loadDataWithBaseURL(null, TextUtils.isEmpty(medicine.payType) ? getResources().getString(R.string.no_data_about)
				: medicine.payType, "text/html", "UTF8", null);
		classificationText.loadDataWithBaseURL(null, TextUtils.isEmpty(medicine.createTime) ? getResources().getString(R.string.no_data_about)
				: medicine.createTime, "text/html", "UTF8", null);
		manufacturerText.loadDataWithBaseURL(null, TextUtils.isEmpty(medicine.remark) ? getResources().getString(R.string.no_data_about)
				: medicine.remark, "text/html", "UTF8", null);

		// Every section opens at once and its checkbox is set to match, because
		// DetailClickListener reads the checkbox to decide whether the next tap hides or shows the
		// text.
		summaryText.setVisibility(View.VISIBLE);
		detailText.setVisibility(View.VISIBLE);
		classificationText.setVisibility(View.VISIBLE);
		manufacturerText.setVisibility(View.VISIBLE);
		summaryCheck.setChecked(true);
		detailCheck.setChecked(true);
		classificationCheck.setChecked(true);
		manufacturerCheck.setChecked(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medicine_detail);
		medicineId = getIntent().getStringExtra("MedicineID");
		// TextUtils.isEmpty treats a missing extra (null) and an empty string alike; either one
		// throws before any listener or request is set up.
		if (TextUtils.isEmpty(medicineId)) {
			throw new RuntimeException("No extra: EXTRA_KEY_HEALTH_CATEGORY_ID");
		}

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getIntent().getStringExtra("title"));
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);

		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
		// INVISIBLE hides the title bar's settings area but keeps its space.
		settingLayout.setVisibility(View.INVISIBLE);

		summaryLayout = (LinearLayout) findViewById(R.id.summary_layout);
		detailLayout = (LinearLayout) findViewById(R.id.detail_layout);
		classificationLayout = (LinearLayout) findViewById(R.id.classification_layout);
		manufacturerLayout = (LinearLayout) findViewById(R.id.manufacturer_layout);

		// The whole row is the click target, so DetailClickListener switches on these layout ids,
		// not on the checkbox ids.
		summaryLayout.setOnClickListener(clickListener);
		detailLayout.setOnClickListener(clickListener);
		classificationLayout.setOnClickListener(clickListener);
		manufacturerLayout.setOnClickListener(clickListener);

		summaryText = (ArticleWebView) findViewById(R.id.summary_text);
		detailText = (ArticleWebView) findViewById(R.id.detail_text);
		classificationText = (ArticleWebView) findViewById(R.id.classification_text);
		manufacturerText = (ArticleWebView) findViewById(R.id.manufacturer_text);

		// The sections stay hidden until showDetail fills them; this must stay in step with the
		// unchecked boxes set below.
		summaryText.setVisibility(View.INVISIBLE);
		detailText.setVisibility(View.INVISIBLE);
		classificationText.setVisibility(View.INVISIBLE);
		manufacturerText.setVisibility(View.INVISIBLE);

		summaryCheck = (CheckBox) findViewById(R.id.summary_check);
		detailCheck = (CheckBox) findViewById(R.id.detail_check);
		classificationCheck = (CheckBox) findViewById(R.id.classification_check);
		manufacturerCheck = (CheckBox) findViewById(R.id.manufacturer_check);
		summaryCheck.setChecked(false);
		detailCheck.setChecked(false);
		classificationCheck.setChecked(false);
		manufacturerCheck.setChecked(false);

		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getText(R.string.loading_text));
		// The spinner is shown before the request and closed by whichever DetailCallback method
		// runs.
		progressDialog.show();
		requestTask = new HttpResultListener(resultCallback);

		HashMap requestArgs = new HashMap();
		// The id is sent under the same MedicineID key that the intent extra uses.
		requestArgs.put("MedicineID", medicineId);
		// 发送数据请求
		new MedicineLoader(requestTask, requestArgs, getApplicationContext());
	}

	@Override
	protected void onDestroy() {
		// Cancels the detail request held in requestTask when the screen is destroyed.
		requestTask.cancel();
		super.onDestroy();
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
