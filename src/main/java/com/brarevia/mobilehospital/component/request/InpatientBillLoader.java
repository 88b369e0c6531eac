/*
 * Fetches inpatient fee rows for one admission and hands them to a ResultPoster as an
 * AppointmentList of PatientInfo entries. The constructor writes a JSON request body from the data
 * map and starts a JsonRequestThread, which later calls onFailure or onSuccess. The reply has a
 * header holding resultCode and resultMsg, and a content array that is read only when resultCode
 * is "0". The poster receives code 1 when the request fails, 2 when no row was collected, and 0
 * with the list otherwise.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.AppointmentList;
import com.brarevia.mobilehospital.bean.PatientInfo;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InpatientBillLoader implements BinaryResultCallback{
    private ResultPoster callback;

    public InpatientBillLoader(ResultPoster callback, HashMap data,
	    Context context) {
	this.callback = callback;
	String url = ServerUrls.INPATIENT_FEE_DETAIL_URL;
	// Builds {"content": {"inpatientNo": "<inpatientNo>","idNo": "<idNo>"}}, with the values
	// copied in verbatim between the quotes. The data map must not be null.
	String json = "{";
	json = String.valueOf(new StringBuilder(json).append("\"content\": {")) ;
	json = String.valueOf(new StringBuilder(json).append("\"inpatientNo\": \"")
		.append((String) data.get("inpatientNo")).append("\","));
	json = new StringBuilder(json).append("\"idNo\": \"").append((String) data.get("idNo")).append("\"}}")
		.toString() ;
	new JsonRequestThread(url, this, json, context).start();
    }

    @Override
    public void onFailure() {
	callback.post(1, null);
    }

    @Override
    public void onSuccess(byte[] result) {
	String str = new String(result);
	AppointmentList orderList = new AppointmentList();
	JSONObject jsonObject;
	JSONArray jsonArray;
	try {
	    jsonObject = new JSONObject(str);
	    JSONObject header = jsonObject.getJSONObject("header");
	    orderList.status = header.getString("resultCode");
	    orderList.title = header.getString("resultMsg");
	    // The content array is read before the status check, so a reply with no content array
	    // throws here. That leaves the list empty and posts code 2, whatever resultCode says.
	    JSONArray content = jsonObject.getJSONArray("content");
	    
	    if(orderList.status.equals("0")) {
	        int count = content.length();
	        for (int i=0; i<count; i++) {
	            
	            PatientInfo patient = new PatientInfo();
	            JSONObject object = content.getJSONObject(i);
	            // Each fee field goes into a PatientInfo setter whose name does not match it; for
	            // example, INPATIENT_NO goes to setPhone. A missing key stores an empty string
	            // instead of throwing.
	            patient.setName(!object.has("记账金额") ? "" : object.getString("记账金额"));
	            patient.setGender(!object.has("数量") ? "" : object.getString("数量"));
	            patient.setBirthday(!object.has("自负金额") ? "" : object.getString("自负金额"));
	            patient.setIdNo(!object.has("物价编码") ? "" : object.getString("物价编码"));
	            patient.setPhone(!object.has("INPATIENT_NO") ? ""
	        	    : object.getString("INPATIENT_NO"));
	            patient.setAddress(!object.has("费用类别") ? "" : object.getString("费用类别"));
	            patient.setProvince(!object.has("费用名称") ? "" : object.getString("费用名称"));
	            patient.setCity(!object.has("单价") ? "" : object.getString("单价"));
	            patient.setRemark(!object.has("比例") ? "" : object
	        	    .getString("比例"));
	            patient.setZipCode(!object.has("总金额") ? "" : object.getString("总金额"));
	            orderList.getAppointments().add(patient);
	        }
	    }
	    
	    
	    	        
	} catch (JSONException e) {
	    e.printStackTrace();
	}

	// A JSONException partway through the loop keeps the rows already added, so a partly parsed
	// reply still posts code 0.
	if (orderList.getAppointments().size() <= 0) {
	    callback.post(2, null);
	} else {
	    callback.post(0, orderList);
	}
    }
}
