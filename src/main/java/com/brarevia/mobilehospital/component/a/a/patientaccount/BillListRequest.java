/*
 * Fetches a bill list by posting a hand-built JSON body to ServerUrls.MZ_BILL_LIST_URL. The body
 * carries a date range, a card number and a patient id. The JSON reply is then turned into a
 * CategoryList of OrderInfo entries. The constructor builds the body and starts a
 * JsonRequestThread, which calls back into onFailure or onSuccess. A failed request posts code 1
 * to the ResultPoster. After a reply, the parsed bean is passed through the size check to the
 * poster.
 */
package com.brarevia.mobilehospital.component.a.a.patientaccount;

import android.content.Context;

import com.brarevia.mobilehospital.bean.CategoryList;
import com.brarevia.mobilehospital.bean.OrderInfo;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BillListRequest implements BinaryResultCallback {

	ResultPoster listener;

	@SuppressWarnings("rawtypes")
	public BillListRequest(ResultPoster listener, Map data, Context context) {
		// Set before the thread starts, since the callbacks use it.
		this.listener = listener;
        
		// Builds {"content": {"INBEGINDATE": "...", ...}} by hand. data must not be null, because
		// get is called on it directly. A missing key is written as the text null inside the
		// quotes.
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("\"content\": {");
		sb.append("\"INBEGINDATE\": \"").append((String) data.get("INBEGINDATE"))
				.append("\",");
		sb.append("\"INENDDATE\": \"").append((String) data.get("INENDDATE"))
				.append("\",");
		sb.append("\"INCARDNO\": \"").append((String) data.get("INCARDNO"))
				.append("\",");
		sb.append("\"INPATIENTID\": \"").append((String) data.get("INPATIENTID"))
		.append("\"}}");

		JsonRequestThread thread = new JsonRequestThread(ServerUrls.MZ_BILL_LIST_URL,
				this, sb.toString(), context);
		thread.start();
	}
	
	@Override
	public final void onFailure() {
		listener.post(1, null);
	}

	@Override
	public final void onSuccess(byte[] result) {
		// Decoded with the platform default charset.
		String content = new String(result);
		CategoryList xmlBean = new CategoryList();
		// Created up front so the list exists even when parsing stops early.
		xmlBean.categories = new ArrayList<OrderInfo>();
		
     try {
    	 // JSON处理
    	 JSONObject jsonObject;
         // Any exception from here on ends parsing, such as bad JSON, a missing header or a
         // content that is not an array. Status, message and any entries added before the
         // exception stay on the bean.
         jsonObject = new JSONObject(content);
         JSONObject hObj = jsonObject.getJSONObject("header");
         xmlBean.status = hObj.getString("resultCode");
         xmlBean.extra = hObj.getString("resultMsg");
         
         // Entries are read only when resultCode is "1". Any other code leaves the list empty,
         // with the header text still kept.
         if (xmlBean.status.equals("1")) {
        	 JSONArray contentArr = jsonObject.getJSONArray("content");
        	 int len = contentArr.length();
        	 for (int i = 0; i < len; ++i) {
        		 OrderInfo feedback = new OrderInfo();
        		 JSONObject obj = contentArr.getJSONObject(i);
        		 // A key missing from an entry becomes an empty string, so no setter receives
        		 // null.
        		 feedback.setOrderId(obj.has("OUTCASHPAY") ? obj.optString("OUTCASHPAY") : "");
        		 feedback.setOrderNo(obj.has("OUTBILLSUM") ? obj.optString("OUTBILLSUM") : "");
        		 feedback.setStatus(obj.has("OUTRCPTNO") ? obj.optString("OUTRCPTNO") : "");
        		 feedback.setAmount(obj.has("OUTBILLID") ? obj.optString("OUTBILLID") : "");
        		 feedback.setPayType(obj.has("OUTYBTC") ? obj.optString("OUTYBTC") : "");
        		 feedback.setPayTime(obj.has("OUTYBPERSON") ? obj.optString("OUTYBPERSON") : "");
        		 feedback.setPatientName(obj.has("OUTBILLDATETIME") ? obj.optString("OUTBILLDATETIME") : "");
        		 feedback.setDeptName(obj.has("OUTBILLTYPE") ? obj.optString("OUTBILLTYPE") : "");
        		 feedback.setRemark(obj.has("OUTRCPTTYPE") ? obj.optString("OUTRCPTTYPE") : "");
        		 xmlBean.categories.add(feedback);
        	 }
        	 
         }
     } catch (Exception e) {
         e.printStackTrace();
     }
		if (xmlBean.categories.size() < 0) {
			listener.post(2, null);
		} else {
			listener.post(0, xmlBean);
		}
	}

}
