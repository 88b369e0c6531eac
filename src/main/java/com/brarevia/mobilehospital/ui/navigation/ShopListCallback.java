package com.brarevia.mobilehospital.ui.navigation;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ArticleList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class ShopListCallback implements ResultCallback {

	final ShopListActivity activity;

	ShopListCallback(ShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		// Connection failure dismisses the dialog and shows a toast.
		Log.d("TAG", "onConnectFailed");
        activity.hideProgressDialog();
        Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onSuccess(Object obj) {
		activity.hideProgressDialog();
        // Any other result type only dismisses the dialog.
        if (obj instanceof ArticleList) {
        	ArticleList data = (ArticleList) obj;
            // Code "0" means success. Results are appended to shops, not replaced.
            if (data.status.equals("0")) {
            	activity.shops.addAll(data.articles);
            	activity.adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(activity, ErrorMessages.getErrorMessage(data.title), Toast.LENGTH_LONG).show();
            }
        }
	}

	@Override
	public final void onComplete() {
		// Treated as a parse failure, which dismisses the dialog and shows the parse-failed toast.
		Log.d("TAG", "onParseFailed");
        activity.hideProgressDialog();
        Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_LONG).show();
	}
}
