/*
 * Fetches the item lines of one bill by posting a JSON body to ServerUrls.MZ_BILL_DETAIL_URL. The
 * body holds a bill id, a card number and a patient id. The JSON reply is mapped into a NoticeList
 * of Registration entries. The constructor builds the body and starts a JsonRequestThread whose
 * callbacks land in onFailure or onSuccess. A failed request posts code 1. A reply is parsed and
 * the bean goes through the size check to the ResultPoster.
 */
package com.brarevia.mobilehospital.component.a.a.patientaccount;

import android.content.Context;

import com.brarevia.mobilehospital.bean.NoticeList;
import com.brarevia.mobilehospital.bean.Registration;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InpatientBillItemRequest implements BinaryResultCallback {

	ResultPoster listener;

	@SuppressWarnings("rawtypes")
	public InpatientBillItemRequest(ResultPoster listener, Map data,
			Context context) {
		this.listener = listener;
        
		// The body has the shape {"content": {"INBILLID": "...", "INCARDNO": "...", "INPATIENTID":
		// "..."}}. data must be non-null, and an absent key appears as the text null.
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("\"content\": {");
		sb.append("\"INBILLID\": \"").append((String) data.get("INBILLID"))
				.append("\",");
		sb.append("\"INCARDNO\": \"").append((String) data.get("INCARDNO"))
				.append("\",");
		sb.append("\"INPATIENTID\": \"").append((String) data.get("INPATIENTID"))
		.append("\"}}");

		
		JsonRequestThread thread = new JsonRequestThread(ServerUrls.MZ_BILL_DETAIL_URL,
				this, sb.toString(), context);
		thread.start();
	}

	@Override
	public final void onFailure() {
		listener.post(1, null);
	}

	@Override
	public final void onSuccess(byte[] result) {
		// Bytes are decoded with the platform default charset.
		String content = new String(result);
		NoticeList xmlBean = new NoticeList();
		// Made before parsing so the list is never null at the size check.
		xmlBean.notices = new ArrayList<Registration>();
		
     try {
    	 // JSON处理
    	 JSONObject jsonObject;
         // Parsing stops at the first exception, for example a missing header or a content that is
         // not an array. Fields and entries already set are kept.
         jsonObject = new JSONObject(content);
         JSONObject hObj = jsonObject.getJSONObject("header");
         xmlBean.status = hObj.getString("resultCode");
         xmlBean.extra = hObj.getString("resultMsg");
         
         // Content rows are read only for resultCode "1"; otherwise the list stays empty.
         if (xmlBean.status.equals("1")) {
        	 JSONArray contentArr = jsonObject.getJSONArray("content");
        	 int len = contentArr.length();
        	 for (int i = 0; i < len; ++i) {
        		 Registration feedback = new Registration();
        		 JSONObject obj = contentArr.getJSONObject(i);
        		 // Each missing key yields an empty string instead of null.
        		 feedback.setName(obj.has("OUTITEMCLASS") ? obj.optString("OUTITEMCLASS") : "");
        		 feedback.setIdNo(obj.has("OUTUNITS") ? obj.optString("OUTUNITS") : "");
        		 feedback.setPhone(obj.has("OUTITEMNAME") ? obj.optString("OUTITEMNAME") : "");
        		 feedback.setAddress(obj.has("OUTITEMCODE") ? obj.optString("OUTITEMCODE") : "");
        		 feedback.setDoctor(obj.has("OUTPRICE") ? obj.optString("OUTPRICE") : "");
        		 feedback.setTime(obj.has("OUTAMOUNT") ? obj.optString("OUTAMOUNT") : "");
        		 feedback.setRemark(obj.has("OUTCHARGES") ? obj.optString("OUTCHARGES") : "");
        		 xmlBean.notices.add(feedback);
        	 }
        	 
         }
     } catch (Exception e) {
         e.printStackTrace();
     }
     
		if (xmlBean.notices.size() < 0) {
			listener.post(2, null);
		} else {
			listener.post(0, xmlBean);
		}
	}

}
