/*
 * Queries booked outpatient checks for one card number and maps each returned record onto a
 * DoctorInfo in a QuestionList. The constructor builds a {"content": {"inCardNo": ...}} body and
 * starts a JsonRequestThread with this object as its callback. onSuccess reads the header and the
 * content array. It posts 0 when at least one record was parsed, 2 otherwise, and onFailure posts
 * 1.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.DoctorInfo;
import com.brarevia.mobilehospital.bean.QuestionList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门诊预约查询发起请求子线程
 * 
 */
public final class OutpatientRecordRequest implements BinaryResultCallback {

	// 请求结果回调监听
	ResultPoster listener;

	/**
	 * 构造函数
	 * 
	 * @param listener
	 *            请求结果回调监听
	 * @param params
	 *            就诊卡号参数串
	 * @param context
	 *            应用上下文
	 */
	public OutpatientRecordRequest(ResultPoster listener, HashMap params,
			Context context) {
		this.listener = listener;

		// 准备网络请求地址
		String urlPath = ServerUrls.BOOKED_CHECK_INFO_URL;
		// 准备网络请求参数内容
		String body = "{";
		body += "\"content\": {";
		// params must be non-null. The card number is quoted but not escaped. Example: "123" gives
		// {"content": {"inCardNo": "123"}}.
		body += "\"inCardNo\": " + "\"" + (String) params.get("inCardNo")
				+ "\"" + "}";
		body += "}";

		// 发起网络请求
		new JsonRequestThread(urlPath, this, body, context).start();
	}

	@Override
	public final void onFailure() {
		this.listener.post(1, null);
	}

	@Override
	public final void onSuccess(byte[] response) {
		String json = new String(response);
		// 解析JSON数据流
		QuestionList result = new QuestionList();
		result.questions = new ArrayList<DoctorInfo>();
		try {
			JSONObject obj = new JSONObject(json);
			JSONObject headerObj = obj.getJSONObject("header");

			// Header fields are stored before the content is read. If the content array is
			// missing, the list stays empty and the call ends with code 2, so these values are
			// never delivered.
			result.status = headerObj.getString("resultCode");
			result.title = headerObj.getString("resultMsg");
			JSONArray contentArr = obj.getJSONArray("content");

			int length = contentArr.length();
			for (int index = 0; index < length; index++) {
				DoctorInfo temp = new DoctorInfo();
				JSONObject item = contentArr.getJSONObject(index);
				// The record keys are stored in the DoctorInfo setters as named: outHisCode into
				// name, outItemName into title, outOrderTime into dept, outOrderAddress into
				// hospital, outOrderTeamName into intro, and outOrderLineNo into photo.
				temp.setName(item.getString("outHisCode"));
				temp.setTitle(item.getString("outItemName"));
				temp.setDept(item.getString("outOrderTime"));
				temp.setHospital(item.getString("outOrderAddress"));
				temp.setIntro(item.getString("outOrderTeamName"));
				temp.setPhoto(item.getString("outOrderLineNo"));
				result.questions.add(temp);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 发起回调
		if (result.questions.size() <= 0) {
			this.listener.post(2, null);
		} else {
			this.listener.post(0, result);
		}
	}

}
