/*
 * Lists prepayment records by posting a JSON body to ServerUrls.PAY_RECORD_LIST_URL. The body
 * holds user name, health card id and a date range. The JSON reply is mapped into a HospitalList
 * of DeptDetail entries. The constructor starts a JsonRequestThread, and this object handles its
 * onFailure and onSuccess callbacks. A failed request posts code 1. After parsing, the bean passes
 * through the size check to the ResultPoster.
 */
package com.brarevia.mobilehospital.component.a.a.patientaccount;

import android.content.Context;

import com.brarevia.mobilehospital.bean.DeptDetail;
import com.brarevia.mobilehospital.bean.HospitalList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PrepaymentRequest implements BinaryResultCallback {

	ResultPoster listener;

	@SuppressWarnings("rawtypes")
	public PrepaymentRequest(ResultPoster listener, Map data, Context context) {
		this.listener = listener;
        
		// Produces {"content": {"userName": "...", "healthCardId": "...", "startDate": "...",
		// "endDate": "..."}}. data must not be null, and a missing key is written as the text
		// null.
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("\"content\": {");
		sb.append("\"userName\": \"").append((String) data.get("userName"))
				.append("\",");
		sb.append("\"healthCardId\": \"").append((String) data.get("healthCardId"))
				.append("\",");
		sb.append("\"startDate\": \"").append((String) data.get("startDate"))
				.append("\",");
		sb.append("\"endDate\": \"").append((String) data.get("endDate"))
		.append("\"}}");
		
		JsonRequestThread thread = new JsonRequestThread(ServerUrls.PAY_RECORD_LIST_URL,
				this, sb.toString(), context);
		thread.start();
	}

	@Override
	public final void onFailure() {
		listener.post(1, null);
	}

	@Override
	public final void onSuccess(byte[] result) {
		String content = new String(result);
		// Created before parsing so the list exists even when parsing stops early. The bytes are
		// decoded with the platform default charset.
		HospitalList xmlBean = new HospitalList();
		xmlBean.hospitals = new ArrayList<DeptDetail>();
		
	     try {
	    	 // JSON处理
	         JSONObject jsonObject = new JSONObject(content);
	         JSONObject hObj = jsonObject.getJSONObject("header");
	         xmlBean.status = hObj.getString("resultCode");
	         xmlBean.extra = hObj.getString("resultMsg");
	         
	         // Unlike the other requests here, rows are read when resultCode is "0"; any other
	         // code leaves the list empty.
	         if (xmlBean.status.equals("0")) {
	        	 JSONArray contentArr = jsonObject.getJSONArray("content");
	        	 int len = contentArr.length();
	        	 for (int i = 0; i < len; ++i) {
	        		 DeptDetail feedback = new DeptDetail();
	        		 JSONObject obj = contentArr.getJSONObject(i);
	        		 feedback.setDeptName(obj.has("orderType") ? obj.optString("orderType") : "");
	        		 feedback.setDeptCode(obj.has("payWay") ? obj.optString("payWay") : "");
	        		 feedback.setLeader(obj.has("amount") ? obj.optString("amount") : "");
	        		 feedback.setPhone(obj.has("date") ? obj.optString("date") : "");
	        		 // optString renders a JSON null as the text "null", so that value is mapped
	        		 // to an empty string like a missing key.
	        		 feedback.setAddress(obj.has("preNo")&&!("null".equals(obj.optString("preNo"))) ? obj.optString("preNo") : "");
	        		 feedback.setRemark(obj.has("outPreNo") ? obj.optString("outPreNo") : "");
	        		 xmlBean.hospitals.add(feedback);
	        	 }
	        	 
	         }
	     } catch (Exception e) {
	         e.printStackTrace();
	     }
	     
			if (xmlBean.hospitals.size() < 0) {
				listener.post(2, null);
			} else {
				listener.post(0, xmlBean);
			}
	}

}
