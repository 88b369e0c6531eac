/*
 * Queries notices with optional title and time filters, parses them into MedicalRecord items, and
 * posts them grouped by the first ten characters of each createTimeStr in descending key order.
 * The constructor builds the JSON body and starts a JsonRequestThread. onSuccess first fills a
 * flat NoticeList, buckets it in a HashMap, copies the buckets into a TreeMap with
 * DescendingStringComparator, and wraps each bucket in a GroupInfo. Code 0 carries the grouped
 * list, code 2 an empty parse, and code 1 a failed request.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.MedicalRecord;
import com.brarevia.mobilehospital.bean.GroupInfo;
import com.brarevia.mobilehospital.bean.NoticeList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NoticeListCallback implements BinaryResultCallback {
	// result codes posted: 0 = success, 1 = request failed, 2 = no result
	ResultPoster listener;

	/**
	 * Each filter is added only when non-null. The time filters prepend a comma only when an
	 * earlier entry is already in the body.
	 */
	public NoticeListCallback(ResultPoster posterListener,
			HashMap queryParams, Context context) {
		this.listener = posterListener;
		String requestUrl = ServerUrls.NOTICE_LIST_URL;
		String requestParams = "{";
		requestParams += "\"content\": {";
		// Title comes first, so it never needs a leading comma. With no filters the body is
		// {"content": {}}.
		if (queryParams.get("title") != null) {
			requestParams += "\"title\": ";
			requestParams += JSONObject.quote((String) queryParams.get("title"));
		}
		if (queryParams.get("searchStartTime") != null) {
			// The endsWith check works because the body ends in "{" only while no filter has been
			// written. With only searchEndTime set, the body is {"content": {"searchEndTime":
			// "..."}}.
			requestParams += requestParams.endsWith("{") ? "\"searchStartTime\": " : ",\"searchStartTime\": ";
			requestParams += JSONObject.quote((String) queryParams.get("searchStartTime"));
		}
		if (queryParams.get("searchEndTime") != null) {
			requestParams += requestParams.endsWith("{") ? "\"searchEndTime\": " : ",\"searchEndTime\": ";
			requestParams += JSONObject.quote((String) queryParams.get("searchEndTime"));
		}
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
		String json = new String(message);
		MedicalRecord notice = null;
		JSONArray content = null;
		NoticeList result = new NoticeList();
		result.notices = new ArrayList<MedicalRecord>();
		try {
			JSONObject root = new JSONObject(json);
			JSONObject header = root.getJSONObject("header");
			result.status = header.getString("resultCode");
			result.extra = header.getString("resultMsg");
			content = root.getJSONArray("content");
			int sz = content.length();
			for (int i = 0; i < sz; i++) {
				// Only deptmentName may be missing, and it defaults to "". Any other missing key
				// ends the loop, keeping earlier notices. createTimeStr is stored through
				// setPhone, and the grouping below reads it from there.
				notice = new MedicalRecord();
				JSONObject entry = content.getJSONObject(i);
				((MedicalRecord) notice).setName(entry.getString("ID"));
				((MedicalRecord) notice).setAge(entry.getString("sortCode"));
				((MedicalRecord) notice).setGender(entry.getString("title"));
				
				((MedicalRecord) notice).setDept(!entry.has("deptmentName")?"":entry.getString("deptmentName"));
				((MedicalRecord) notice).setIdCard(entry.getString("creatorID"));
				((MedicalRecord) notice).setDiagnosis(entry.getString("creatorName"));
				((MedicalRecord) notice).setPhone(entry.getString("createTimeStr"));
				((MedicalRecord) notice).setHospital(entry.getString("operatorID"));
				((MedicalRecord) notice).setDoctor(entry.getString("operatorName"));
				((MedicalRecord) notice).setTime(entry.getString("operateTimeStr"));
 
				result.notices.add(notice);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (result.notices.size() > 0) {

			// group the notices by the first 10 characters (the date part)
			Map<String, ArrayList<MedicalRecord>> noticesMap = new HashMap<String, ArrayList<MedicalRecord>>();
			String dictStr = null;
			for (int index = 0; index < result.notices.size(); index++) {
				MedicalRecord cursor = (MedicalRecord) result.notices.get(index);
				// Records whose first ten characters of createTimeStr match share one bucket, kept
				// in arrival order.
				dictStr = cursor.getPhone().substring(0, 10);
				ArrayList<MedicalRecord> couponsPerDateMap = noticesMap.get(dictStr);
				if (couponsPerDateMap != null) {
					couponsPerDateMap.add(cursor);
				} else {
					couponsPerDateMap = new ArrayList<MedicalRecord>();
					couponsPerDateMap.add(cursor);
					noticesMap.put(dictStr, couponsPerDateMap);
				}
			}
			NoticeList couponRootPerDisease = new NoticeList();
			Map<String, ArrayList<MedicalRecord>> dstMap = null;
			// noticesMap cannot be empty here because at least one notice was bucketed, so the
			// TreeMap branch is the one taken.
			if (noticesMap.isEmpty()) {
				dstMap = null;
			} else {
				// The TreeMap iterates keys in reverse string order, so keys "b" and "a" come out
				// as "b" then "a".
				dstMap = new TreeMap<String, ArrayList<MedicalRecord>>(
						new DescendingStringComparator());
				dstMap.putAll(noticesMap);
			}
			for (String originDate : dstMap.keySet()) {
				ArrayList<MedicalRecord> couponsPerDateMap = dstMap.get(originDate);
				// Each GroupInfo takes the ten-character key as its name and the bucket as its
				// items.
				GroupInfo couponRootList = new GroupInfo();
				couponRootList.setName(originDate);
				couponRootList.setItems(couponsPerDateMap);
				couponRootPerDisease.notices.add(couponRootList);
			}
			// The grouped NoticeList is posted instead of result, so the header status and extra
			// read above are not copied onto it.
			this.listener.post(0,
					couponRootPerDisease);
			return;
		} else {
			this.listener.post(2, null);
		}
	}
}
