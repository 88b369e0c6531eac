/*
 * Handles the inventory screen's search and back buttons. A search requires both inputs to be
 * non-empty, builds the request parameters and starts the query, then shows a spinner dialog that
 * is reused across searches.
 */
package com.brarevia.mobilehospital.ui.leavehospital;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.request.InpatientQueryCallback;

import java.util.HashMap;
import java.util.Map;

final class InventoryClickListener implements View.OnClickListener {

	final InventoryActivity activity;
	InventoryClickListener(InventoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		switch(v.getId()){
		case R.id.search:
			/*judge whether is empty*/
			if (TextUtils.isEmpty(activity.idCardInput.getText().toString())) {
				Toast.makeText(activity, "身份证号不能为空", Toast.LENGTH_SHORT).show();
			}else if (TextUtils.isEmpty(activity.inpatientNoInput.getText().toString())) {
				Toast.makeText(activity, "住院号不能为空", Toast.LENGTH_SHORT).show();
			}else {
				// The emptiness checks above use the untrimmed text; trimming happens only when
				// the parameters are built.
				HashMap<String, String> param = new HashMap<String, String>();
				String inpatientNo = activity.inpatientNoInput.getText().toString().trim();
				// the inpatient number is always sent with the "ZY01" prefix
				inpatientNo = inpatientNo.startsWith("ZY01") ? inpatientNo : "ZY01" + inpatientNo;
				param.put("inpatientNo", inpatientNo);
				param.put("idNo", activity.idCardInput.getText().toString().trim());
				
				// The InpatientQueryCallback object is not kept. requestHelper was built with
				// InventoryCallback, which dismisses the dialog shown below.
				new InpatientQueryCallback(activity.requestHelper, param, activity);
				// The dialog is created on the first search and reused afterwards, and
				// dismissLoading depends on it existing.
				if (activity.loadingDialog == null) {
					activity.loadingDialog = new ProgressDialog(activity);
				}
				
				activity.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				activity.loadingDialog.setMessage(activity.getResources().getString(R.string.loading_text));
				activity.loadingDialog.show();
			}
			break;
		case R.id.back:
			activity.finish();
			break;
		}
	}

}
