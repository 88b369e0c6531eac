/*
 * Posts a receipt-style JSON document to the server and reads back a list of entries. The
 * constructor escapes every string value in the base map, builds a fixed JSON object under content
 * from a set list of keys, and puts the session values into the query string. It then starts a
 * JsonRequestThread with this task as its callback. onSuccess parses the JSON reply. Only when
 * header.resultCode is "1" are the content array items copied into ScheduleDetailBean objects,
 * which are collected in a DoctorListBean. The bean is posted as code 0 when it holds at least one
 * item, code 2 otherwise, and code 1 comes from onFailure.
 */
package com.brarevia.mobilehospital.component.network.task;

import android.content.Context;

import com.brarevia.mobilehospital.bean.patient.DoctorListBean;
import com.brarevia.mobilehospital.bean.patient.ScheduleDetailBean;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PostReceiptTask implements BinaryResultCallback {
	ResultPoster callback;
	
	/**
	 * p_BaseInfo supplies the body fields and p_SessionInfo supplies only SESSIONID and USERNAME.
	 * The two maps are read separately.
	 */
	public PostReceiptTask(ResultPoster p_Callback, HashMap p_BaseInfo, HashMap p_SessionInfo, Context p_Context) {
		callback = p_Callback;
		String urlString = ServerUrls.CURRENT_REGISTER_INFO_URL;
		
		// Session values are concatenated without URL encoding, and a missing key gives the text
		// null.
		urlString += "?SESSIONID=" + (String)p_SessionInfo.get("SESSIONID");
		urlString += "&USERNAME=" + (String)p_SessionInfo.get("USERNAME");
		// PATIENTNAME is filled from the same USERNAME entry.
		urlString += "&PATIENTNAME=" + (String)p_SessionInfo.get("USERNAME");
		
		// String values are escaped for JSON before insertion, and a missing key becomes the
		// unquoted word null inside quotes, i.e. the string "null".
		HashMap escapedInfo = new HashMap();
		// JSONObject.quote escapes the value and wraps it in quotes, and substring strips those
		// quotes again. For example, a"b becomes "a\"b" and then a\"b, which can sit inside the
		// quotes added below. Non-string values are copied unchanged.
		for (Object key : p_BaseInfo.keySet()) {
			Object value = p_BaseInfo.get(key);
			if (value instanceof String) {
				String quoted = JSONObject.quote((String)value);
				value = quoted.substring(1, quoted.length() - 1);
			}
			escapedInfo.put(key, value);
		}
		// Only the local reference is replaced, so the caller's map keeps its unescaped values.
		p_BaseInfo = escapedInfo;
		// The body is built by plain concatenation in a fixed key order. A value is cast to String
		// when it is read, so each listed key should hold a String or be absent.
		String description = "{";
		
		description = description + "\"content\": {";
		description = description + "\"userName\": \"" + (String)p_BaseInfo.get("userName") + "\",";
		description = description + "\"INRCPTSTREAMNO\": \"" + (String)p_BaseInfo.get("INRCPTSTREAMNO") + "\",";
		description = description + "\"CARDNOTYPE\": \"" + (String)p_BaseInfo.get("CARDNOTYPE") + "\",";
		description = description + "\"INCARDNO\": \"" + (String)p_BaseInfo.get("INCARDNO") + "\",";
		description = description + "\"INPATIENTID\": \"" + (String)p_BaseInfo.get("INPATIENTID") + "\",";
		description = description + "\"INPID\": \"" + (String)p_BaseInfo.get("INPID") + "\",";
		description = description + "\"INBRXM\": \"" + (String)p_BaseInfo.get("INBRXM") + "\",";
		description = description + "\"INBRXB\": \"" + (String)p_BaseInfo.get("INBRXB") + "\",";
		description = description + "\"INBRNL\": \"" + (String)p_BaseInfo.get("INBRNL") + "\",";
		description = description + "\"INBRNLDW\": \"" + (String)p_BaseInfo.get("INBRNLDW") + "\",";
		description = description + "\"INBRSFZ\": \"" + (String)p_BaseInfo.get("INBRSFZ") + "\",";
		description = description + "\"INDEPARTMENTID\": \"" + (String) p_BaseInfo.get("INDEPARTMENTID") + "\",";
		description = description + "\"INDEPARTMENTNAME\": \"" + (String) p_BaseInfo.get("INDEPARTMENTNAME") + "\",";
		description = description + "\"INEXPERTID\": \"" + (String) p_BaseInfo.get("INEXPERTID") + "\",";
		description = description + "\"INEXPERTNAME\": \"" + (String)p_BaseInfo.get("INEXPERTNAME") + "\",";
		description = description + "\"INSPECIDISEA\": \"" + (String)p_BaseInfo.get("INSPECIDISEA") + "\",";
		description = description + "\"INSEETIME\": \"" + (String)p_BaseInfo.get("INSEETIME") + "\",";
		description = description + "\"INREGISTERCLASSID\": \"" + (String)p_BaseInfo.get("INREGISTERCLASSID") + "\",";
		description = description + "\"INREGISTERTYPEID\": \"" + (String)p_BaseInfo.get("INREGISTERTYPEID") + "\",";
		description = description + "\"INREGISTERTYPE\": \"" + (String)p_BaseInfo.get("INREGISTERTYPE") + "\",";
		description = description + "\"INREGISTERFEE\": \"" + (String)p_BaseInfo.get("INREGISTERFEE") + "\",";
		description = description + "\"INDIAGNOSEFEE\": \"" + (String)p_BaseInfo.get("INDIAGNOSEFEE") + "\",";
		description = description + "\"INCASHPAY\": \"" + (String)p_BaseInfo.get("INCASHPAY") + "\",";
		description = description + "\"INPERSONNELTYPE\": \"" + (String)p_BaseInfo.get("INPERSONNELTYPE") + "\",";
		description = description + "\"INPAYMETHOD\": \"" + (String)p_BaseInfo.get("INPAYMETHOD") + "\",";
		description = description + "\"INRECEIVERNO\": \"" + (String)p_BaseInfo.get("INRECEIVERNO") + "\",";
		description = description + "\"INJEALL\": \"" + (String)p_BaseInfo.get("INJEALL") + "\",";
		description = description + "\"INRESERVATEFLAG\": \"" + (String)p_BaseInfo.get("INRESERVATEFLAG") + "\",";
		description = description + "\"INRESERVATEFLOW\": \"" + (String)p_BaseInfo.get("INRESERVATEFLOW") + "\",";
		description = description + "\"INYYNO\": \"" + (String)p_BaseInfo.get("INYYNO") + "\",";
		description = description + "\"INRESERVATEPAYSTATUSID\": \"" + (String)p_BaseInfo.get("INRESERVATEPAYSTATUSID") + "\",";
		description = description + "\"INRESERVATEPAYMETHOD\": \"" + (String)p_BaseInfo.get("INRESERVATEPAYMETHOD") + "\",";
		description = description + "\"INRESERVATEPAYJE\": \"" + (String)p_BaseInfo.get("INRESERVATEPAYJE") + "\",";
		description = description + "\"INRESERVATEOTHERINFO\": \"" + (String)p_BaseInfo.get("INRESERVATEOTHERINFO") + "\",";
		description = description + "\"INBANKRETURNCODE\": \"" + (String)p_BaseInfo.get("INBANKRETURNCODE") + "\",";
		description = description + "\"INBANKPAY\": \"" + (String)p_BaseInfo.get("INBANKPAY") + "\",";
		description = description + "\"INBANKCARD\": \"" + (String)p_BaseInfo.get("INBANKCARD") + "\",";
		description = description + "\"INBANKCARDTYPE\": \"" + (String)p_BaseInfo.get("INBANKCARDTYPE") + "\",";
		description = description + "\"INBANKSEARCHCODE\": \"" + (String)p_BaseInfo.get("INBANKSEARCHCODE") + "\",";
		description = description + "\"INBANKREFCODE\": \"" + (String)p_BaseInfo.get("INBANKREFCODE") + "\",";
		description = description + "\"INBANKBIZCODE\": \"" + (String)p_BaseInfo.get("INBANKBIZCODE") + "\",";
		description = description + "\"INBANKTERMCODE\": \"" + (String)p_BaseInfo.get("INBANKTERMCODE") + "\",";
		description = description + "\"INBANKTRACEDATE\": \"" + (String)p_BaseInfo.get("INBANKTRACEDATE") + "\",";
		description = description + "\"INBANKTRACETIME\": \"" + (String)p_BaseInfo.get("INBANKTRACETIME") + "\",";
		description = description + "\"INBANKCARDCOMPAY\": \"" + (String)p_BaseInfo.get("INBANKCARDCOMPAY") + "\",";
		description = description + "\"INSPECIALKINDDESC\": \"" + (String)p_BaseInfo.get("INSPECIALKINDDESC") + "\",";
		// The last field carries no trailing comma, and two braces close content and then the
		// outer object.
		description = description + "\"MACHINELOCATION\": \"" + (String)p_BaseInfo.get("MACHINELOCATION") + "\"}}";
		
		// This request goes through JsonRequestThread instead of the OctetRequestThread used for
		// the XML tasks.
		new JsonRequestThread(urlString, this, description, p_Context).start();
	}

	@Override
	public final void onFailure() {
		callback.post(1, null);
	}

	@Override
	public final void onSuccess(byte[] p_BinaryData) {
		// The bytes are decoded with the platform default charset.
		String jsonString = new String(p_BinaryData);
		DoctorListBean record = new DoctorListBean();
		// The list is created before parsing so the size check at the end works even when the JSON
		// is rejected at once.
		record.doctors = new ArrayList();
		
		try {
			JSONObject resData = new JSONObject(jsonString);
			JSONObject header = resData.getJSONObject("header");
			
			// getString throws if header or either field is missing. The catch below then leaves
			// the list empty, which gives code 2.
			record.status = header.getString("resultCode");
			record.extra = header.getString("resultMsg");
			
			// Any status other than "1" skips the content and ends as code 2, and resultMsg in
			// extra is not posted.
			if (record.status.equals("1")) {
				JSONArray deptList = resData.getJSONArray("content");
				JSONObject obj = new JSONObject();
				int listSize = deptList.length();
				
				for (int i = 0; i < listSize; ++i) {
					// Each array element must be an object, or getJSONObject throws and parsing
					// stops at that element.
					obj = deptList.getJSONObject(i);
					ScheduleDetailBean item = new ScheduleDetailBean();
					
					// Each OUT key is copied only if present, otherwise an empty string is stored.
					// The setters are used as they are named, whatever the key holds.
					item.setId(obj.has("OUTRCPTSTREAMNO")?obj.getString("OUTRCPTSTREAMNO"):"");
					item.setName(obj.has("OUTREGISTERTIME")?obj.getString("OUTREGISTERTIME"):"");
					item.setPrice(obj.has("OUTPATIENTID")?obj.getString("OUTPATIENTID"):"");
					item.setWeekday(obj.has("OUTRECEIVERNO")?obj.getString("OUTRECEIVERNO"):"");
					item.setQuota(obj.has("OUTRECEIVER")?obj.getString("OUTRECEIVER"):"");
					item.setCode(obj.has("OUTADDRESS")?obj.getString("OUTADDRESS"):"");
					item.setTime(obj.has("OUTORDERNO")?obj.getString("OUTORDERNO"):"");
					item.setRemark(obj.has("OUTPRE_NO")?obj.getString("OUTPRE_NO"):"");
					
					record.doctors.add(item);
				}
			}
			
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		
		// For example, a resultCode of "1" with an empty content array still gives a size of 0 and
		// therefore code 2.
		if (record.doctors.size() <= 0)
			callback.post(2, null);
		else {
			callback.post(0, record);
		}
	}
}
