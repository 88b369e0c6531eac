/*
 * Handles the reply to the deposit-amount request made from DepositAmountActivity, working
 * directly on that activity's fields and views. Every outcome first dismisses the activity's
 * progress dialog. A successful reply is stored as a FeeSummary in depositInfo, and its fields
 * decide between showing a message and opening UserCardRechargeActivity with the entered amount
 * and name.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.payment.FeeSummary;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.ui.user.UserCardRechargeActivity;

final class DepositAmountCallback implements ResultCallback {
	final DepositAmountActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            填写充值金额界面
	 */
	DepositAmountCallback(DepositAmountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		// The loading dialog is dismissed on failure.
		activity.dismissProgress();
		Log.d("TAG", "onConnectFailed");
		Toast.makeText(activity, R.string.net_connect_failed,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(Object result) {
		activity.dismissProgress();
		// The result is cast without a check, so a reply of any other type throws
		// ClassCastException here.
		activity.depositInfo = (FeeSummary) result;
		// An empty department goes to the else branch with the "check your details" message.
		// Otherwise imageUrl picks the outcome: "-1" shows extra as a toast, "1" opens recharge,
		// and any other value does nothing.
		if (!TextUtils.isEmpty(activity.depositInfo.department)) {
			if ("-1".equals(activity.depositInfo.imageUrl)) {
				activity.showToast(activity.depositInfo.extra);
			} else if ("1".equals(activity.depositInfo.imageUrl)) {
				Intent intent = new Intent(activity,
						UserCardRechargeActivity.class);
				// The amount text goes through Double.valueOf, so it must parse as a number. For
				// example, "50" is passed on as "50.0".
				intent.putExtra("payMoney",
						String.valueOf(Double.valueOf(activity.amountEdit
								.getText().toString())));
				// The inpatient number passed on is taken from depositInfo.name.
				intent.putExtra("inPatientNo", activity.depositInfo.name);
				intent.putExtra("patientName", activity.nameEdit
						.getText().toString());
				activity.startActivity(intent);
			}
		} else {
			activity.showToast("住院信息填写有误，请核实后再试。");
		}
	}

	@Override
	public final void onComplete() {
		activity.dismissProgress();
		Log.d("TAG", "onParseFailed");
		Toast.makeText(activity, R.string.parse_data_failed,
				Toast.LENGTH_SHORT).show();
	}
}
