/*
 * Looks up one disease by id and fills a DiseaseDetail from the first object of a JSON array
 * reply. The constructor adds the diseaseId query and starts an OctetRequestThread with this
 * object as the callback. The listener receives 0 with the detail, 2 when the array is empty or
 * unreadable, and 1 from onFailure.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.DiseaseDetail;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.parser.DiseaseDetailResultHandler;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 疾病详情查询发起请求子线程
 * 
 */
public final class DiseaseDetailJsonRequest implements BinaryResultCallback {

	// XML解析器
	DiseaseDetailResultHandler parser = new DiseaseDetailResultHandler();

	// 请求结果回调监听
	ResultPoster listener;

	/**
	 * 构造函数
	 * 
	 * @param listener
	 *            请求结果回调监听
	 * @param params
	 *            疾病代码参数串
	 * @param context
	 *            应用上下文
	 */
	public DiseaseDetailJsonRequest(ResultPoster listener, HashMap params,
			Context context) {
		this.listener = listener;

		// 准备网络请求地址
		String urlPath = ServerUrls.DISEASE_LIST_BY_ID_URL;
		// 准备网络请求参数内容
		urlPath += (null != params ? "?diseaseId="
				+ (String) params.get("DiseaseID") : "");

		// 发起网络请求
		new OctetRequestThread(urlPath, this, null, context).start();
	}

	@Override
	public final void onFailure() {
		this.listener.post(1, null);
	}

	@Override
	public final void onSuccess(byte[] response) {
		// 解析JSON数据流
		DiseaseDetail result = null;
		try {
			String json = new String(response);
			JSONArray arr = new JSONArray(json);
			// Only element 0 is read, and any further elements are ignored.
			if (arr.length() > 0) {
				// result is created before the fields are read. If a later key is missing, the
				// JSONException leaves a partly filled detail that is still posted with code 0.
				result = new DiseaseDetail();
				JSONObject item = arr.getJSONObject(0);
				result.diseaseName = item.getString("diseasename");
				result.summary = item.getString("introductionStr");
				result.diseaseId = item.getString("id");
				result.symptom = item.getString("symptomsStr");
				result.pathology = item.getString("diseasecauseStr");
				result.identification = item.getString("diseasecheckStr");
				result.complication = item.getString("complicationStr");
				result.prevention = item.getString("preventionStr");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// 发起回调事件
		if (result == null) {
			this.listener.post(2, null);
		} else {
			this.listener.post(0, result);
		}
	}

}
