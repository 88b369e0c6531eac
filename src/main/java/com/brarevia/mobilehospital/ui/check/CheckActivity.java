/*
 * Opens a lab report from a query code. The code is typed into codeEdit or filled from a scan, and
 * sendQuery hands it to LabDetailActivity. One CheckActivityClickListener serves back, the code
 * label and submit, while ScanClickListener handles the scan button.
 */
package com.brarevia.mobilehospital.ui.check;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 报告查询：输入或扫描报告单上的查询码(检验样本号)，打开该检验报告
 */
public class CheckActivity extends Activity {

	private EditText codeEdit;

	private View.OnClickListener clickListener = new CheckActivityClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check);
		((TextView) findViewById(R.id.title)).setText(R.string.check_by_code_text);
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
		findViewById(R.id.back).setOnClickListener(clickListener);
		findViewById(R.id.text_code).setOnClickListener(clickListener);
		findViewById(R.id.submit).setOnClickListener(clickListener);
		findViewById(R.id.scan).setOnClickListener(new ScanClickListener(this));
		codeEdit = (EditText) findViewById(R.id.et_case_code);
	}

	/** 按查询码打开检验报告 */
	final void sendQuery() {
		// Surrounding blanks are removed. A code that is empty after trimming shows the hint
		// toast, and nothing opens.
		String code = codeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			Toast.makeText(this, R.string.check_code_hint, Toast.LENGTH_SHORT).show();
			return;
		}
		// Only the code is given; the three other arguments are empty strings.
		LabDetailActivity.start(this, "", "", "", code);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1002: 扫码结果
		if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
			String code = data.getStringExtra("result");
			if (!TextUtils.isEmpty(code)) {
				// The scanned code is put in the field before sendQuery, which reads it back from
				// there, so the report opens without pressing submit.
				codeEdit.setText(code);
				sendQuery();
			}
		}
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
