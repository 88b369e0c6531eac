/*
 * Requests the question list of one exam from the exam questions URL and posts it as a MessageList
 * of AppointmentInfo items with VisitRecord options. It follows the same flow as
 * ExamQuestionListCallback but reads no subjectAnswerCount or answerCount, so totals and option
 * counts are left unset. The constructor starts the JsonRequestThread, and onSuccess posts code 0
 * with the list or code 2 when nothing parsed.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.AppointmentInfo;
import com.brarevia.mobilehospital.bean.MessageList;
import com.brarevia.mobilehospital.bean.VisitRecord;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ExamQuestionSimpleCallback implements BinaryResultCallback {

	// result codes posted: 0 = success, 1 = request failed, 2 = no result
	ResultPoster listener;

	public ExamQuestionSimpleCallback(ResultPoster posterListener,
			HashMap queryParams, Context context) {
		this.listener = posterListener;

		String requestUrl = ServerUrls.EXAM_QUESTIONS_URL;
		String requestParams = "{";
		requestParams += "\"content\": {";
		requestParams += "\"examID\": ";
		// For examID E1 the body is {"content": {"examID": "E1"}}. The map must not be null.
		requestParams += JSONObject.quote((String) queryParams.get("examID"));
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

		AppointmentInfo question = null;
		JSONArray content = null;
		MessageList result = new MessageList();
		result.messages = new ArrayList<AppointmentInfo>();
		try {
			JSONObject root = new JSONObject(json);
			JSONObject header = root.getJSONObject("header");
			result.status = header
					.getString("resultCode");
			result.extra = header.getString("resultMsg");
			content = root.getJSONArray("content");
			int sz = content.length();
			for (int i = 0; i < sz; i++) {
				// The mapping is ID to name, examID to dept, content to doctor, questionType to
				// count, and sortCode to time.
				question = new AppointmentInfo();
				JSONObject entry = content.getJSONObject(i);
				question.setName(entry.getString("ID"));
				question.setDept(entry.getString("examID"));
				question.setDoctor(entry.getString("content"));
				question.setCount(entry.getInt("questionType"));
				question.setTime(entry.getString("sortCode"));

				JSONArray subjectList = entry.getJSONArray("subjectList");
				int szList = subjectList.length();
				for (int j = 0; j < szList; j++) {
					if (question.getSlots() == null) {
						question.setSlots(new ArrayList<VisitRecord>());
					}
					// Options map ID to patientName, questionID to doctor, content to dept, and
					// sortCode to time. The list is created lazily on the first option.
					VisitRecord slot = new VisitRecord();
					JSONObject subjectEntry = subjectList.getJSONObject(j);
					slot.setPatientName(subjectEntry.getString("ID"));
					slot.setDoctor(subjectEntry.getString("questionID"));
					slot.setDept(subjectEntry.getString("content"));
					slot.setTime(subjectEntry.getString("sortCode"));
					question.getSlots().add(slot);
				}

				result.messages.add(question);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Only the number of parsed questions decides the code, not the header resultCode.
		if (result.messages.size() <= 0) {
			this.listener.post(2, null);
		} else {
			this.listener.post(0, result);
		}
	}
}
