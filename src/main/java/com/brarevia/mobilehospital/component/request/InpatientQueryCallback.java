/*
 * Sends an inpatient number and an ID number as a JSON body on a JsonRequestThread, then posts the
 * parsed records in a FavoriteList to a ResultPoster. The constructor starts the request right
 * away, and onFailure posts code 1. onSuccess fills status and extra from the header, adds one
 * HospitalInfo per content entry, and then posts.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.HospitalInfo;
import com.brarevia.mobilehospital.bean.FavoriteList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the inpatient record list for a given inpatient number and ID number, and maps each JSON
 * entry to an HospitalInfo.
 */
public final class InpatientQueryCallback implements BinaryResultCallback {

	// result codes posted: 0 = success, 1 = request failed, 2 = no result
	private ResultPoster listener;

	public InpatientQueryCallback(ResultPoster posterListener,
			HashMap queryParams, Context context) {
		this.listener = posterListener;
		String requestUrl = ServerUrls.PATIENT_ZY_RECORD_LIST_URL;
		String requestParams = "{";
		requestParams += "\"content\": {";
		// For inpatientNo A and idNo B the body is {"content": {"inpatientNo": "A","idNo": "B"}},
		// with both values escaped by quote.
		requestParams += "\"inpatientNo\": ";
		requestParams += JSONObject.quote((String) queryParams.get("inpatientNo"));
		requestParams += ",";
		requestParams += "\"idNo\": ";
		requestParams += JSONObject.quote((String) queryParams.get("idNo"));
		requestParams += "}}";
		JsonRequestThread httpGetThread = new JsonRequestThread(requestUrl,
				this, requestParams, context);
		httpGetThread.start();

	}

	@Override
	public final void onFailure() {
		this.listener.post(1, null );

	}

	@Override
	public final void onSuccess(byte[] message) {
		String jsonStorage = new String(message);

		HospitalInfo inpatient = null;
		JSONArray content = null;
		FavoriteList result = new FavoriteList();
		try {
			JSONObject root = new JSONObject(jsonStorage);
			JSONObject header = root.getJSONObject("header");
			result.status = header.getString("resultCode");
			result.extra = header.getString("resultMsg");
			content = root.getJSONArray("content");
			int sz = content.length();
			for (int i = 0; i < sz; i++) {
				inpatient = new HospitalInfo();
				// Every entry field is optional: a missing key stores "" instead of throwing. So
				// only a missing header, header field or content array, or a non-object entry,
				// raises a JSONException.
				JSONObject entry = content.getJSONObject(i);
				// Keys go into generically named setters: BEDNO to hospitalName, CARD_NO to
				// hospitalCode, IN_STATE to level, PUB_COST to address, SEX to phone, PAY_COST to
				// website, OWN_COST to bedCount, and INVOICE_NO to deptCount.
				inpatient.setHospitalName(entry.has("BEDNO")?entry.getString("BEDNO"):"");
				inpatient.setHospitalCode( entry.has("CARD_NO")?entry.getString("CARD_NO"):"");
				inpatient.setLevel( entry.has("IN_STATE")?entry.getString("IN_STATE"):"");
				inpatient.setAddress( entry.has("PUB_COST")?entry.getString("PUB_COST"):"");
				inpatient.setPhone( entry.has("SEX")?entry.getString("SEX"):"");
				inpatient.setWebsite( entry.has("PAY_COST")?entry.getString("PAY_COST"):"");
				inpatient.setBedCount( entry.has("OWN_COST")?entry.getString("OWN_COST"):"");
				inpatient.setDeptCount( entry.has("INVOICE_NO")?entry.getString("INVOICE_NO"):"");
				// NAME goes to doctorCount, IN_DATE to openTime, TOT_COST to closeTime, PATIENT_NO
				// to email, and OUT_DATE to remark.
				inpatient.setDoctorCount( entry.has("NAME")?entry.getString("NAME"):"");
				inpatient.setOpenTime( entry.has("IN_DATE")?entry.getString("IN_DATE"):"");
				inpatient.setCloseTime( entry.has("TOT_COST")?entry.getString("TOT_COST"):"");
				inpatient.setEmail( entry.has("PATIENT_NO")?entry.getString("PATIENT_NO"):"");
				inpatient.setRemark( entry.has("OUT_DATE")?entry.getString("OUT_DATE"):"");
				result.getFavorites().add(inpatient);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (result.getFavorites().size() < 0) {
			this.listener.post(2, null);
		} else {
			this.listener.post(0, result);
		}
	}

}
