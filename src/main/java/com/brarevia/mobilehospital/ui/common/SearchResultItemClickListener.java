/*
 * Handles taps on the search result list: it stores the tapped department on the activity and
 * shows an OrderTypeDialogFragment built from that department's reserve class id under the tag
 * "typeDialog". A dialog already under that tag is removed in the same transaction, so repeated
 * taps leave one dialog. The transaction is put on the back stack, so Back closes the dialog.
 */
package com.brarevia.mobilehospital.ui.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.patient.DeptInfo;
import com.brarevia.mobilehospital.ui.order.OrderTypeDialogFragment;

/**
 * 科室搜索结果项选择事件
 *
 */
final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultListActivity activity;
	SearchResultItemClickListener(SearchResultListActivity act) {
		activity = act;
	}
	
	/**
	 * Remembers the tapped department and opens the registration-type dialog for its reserve class ids.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter items must be DeptInfo objects, or this cast throws a ClassCastException.
		DeptInfo dept = (DeptInfo)activity.resultAdapter.getItem(position);
		activity.selectedDept = dept;
		
		//弹出挂号对话框，用以选择挂号方式
		final FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("typeDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // The new dialog is also stored on the activity, whose onItemClick dismisses it once an
        // order type is chosen.
        activity.typeDialog = OrderTypeDialogFragment.newInstance(activity.selectedDept.reserveClassId);
        activity.typeDialog.show(ft, "typeDialog");
	}
}
