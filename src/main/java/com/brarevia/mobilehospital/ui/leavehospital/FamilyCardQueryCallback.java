/*
 * Handles the health card lookup made after a card is picked on the selection screen, and stores
 * the parsed card on the activity's healthCard field. When imageUrl is "1" and the card has a
 * name, the card's ID number and the selected card's number go back to the caller through
 * setResult and the screen finishes. A "1" with no name shows a not-found toast, and other values
 * show the mapped error message.
 */
package com.brarevia.mobilehospital.ui.leavehospital;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.CardInfo;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.ActivityManager;

final class FamilyCardQueryCallback implements ResultCallback {
	final SelectFamilyCardListActivity activity;

	FamilyCardQueryCallback(SelectFamilyCardListActivity activity) {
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
		// The result is stored on the activity before any check, so healthCard is replaced even
		// when the response reports an error.
		activity.healthCard = (CardInfo) result;
		if ("1".equals(activity.healthCard.imageUrl)) {
			if (TextUtils.isEmpty(activity.healthCard.getName())) {
				activity.dismissLoading();
				// The toast text says the health card does not exist.
				activity.showToast("健康卡不存在");
				ActivityManager.getInstance().removeActivity("guide_appoint", activity);
			} else {
				Intent intent = new Intent();
				// The caller gets idNo from the looked-up card and inpatientNo from the card
				// selected in the list.
				intent.putExtra("idNo", activity.healthCard.getIdenNo());
				intent.putExtra("inpatientNo", activity.selectedCard.getCardNo());
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		} else {
			activity.dismissLoading();
			// The message is looked up from the card's status field, not from imageUrl.
			Toast.makeText(activity, ErrorMessages.getErrorMessage(activity.healthCard.status), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public final void onComplete() {
		Log.d("OrderNumListActivity", "onParseFailed");
		activity.dismissLoading();
		activity.showToastResource(R.string.parse_data_failed);
	}

}
