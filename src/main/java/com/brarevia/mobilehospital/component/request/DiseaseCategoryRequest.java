/*
 * Posts selected symptoms, body parts and gender to a department and disease lookup, and groups
 * the reply into a PaymentList of DeptInfo. The constructor splices the map values straight into a
 * JSON body and starts a JsonRequestThread. Each returned department carries its category, id,
 * name and a list of disease names. The listener gets 0 when any department was parsed, 2
 * otherwise, and 1 from onFailure.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.DeptInfo;
import com.brarevia.mobilehospital.bean.PaymentList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DiseaseCategoryRequest implements BinaryResultCallback {

	// 请求结果回调监听
	ResultPoster listener;

	/**
	 * 构造函数
	 * 
	 * @param listener
	 *            请求结果回调监听
	 * @param params
	 *            搜索关键字串
	 * @param context
	 *            应用上下文
	 */
	public DiseaseCategoryRequest(ResultPoster listener, HashMap params,
			Context context) {
		this.listener = listener;

		// 准备网络请求地址
		String urlPath = ServerUrls.DEPARTMENT_DISEASE_LIST_V2_URL;
		// 准备网络请求参数内容
		String body = "{\"signsSymptomsArr\": ";
		// params must not be null. The two array values are inserted without quoting, so they must
		// already be JSON array text. Gender is wrapped in quotes but not escaped. Example:
		// "[\"a\"]", "[\"b\"]" and "1" give {"signsSymptomsArr": ["a"], "partBodyArr": ["b"],
		// "gender": "1"}.
		body += (String) params.get("signsSymptomsArr");
		body += ", \"partBodyArr\": ";
		body += (String) params.get("partBodyArr");
		body += ", \"gender\": \"";
		body += (String) params.get("gender");
		body += "\"}";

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
		PaymentList result = new PaymentList();
		result.payments = new ArrayList<DeptInfo>();
		try {
			JSONArray arr = new JSONArray(json);

			int length = arr.length();
			for (int index = 0; index < length; index++) {
				// name takes "category", code takes "deptmentId", intro takes "deptmentName", and
				// doctors collects every "diseasename" in diseaseNewBeanList.
				DeptInfo temp = new DeptInfo();
				JSONObject item = arr.getJSONObject(index);
				temp.name = item.getString("category");
				temp.code = item.getString("deptmentId");
				temp.intro = item.getString("deptmentName");
				temp.code = item.getString("deptmentId");
				JSONArray item1 = item.getJSONArray("diseaseNewBeanList");
				// The list is created only when the bean leaves it null, so a list the bean
				// already holds is appended to.
				if (null == temp.doctors) {
					temp.doctors = new ArrayList<String>();
				}
				for (int i = 0; i < item1.length(); i++) {
					temp.doctors.add(item1.getJSONObject(i).getString(
							"diseasename"));
				}
				// A department is added only after all of its diseases were read. A JSONException
				// inside one department drops it and stops the loop, but earlier departments are
				// kept.
				result.payments.add(temp);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 发起回调
		if (result.payments.size() <= 0) {
			this.listener.post(2, null);
		} else {
			this.listener.post(0, result);
		}
	}

}
