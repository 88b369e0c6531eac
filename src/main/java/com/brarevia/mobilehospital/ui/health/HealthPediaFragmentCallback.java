/*
 * Handles the category load result for HealthPediaFragment: each path dismisses the spinner first.
 * A successful ItemList is both kept on the fragment and shown in its adapter.
 */
package com.brarevia.mobilehospital.ui.health;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ItemList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class HealthPediaFragmentCallback implements ResultCallback {

	final HealthPediaFragment fragment;

	HealthPediaFragmentCallback(HealthPediaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFailure() {
		fragment.dismissProgress();
		Log.d("HealthPediaFragment", "onConnectFailed");
		Toast.makeText(this.fragment.getActivity(), R.string.net_connect_failed, Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public final void onSuccess(Object obj) {
		fragment.dismissProgress();
		Log.d("HealthPediaFragment", "onSucceed");
		if ((obj instanceof ItemList)) {
			// The result is stored before its status is checked, so even an error reply stays in
			// data and is checked again by onActivityCreated.
			this.fragment.data = ((ItemList) obj);
			// Comparing from the constant side treats a null status as a failure instead of
			// throwing.
			if ("0".equals(this.fragment.data.status)) {
				this.fragment.adapter.setItems(this.fragment.data.items);
				this.fragment.adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(this.fragment.getActivity(),
						ErrorMessages.getErrorMessage(this.fragment.data.title), Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	@Override
	public final void onComplete() {
		fragment.dismissProgress();
		Toast.makeText(this.fragment.getActivity(), R.string.parse_data_failed, Toast.LENGTH_LONG)
				.show();
		Log.d("HealthPediaFragment", "onParseFailed");
	}
}
