/*
 * Fetches one notice by ID and posts it to a ResultPoster as a one-item NoticeList of
 * MedicalRecord. The constructor sends {"content": {"ID": ...}} on a JsonRequestThread. onSuccess
 * reads a single content object rather than an array, and the item count decides between code 0
 * and code 2.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.MedicalRecord;
import com.brarevia.mobilehospital.bean.NoticeList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class NoticeDetailCallback implements BinaryResultCallback {
	// result codes posted: 0 = success, 1 = request failed, 2 = no result
	ResultPoster listener;

	public NoticeDetailCallback(ResultPoster posterListener,
			HashMap queryParams, Context context) {
		this.listener = posterListener;
		String requestUrl = ServerUrls.NOTICE_DETAIL_URL;
		String requestParams = "{";
		requestParams += "\"content\": {";
		requestParams += "\"ID\": ";
		requestParams += JSONObject.quote((String) queryParams.get("ID"));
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
		JSONObject content = null;
		NoticeList result = new NoticeList();
		// The record is created before parsing but added only at the end of the try block, so any
		// missing field leaves the list empty.
		notice = new MedicalRecord();
		result.notices = new ArrayList<MedicalRecord>();
		try {
			JSONObject root = new JSONObject(json);
			JSONObject header = root.getJSONObject("header");
			result.status = header.getString("resultCode");
			result.extra = header.getString("resultMsg");
			content = root.getJSONObject("content");
			// The mapping is ID to name, sortCode to age, title to gender, content to remark,
			// deptmentName to dept, and operateTimeStr to time.
			notice.setName(content.getString("ID"));
			notice.setAge(content.getString("sortCode"));
			notice.setGender(content.getString("title"));
			notice.setRemark(content.getString("content"));
			notice.setDept(content.getString("deptmentName"));
			notice.setTime(content.getString("operateTimeStr"));
			result.notices.add(notice);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// An empty list means the JSON failed to parse or lacked a field, so header values alone
		// never produce code 0.
		if (result.notices.size() <= 0) {
			this.listener.post(2, null);
		} else {
			this.listener.post(0, result);
		}
	}
}
