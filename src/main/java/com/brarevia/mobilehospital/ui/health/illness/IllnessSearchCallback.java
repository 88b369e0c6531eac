/*
 * Applies a disease search result to IllnessSearchActivity. Every callback hides the progress
 * dialog through the shared helper. On success, the activity's items list, which backs its
 * adapter, is replaced with the matches.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.HospitalListBean;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class IllnessSearchCallback implements ResultCallback {

	final IllnessSearchActivity	activity;

	IllnessSearchCallback(final IllnessSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		Log.d("TAG", "onConnectFailed");
		this.hideProgressDialog();
		Toast.makeText(this.activity, R.string.net_connect_failed,
				Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onSuccess(final Object result) {
		this.hideProgressDialog();
		// The list is cleared and the adapter notified before the result is checked. A result that
		// is not a HospitalListBean, or a status other than "0", therefore leaves the list empty
		// rather than showing matches from an earlier search. A non-"0" status also shows the
		// title in a short toast.
		this.activity.items.clear();
		this.activity.adapter.notifyDataSetChanged();
		if (result instanceof HospitalListBean) {
			final HospitalListBean data = (HospitalListBean) result;
			if (data.status.equals("0")) {
				this.activity.items.addAll(data.items);
				this.activity.adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(this.activity, data.title, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public final void onComplete() {
		Log.d("TAG", "onParseFailed");
		this.hideProgressDialog();
		Toast.makeText(this.activity, R.string.parse_data_failed,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Calls dismiss only when the dialog is showing, so all three callbacks can use it whether or
	 * not the dialog was ever displayed.
	 */
	private void hideProgressDialog() {
		if (this.activity.progressDialog.isShowing()) {
			this.activity.progressDialog.dismiss();
		}
	}
}
