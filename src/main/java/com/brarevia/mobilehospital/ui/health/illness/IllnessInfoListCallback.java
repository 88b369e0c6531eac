package com.brarevia.mobilehospital.ui.health.illness;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.HospitalListBean;
import com.brarevia.mobilehospital.component.network.ResultCallback;

/**
 * Handles one page of illness info and appends it to the list for paging.
 */
final class IllnessInfoListCallback implements ResultCallback {

	final IllnessInfoListActivity	activity;

	IllnessInfoListCallback(final IllnessInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		this.activity.loading = false;
		// The page was not loaded, so the next scroll asks for it again.
		this.activity.page--;
		Log.d("IllnessInfoListActivity", "onConnectFailed");
		this.activity.dismissProgress();
		Toast.makeText(this.activity, R.string.net_connect_failed,
				Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onSuccess(final Object result) {
		this.activity.dismissProgress();
		this.activity.loading = false;
		// Items are appended, not replaced, so each page adds to the pages already loaded.
		if (result instanceof HospitalListBean) {
			final HospitalListBean data = (HospitalListBean) result;
			if ("0".equals(data.status)) {
				this.activity.items.addAll(data.items);
				this.activity.adapter.notifyDataSetChanged();
				// The code field holds the total page count, so more pages remain only while
				// page is below it. For example, page 2 of 3 keeps hasMore true, and page 3
				// of 3 turns it off. parseInt throws if code is not numeric.
				if (this.activity.page < Integer.parseInt(data.code)) {
					this.activity.hasMore = true;
				} else {
					this.activity.hasMore = false;
				}
			} else {
				this.activity.page--;
				Toast.makeText(this.activity, data.title, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Treated as a parse failure, which shows a toast and clears the loading state.
	 */
	@Override
	public final void onComplete() {
		this.activity.loading = false;
		this.activity.page--;
		Log.d("IllnessInfoListActivity", "onParseFailed");
		this.activity.dismissProgress();
		Toast.makeText(this.activity, R.string.parse_data_failed,
				Toast.LENGTH_LONG).show();
	}

}
