/*
 * Sends a list of answers to a satisfaction endpoint as a hand-built JSON body and reports the
 * server's reply header through a ResultPoster. The constructor serialises the list with
 * buildAnswerJson, then starts a JsonRequestThread with this object as its callback. The listener
 * gets code 0 with a BannerList holding only the header fields, 1 from onFailure, or 2 when the
 * reply cannot be read as the expected JSON.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;
import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.BannerList;
import com.brarevia.mobilehospital.bean.CommentInfo;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户回复提交发起请求子线程
 * 
 */
public final class AnswerSubmitRequest implements BinaryResultCallback {

	// 请求结果回调监听
	ResultPoster listener;

	/**
	 * 构造函数
	 * 
	 * @param listener
	 *            请求结果回调监听
	 * @param answer
	 *            回复内容参数串
	 * @param context
	 *            应用上下文
	 */
	public AnswerSubmitRequest(ResultPoster listener, ArrayList answer,
			Context context) {
		this.listener = listener;

		// 准备网络请求地址
		String urlPath = ServerUrls.POST_SATISFACTION_ANSWER_URL;
		// 准备网络请求参数内容
		String body = buildAnswerJson(answer);

		// 发起网络请求
		new JsonRequestThread(urlPath, this, body, context).start();
	}

	/**
	 * Builds {"content": {"answerList": [...]}} by concatenation. Each element must be a
	 * CommentInfo, or the cast throws ClassCastException. Values are escaped with
	 * JSONObject.quote, and a null or empty getter drops its key. Example: one item with user
	 * "u1", reply "ok" and nothing else gives {"content": {"answerList":
	 * [{"userID":"u1","answerContent":"ok"}]}}. A null or empty list gives an empty answerList.
	 */
	private static String buildAnswerJson(ArrayList answer) {
		String answerJson = "{";
		answerJson += "\"content\": {";
		answerJson += "\"answerList\": [";
		if (null != answer && !answer.isEmpty()) {
			for (Iterator iter = answer.iterator(); iter.hasNext();) {
				CommentInfo ansObj = (CommentInfo) iter.next();
				// An item whose fields are all empty ends up as "{}", because no comma was added
				// for the trim below to remove.
				answerJson += "{";
				if (!TextUtils.isEmpty(ansObj.getUser())) {
					answerJson += ("\"userID\":"
							+ JSONObject.quote(ansObj.getUser()) + ",");
				}
				if (!TextUtils.isEmpty(ansObj.getContent())) {
					answerJson += ("\"subjectID\":"
							+ JSONObject.quote(ansObj.getContent()) + ",");
				}
				if (!TextUtils.isEmpty(ansObj.getScore())) {
					answerJson += ("\"questionID\":"
							+ JSONObject.quote(ansObj.getScore()) + ",");
				}
				if (!TextUtils.isEmpty(ansObj.getTime())) {
					answerJson += ("\"examID\":"
							+ JSONObject.quote(ansObj.getTime()) + ",");
				}
				if (!TextUtils.isEmpty(ansObj.getReply())) {
					answerJson += ("\"answerContent\":"
							+ JSONObject.quote(ansObj.getReply()) + ",");
				}
				// sortCode is written last and has no trailing comma. If likes is empty, the
				// comma after the previous field is removed.
				if (!TextUtils.isEmpty(ansObj.getLikes())) {
					answerJson += ("\"sortCode\":"
							+ JSONObject.quote(ansObj.getLikes()));
				} else if (answerJson.endsWith(",")) {
					answerJson = answerJson.substring(0, answerJson.length() - 1);
				}
				answerJson += "},";
			}
			// Removes the comma after the last element's closing brace. It runs only in the
			// non-empty branch, so an empty list keeps its "[".
			answerJson = answerJson.substring(0, answerJson.length() - 1);
		}
		answerJson += "]";
		answerJson += "}"; // end content
		answerJson += "}";
		return answerJson;
	}

	@Override
	public final void onFailure() {
		this.listener.post(1, null);
	}

	@Override
	public final void onSuccess(byte[] response) {
		// Decodes the reply with the platform default charset. Code 0 means only that the header
		// was readable, so callers must check status for the server's own result code. banners is
		// left empty.
		String json = new String(response);
		// 解析JSON数据流
		BannerList result = new BannerList();
		result.banners = new ArrayList<>();
		try {
			JSONObject obj = new JSONObject(json);
			JSONObject headerObj = obj.getJSONObject("header");

			result.status = headerObj.getString("resultCode");
			result.extra = headerObj.getString("resultMsg");
			// 发起回调
			this.listener.post(0, result);
		} catch (JSONException e) {
			e.printStackTrace();

			// 发起回调
			this.listener.post(2, null);
		}
	}

}
