/*
 * Handles the reply to a family card list request for PayRecordFamilyCardSelectActivity, and each
 * callback dismisses the activity's loading indicator. When the status is "0", the returned items
 * are scanned for the logged-in user's health card number. If the activity's isBindCard flag is
 * set and no item matches, an entry built from the session's user info is put first. The list then
 * goes to the activity's adapter, and an empty list opens a no-data dialog. Any other status is
 * shown as a toast through ErrorMessages.
 */
package com.brarevia.mobilehospital.ui.user;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.bean.card.ItemListBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DialogUtils;

import java.util.ArrayList;

final class PayRecordFamilyCardCallback implements
		ResultCallback {
	final PayRecordFamilyCardSelectActivity activity;

	PayRecordFamilyCardCallback(
			PayRecordFamilyCardSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		Log.d("PayRecordFamilyCardSelectActivity", "onConnectFailed");
		activity.dismissLoading();
		activity.showToast(R.string.net_connect_failed);
	}

	@Override
	public void onSuccess(Object resultMsg) {
		activity.dismissLoading();
		AccountInfo accountInfo = new AccountInfo();
		ItemListBean accounts = (ItemListBean) resultMsg;
		boolean bl = false;
		// This value is the receiver of equals in the loop below, so the session's healthCardId
		// must be non-null when the status is "0".
		String cardNum = UserSession.loadUserInfo(activity).healthCardId;
		if ("0".equals(accounts.status) ) {
			// The loop does not stop at the first match; bl only records whether any item's card
			// number equals the user's.
			for (AccountInfo item : (ArrayList<AccountInfo>) accounts.getItems()) {
				if (cardNum.equals(item.getCardNo())) {
					bl = true;
				}
			}
			// add the logged-in user's own card when it is not in the returned list
			if (activity.isBindCard && !bl) {
				// The user's real name goes into mobile and the user id into address, because
				// FamilyCardAdapter shows getMobile() as an entry's name.
				accountInfo.setPatientId(UserSession
						.loadUserInfo(activity).patientCardId);
				accountInfo.setCardNo(UserSession
						.loadUserInfo(activity).healthCardId);
				accountInfo.setMobile(UserSession.loadUserInfo(activity).realName);
				accountInfo.setAddress(UserSession.loadUserInfo(activity).id);
				
				// The list returned by getItems is changed in place at index 0, so the user's own
				// card comes before the server's entries.
				accounts.getItems().add(0, accountInfo);
			}
		}
		if ("0".equals(accounts.status)) {
			activity.adapter.setItems(accounts.getItems());
			// Emptiness is checked after the possible insertion, so the dialog appears only when
			// the server sent nothing and no own card was added.
			if (accounts.getItems().isEmpty() ) {
				
				DialogUtils
				.getInstance();
				DialogUtils.createNoDataDialog(activity).show();
			}
		} else {
			Toast.makeText(
					activity,
							ErrorMessages
									.getErrorMessage(accounts.status),
							Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onComplete() {
		Log.d("PayRecordFamilyCardSelectActivity", "onParseFailed");
		activity.dismissLoading();
		activity.showToast(R.string.parse_data_failed);
	}
}
