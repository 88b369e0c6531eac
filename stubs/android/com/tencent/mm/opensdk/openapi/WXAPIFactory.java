// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): billing/sign-in stand-in without the
// WeChat app. The created IWXAPI keeps every request it is sent (getSentRequests) and answers
// false (not delivered: WeChat is not installed), so nothing is ever paid or opened.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

	private static final List<BaseReq> sent = new ArrayList<BaseReq>();

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean sendReq(BaseReq req) {
				synchronized (sent) {
					sent.add(req);
				}
				return false;
			}
		};
	}

	/** The requests every created IWXAPI was sent, oldest first. */
	public static List<BaseReq> getSentRequests() {
		synchronized (sent) {
			return new ArrayList<BaseReq>(sent);
		}
	}
}
