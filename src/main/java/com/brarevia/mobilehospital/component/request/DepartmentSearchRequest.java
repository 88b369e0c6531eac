/*
 * Searches departments by a name keyword and returns id and name pairs as a RegisterList. buildUrl
 * URL-encodes the keyword into the query, and the constructor starts an OctetRequestThread with
 * this object as the callback. onSuccess expects a top-level JSON array of objects with NAME and
 * ID. It posts 0 when at least one pair was read, 2 when none were, and onFailure posts 1.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.CodePair;
import com.brarevia.mobilehospital.bean.RegisterList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DepartmentSearchRequest implements BinaryResultCallback {

	// 请求结果回调监听
	ResultPoster listener;

	/**
	 * 构造函数
	 * 
	 * @param listener
	 *            请求结果回调监听
	 * @param params
	 *            搜索参数串
	 * @param context
	 *            应用上下文
	 */
	public DepartmentSearchRequest(ResultPoster listener, HashMap params,
			Context context) {
		this.listener = listener;

		// 准备网络请求地址
		String urlPath = buildUrl(params);

		// 发起网络请求
		new OctetRequestThread(urlPath, this, null, context).start();
	}

	/**
	 * Encodes with URLEncoder's form rules, so "eye clinic" becomes "eye+clinic" in ?deptment=. A
	 * null map yields the bare endpoint with no query.
	 */
	private static String buildUrl(HashMap params) {
		String urlPath = "";
		if (null != params) {
			String name = (String) params.get("name");
			StringBuilder urlBuilder = new StringBuilder(
					ServerUrls.DISEASE_LIST_BY_DEPARTMENT_URL);
			// 准备网络请求参数内容: deptment=搜索关键字
			urlBuilder.append("?deptment=");
			try {
				urlBuilder.append(URLEncoder.encode(name, "utf-8"));
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is a charset every Java platform must support, so this branch is not
				// expected. If it did run, the URL would end in an empty "?deptment=".
				e.printStackTrace();
			}
			urlPath = urlBuilder.toString();
		} else {
			urlPath = ServerUrls.DISEASE_LIST_BY_DEPARTMENT_URL;
		}
		return urlPath;
	}

	@Override
	public final void onFailure() {
		this.listener.post(1, null);
	}

	@Override
	public final void onSuccess(byte[] response) {
		String json = new String(response);
		// 解析JSON数据流
		RegisterList result = new RegisterList();
		result.registers = new ArrayList<CodePair>();
		try {
			JSONArray arr = new JSONArray(json);

			int length = arr.length();
			// Pairs are added one at a time, so a JSONException part way through keeps the ones
			// already read, and those still count toward code 0.
			for (int index = 0; index < length; index++) {
				JSONObject item = arr.getJSONObject(index);
				CodePair temp = new CodePair();
				temp.text = item.getString("NAME").toString();
				temp.code = item.getString("ID").toString();
				result.registers.add(temp);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 发起回调
		if (result.registers.size() <= 0) {
			this.listener.post(2, null);
		} else {
			this.listener.post(0, result);
		}
	}

}
