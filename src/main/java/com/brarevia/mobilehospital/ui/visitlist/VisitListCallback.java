/*
 * Fills the lists of VisitListFrament from a schedule response. A SelectionBean is appended to
 * dayItems and a DetailListBean to flagItems, and each is followed by notifyDataSetChanged on the
 * matching adapter. A non-"0" status shows the server's error message instead. Network failure and
 * parse failure each show a long toast from a string resource; every toast uses the fragment's
 * activity.
 */
package com.brarevia.mobilehospital.ui.visitlist;

import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.report.DetailListBean;
import com.brarevia.mobilehospital.bean.report.SelectionBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class VisitListCallback implements ResultCallback {


	final VisitListFrament fragment;
	
	VisitListCallback(VisitListFrament fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onFailure() {
        Toast.makeText(fragment.getActivity(), R.string.net_connect_failed, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onSuccess(Object obj) {
        // Results of any other type are ignored without a message.
        if (obj instanceof SelectionBean) {
            SelectionBean response = (SelectionBean) obj;
            // Success here is status "0", which differs from DeptListCallback, where success is
            // "1" in imageUrl.
            if ("0".equals(response.status)) {
                // Items are appended and never cleared, so a second response adds to the first.
                // This relies on dayAdapter, which onCreateView creates only when flag is 0.
                fragment.dayItems.addAll(response.getItems());
                
                fragment.dayAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(fragment.getActivity(),
                        ErrorMessages.getErrorMessage(response.extra),
                        Toast.LENGTH_LONG).show();
            }
        } else if (obj instanceof DetailListBean) {
            DetailListBean response = (DetailListBean) obj;
            if ("0".equals(response.status)) {
                // This relies on flagAdapter, which exists only when the fragment was created with
                // flag 1.
                fragment.flagItems.addAll(response.getItems());
                
                fragment.flagAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(fragment.getActivity(),
                        ErrorMessages.getErrorMessage(response.extra),
                        Toast.LENGTH_LONG).show();
            }
        }
	}

	@Override
	public final void onComplete() {
        // Called on a parse failure, it shows the parse-failed message.
        Toast.makeText(fragment.getActivity(), R.string.parse_data_failed,
                Toast.LENGTH_LONG).show();
	}

}
