// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): a billing stand-in without the Alipay
// app. pay() answers in the SDK's result-string form "resultStatus={..};memo={..};result={..}" and
// always answers unpaid (6001, the user cancelled), unless a test has called setPaidForTest(true),
// then it answers 9000 with the order string it was given as result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static volatile boolean paidForTest;

	public PayTask(Activity activity) {
	}

	/** Only a test's own call may set the next payments paid. */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		if (paidForTest) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
