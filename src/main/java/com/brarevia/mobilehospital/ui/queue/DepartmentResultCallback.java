/*
 * Receives the outcome of the department list request for DepartmentListActivity. Each of its
 * three methods first closes the activity's progress dialog, then either fills the adapter or
 * shows a toast.
 */
package com.brarevia.mobilehospital.ui.queue;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.catalog.ReferenceList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

import java.util.ArrayList;

final class DepartmentResultCallback implements ResultCallback
{

	final DepartmentListActivity activity;

	DepartmentResultCallback(DepartmentListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object results)
	{
		activity.dismissProgress();
		ReferenceList mResultList = (ReferenceList) results;
		// A ReferenceList whose imageUrl is "0" has its references passed to the adapter; any
		// other value shows the message ErrorMessages returns for its extra field.
		if ("0".equals(mResultList.imageUrl))
		{

			this.activity.adapter.setItems((ArrayList) mResultList.references);
		}
		else
		{
			Toast.makeText(
					activity,
					ErrorMessages.getErrorMessage(mResultList.extra),
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public final void onFailure()
	{
		Log.d("TAG", "onConnectFailed");
		activity.dismissProgress();
		Toast.makeText(activity, R.string.net_connect_failed,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onComplete()
	{
		// On this path the user sees the parse failure text.
		Log.d("TAG", "onParseFailed");
		activity.dismissProgress();
		Toast.makeText(activity, R.string.parse_data_failed,
				Toast.LENGTH_SHORT).show();
	}
}
