/*
 * Handles the family card list response for the card selection screen. Every outcome first
 * dismisses the loading indicator, then either shows a toast or fills the screen's adapter. On a
 * "0" status the logged-in user's own card, built from the stored session, is put at the head of
 * the returned list before the adapter receives it.
 */
package com.brarevia.mobilehospital.ui.leavehospital;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.bean.card.ItemListBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DialogUtils;

final class FamilyCardListCallback implements ResultCallback {
	final SelectFamilyCardListActivity activity;

	FamilyCardListCallback(SelectFamilyCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		Log.d("OrderNumListActivity", "onConnectFailed");
		activity.dismissLoading();

		activity.showToastResource(R.string.net_connect_failed);

	}

	@Override
	public final void onSuccess(Object result) {
		activity.dismissLoading();
		
		// The session's patientCardId and healthCardId fill the patient and card numbers, and its
		// realName goes into the mobile field.
		AccountInfo acc = new AccountInfo();
		acc.setPatientId(UserSession.loadUserInfo(activity).patientCardId);
		acc.setCardNo(UserSession.loadUserInfo(activity).healthCardId);
		acc.setMobile(UserSession.loadUserInfo(activity).realName);

		ItemListBean familyCardList = (ItemListBean) result;
		if ("0".equals(familyCardList.status)) {
			// Index 0 puts the user's own card above every family card returned by the server.
			familyCardList.getItems().add(0, acc);
			activity.adapter.setItems(familyCardList.getItems());
			if (familyCardList.getItems().isEmpty()) {
				DialogUtils.getInstance();
				DialogUtils.createNoDataDialog(activity).show();
			}
		} else {
			// A status other than "0" is mapped to a message through ErrorMessages and shown
			// briefly, and the adapter keeps its previous items.
			Toast.makeText(activity, ErrorMessages.getErrorMessage(familyCardList.status), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public final void onComplete() {
		// This path logs and toasts the parse-failure text, so the user sees it as a failed parse.
		Log.d("OrderNumListActivity", "onParseFailed");
		activity.dismissLoading();
		activity.showToastResource(R.string.parse_data_failed);
	}

}
