// Stand-in for the SwiftPass pay SDK (com.switfpass.pay): billing stand-in. unifiedAppPay would
// hand the order to the WeChat app; here it only keeps the request (getLastRequest) and nothing is
// paid: the order stays unpaid.
package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {

	private static volatile RequestMsg lastRequest;

	public static void unifiedAppPay(Activity activity, RequestMsg msg) {
		lastRequest = msg;
	}

	public static RequestMsg getLastRequest() {
		return lastRequest;
	}
}
