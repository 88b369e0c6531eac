/*
 * Sends chosen body parts, any symptoms already picked, and gender, and collects the symptom
 * strings the server returns into a VisitList of Badge values. The constructor assembles the JSON
 * body by hand and starts a JsonRequestThread with this object as its callback. onSuccess reads
 * the header, then the content's signsSymptomsArr, and it posts code 0 even when parsing fails.
 * onFailure posts 1.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;
import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.Badge;
import com.brarevia.mobilehospital.bean.VisitList;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 症状选择查询发起请求子线程
 * 
 */
public final class SymptomsQueryRequest implements BinaryResultCallback {

	// 请求结果回调监听
	ResultPoster listener;

	/**
	 * 构造函数
	 * 
	 * @param listener
	 *            请求结果回调监听
	 * @param params
	 *            关键字参数串
	 * @param context
	 *            应用上下文
	 */
	public SymptomsQueryRequest(ResultPoster listener, HashMap params,
			Context context) {
		this.listener = listener;

		// 准备网络请求地址
		String urlPath = ServerUrls.SIGNS_SYMPTOMS_LIST_V2_URL;
		// 准备网络请求参数内容
		String body = "{";
		body += "\"content\":{";
		// params must be non-null. partBodyArr is inserted raw, so it must already be JSON array
		// text. The signsSymptomsArr value is wrapped in brackets, so it must be the
		// comma-separated JSON elements only. Example: "[\"head\"]", "\"cough\"" and "1" give
		// {"content":{"partBodyArr": ["head"],"signsSymptomsArr":["cough"],"gender": "1"}}.
		body += ("\"partBodyArr\": " + (String) params.get("partBodyArr") + ",");
		// When no symptoms were chosen, the key is omitted, and the comma after partBodyArr still
		// leads straight into gender.
		if (null != params.get("signsSymptomsArr")) {
			body += ("\"signsSymptomsArr\":" + "["
					+ (String) params.get("signsSymptomsArr") + "]" + ",");
		}
		body += ("\"gender\": " + "\"" + (String) params.get("gender") + "\"");
		body += "}"; // end content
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
		VisitList result = new VisitList();
		result.visits = new ArrayList<Badge>();
		try {
			JSONObject obj = new JSONObject(json);
			JSONObject headerObj = obj.getJSONObject("header");

			result.status = headerObj.getString("resultCode");
			result.title = headerObj.getString("resultMsg");
			JSONObject contentObj = obj.getJSONObject("content");
			JSONArray arr = contentObj.getJSONArray("signsSymptomsArr");
			int length = arr.length();
			for (int index = 0; index < length; index++) {
				// A JSON null entry comes back from org.json as JSONObject.NULL, whose text is
				// "null". The second test skips it, along with empty strings.
				if (!TextUtils.isEmpty(arr.get(index).toString())
						&& !"null".equals(arr.get(index).toString())) {
					Badge temp = new Badge();
					temp.value = arr.get(index).toString();
					result.visits.add(temp);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 发起回调
		this.listener.post(0, result);
	}

}
