/*
 * Updates a patient's personal data. The constructor posts id, card number, name, sex code and
 * name, birthday, ID number, home and phone as a JSON body to ServerUrls.MODIFY_CTZN_CARD_URL
 * through a JsonRequestThread. The reply's header is copied into a map under resultCode and
 * resultMsg. The ResultPoster gets code 1 for a failed request, 2 when no header values were read,
 * and 0 with the map otherwise.
 */
package com.brarevia.mobilehospital.component.a.a.patientaccount;

import android.content.Context;

import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class PatientInfoUpdateRequest implements BinaryResultCallback{

	ResultPoster listener;
	
	@SuppressWarnings("rawtypes")
	public PatientInfoUpdateRequest(ResultPoster listener, Map data, Context context) {
		this.listener = listener;
        
		// The JSON text is built by hand, so data must be non-null, and a missing key is sent as
		// the text null.
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("\"content\": {");
		sb.append("\"INPATIENTID\": \"").append((String) data.get("INPATIENTID"))
				.append("\",");
		sb.append("\"INCARDNO\": \"").append((String) data.get("INCARDNO"))
				.append("\",");
		sb.append("\"NAME\": \"").append((String) data.get("NAME"))
				.append("\",");
		sb.append("\"SEXCODE\": \"").append((String) data.get("SEXCODE"))
		.append("\",");
		sb.append("\"SEXNAME\": \"").append((String) data.get("SEXNAME"))
		.append("\",");
		sb.append("\"BIRTHDAY\": \"").append((String) data.get("BIRTHDAY"))
		.append("\",");
		sb.append("\"IDENNO\": \"").append((String) data.get("IDENNO"))
		.append("\",");
		sb.append("\"HOME\": \"").append((String) data.get("HOME"))
		.append("\",");
		sb.append("\"HOMETEL\": \"").append((String) data.get("HOMETEL"))
		.append("\"}}");
		
		JsonRequestThread thread = new JsonRequestThread(ServerUrls.MODIFY_CTZN_CARD_URL, this, sb.toString(), context);
		
		thread.start();
	}
	
	@Override
	public final void onFailure() {
		listener.post(1, null);
	}

	@Override
	public final void onSuccess(byte[] result) {
		String content = new String(result);
		// Stays null if the reply is not JSON or lacks a header, which leads to code 2.
		Map xmlBean = null;
		
		try {
			 // JSON处理
	         JSONObject jsonObject = new JSONObject(content);
	         JSONObject hObj = jsonObject.getJSONObject("header");
	         // The map is created before the reads. If resultCode is missing, the map stays empty
	         // and code 2 is posted. If only resultMsg is missing, the map holds one entry and
	         // code 0 is posted.
	         xmlBean = new HashMap();
	         xmlBean.put("resultCode", hObj.getString("resultCode"));
	         xmlBean.put("resultMsg", hObj.getString("resultMsg"));
	     } catch (Exception e) {
	         e.printStackTrace();
	     }
		
		if (xmlBean == null || xmlBean.isEmpty()) {
			listener.post(2, null);
		} else {
			listener.post(0, xmlBean);
		}
	}

}
