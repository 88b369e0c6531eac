/*
 * Fetches inpatient fee items by posting a JSON body to ServerUrls.GUIDE_CLINIC_INFO_URL. The body
 * holds a prescription number, card type, card number and patient id. The JSON reply becomes a
 * FeedbackList of ExamInfo entries. The constructor starts a JsonRequestThread, with this object
 * receiving its onFailure or onSuccess callback. A failed request posts code 1 to the
 * ResultPoster. A reply is parsed and then handed on through the size check.
 */
package com.brarevia.mobilehospital.component.a.a.patientaccount;

import android.content.Context;

import com.brarevia.mobilehospital.bean.ExamInfo;
import com.brarevia.mobilehospital.bean.FeedbackList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InpatientFeeRequest implements BinaryResultCallback {

	ResultPoster listener;

	@SuppressWarnings("rawtypes")
	public InpatientFeeRequest(ResultPoster listener, Map data, Context context) {
		this.listener = listener;
        
		// Yields {"content": {"INPRENO": "...", "CARDNOTYPE": "...", "INCARDNO": "...",
		// "INPATIENTID": "..."}}. data cannot be null, and an absent key becomes the literal text
		// null.
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("\"content\": {");
		sb.append("\"INPRENO\": \"").append((String) data.get("INPRENO")).append("\",");
		sb.append("\"CARDNOTYPE\": \"").append((String) data.get("CARDNOTYPE")).append("\",");
		sb.append("\"INCARDNO\": \"").append((String) data.get("INCARDNO")).append("\",");
		sb.append("\"INPATIENTID\": \"").append((String) data.get("INPATIENTID"))
		.append("\"}}");
        
        JsonRequestThread thread = new JsonRequestThread(ServerUrls.GUIDE_CLINIC_INFO_URL, this, sb.toString(), context);
		
		thread.start();
	}
	
	@Override
	public final void onFailure() {
		listener.post(1, null);
	}

	@Override
	public final void onSuccess(byte[] result) {
		// Bytes are decoded with the platform default charset. The list is created before parsing
		// so it exists even if parsing fails.
		String content = new String(result);
		FeedbackList xmlBean = new FeedbackList();
		xmlBean.feedbacks = new ArrayList<ExamInfo>();
		
     try {
    	 // JSON处理
         JSONObject jsonObject = new JSONObject(content);
         JSONObject hObj = jsonObject.getJSONObject("header");
         xmlBean.status = hObj.getString("resultCode");
         xmlBean.extra = hObj.getString("resultMsg");
         
         // Rows are read only when resultCode equals "1"; any other code leaves the feedback list
         // empty.
         if (xmlBean.status.equals("1")) {
        	 JSONArray contentArr = jsonObject.getJSONArray("content");
        	 int len = contentArr.length();
        	 for (int i = 0; i < len; ++i) {
        		 ExamInfo feedback = new ExamInfo();
        		 JSONObject obj = contentArr.getJSONObject(i);
        		 // A key absent from a row gives an empty string, so setters never see null.
        		 feedback.setExamNo(obj.has("OUTITEMCODE") ? obj.optString("OUTITEMCODE") : "");
        		 feedback.setExamName(obj.has("OUTITEMNAME") ? obj.optString("OUTITEMNAME") : "");
        		 feedback.setExamType(obj.has("OUTDEPTCODE") ? obj.optString("OUTDEPTCODE") : "");
        		 feedback.setReportTime(obj.has("OUTDEPTNAME") ? obj.optString("OUTDEPTNAME") : "");
        		 feedback.setStatus(obj.has("OUTEXECUTEPLACE") ? obj.optString("OUTEXECUTEPLACE") : "");
        		 feedback.setRemark(obj.has("OUTMEMO") ? obj.optString("OUTMEMO") : "");
        		 xmlBean.feedbacks.add(feedback);
        	 }
         }
     } catch (Exception e) {
         e.printStackTrace();
     }

		if (xmlBean.feedbacks.size() < 0) {
			listener.post(2, null);
		} else {
			listener.post(0, xmlBean);
		}
	}

}
