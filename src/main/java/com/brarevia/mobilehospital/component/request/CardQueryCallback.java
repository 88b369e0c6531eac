/*
 * Sends a card number as a JSON body to the patient lookup URL on a background JsonRequestThread
 * and hands the raw response text to a ResultPoster. The constructor starts the request at once,
 * so the listener must be ready before construction. The thread later calls onFailure for code 1
 * or onSuccess.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import org.json.JSONObject;

public final class CardQueryCallback implements BinaryResultCallback {

	// result codes posted: 0 = success, 1 = request failed, 2 = no result
	private ResultPoster listener;

	public CardQueryCallback(ResultPoster posterListener, String cardId,
			Context context) {
		this.listener = posterListener;
		String requestUrl = ServerUrls.PATIENT_ZY_NO_URL;
		// JSONObject.quote escapes the card number so that quotes in it cannot break the body; for
		// example, 12"3 becomes "12\"3".
		String requestParams = "{";
		requestParams += "\"content\": {";
		requestParams += "\"cardNo\": ";
		requestParams += JSONObject.quote(cardId);
		requestParams += "}}";
		JsonRequestThread httpGetThread = new JsonRequestThread(requestUrl,
				this, requestParams, context);
		httpGetThread.start();

	}

	@Override
	public final void onFailure() {
		this.listener.post(1, null);

	}

	@Override
	public final void onSuccess(byte[] message) {
		String jsonStorage = new String(message);
		try {
			this.listener.post(0, jsonStorage);
		} catch (Exception e) {
			this.listener.post(2, null);
		}
	}

}
