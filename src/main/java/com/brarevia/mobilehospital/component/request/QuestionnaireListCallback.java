/*
 * Requests the satisfaction survey list for a user and publish section and posts it as a
 * CommentList of ItemStat to a ResultPoster. The constructor starts a JsonRequestThread with the
 * JSON body, and onFailure posts code 1. onSuccess parses the header and content, then posts code
 * 0 if at least one survey was read and code 2 otherwise.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.ItemStat;
import com.brarevia.mobilehospital.bean.CommentList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuestionnaireListCallback implements BinaryResultCallback {
	
	// result codes posted: 0 = success, 1 = request failed, 2 = no result
	ResultPoster listener;
	
	public QuestionnaireListCallback(ResultPoster posterListener, HashMap queryParams, Context context){
		this.listener = posterListener;
		
		String requestUrl = ServerUrls.SATISFACTION_LIST_URL;
		String requestParams = "{";		
		requestParams += "\"content\": {";		
		requestParams += "\"userID\": ";
		// For userID U and publishSection S the body is {"content": {"userID":
		// "U","publishSection": "S"}}. Both values pass through JSONObject.quote, and the map must
		// not be null.
		requestParams += JSONObject.quote((String)queryParams.get("userID"));		
		requestParams += ",";		
		
		requestParams += "\"publishSection\": ";
		requestParams += JSONObject.quote((String)queryParams.get("publishSection"));	
		requestParams += "}}";
		
		JsonRequestThread httpGetThread = new JsonRequestThread(requestUrl, this, requestParams, context);
		
		httpGetThread.start();			
	}

	@Override
	public final void onFailure() {
		this.listener.post(1, null);
		
	}

	@Override
	public final void onSuccess(byte[] message) {
		String jsonStorage = new String(message);
		
		ItemStat comment = null;
		JSONArray content = null;
		CommentList result = new CommentList();
		result.comments = new ArrayList<ItemStat>();
		try {
			JSONObject root = new JSONObject(jsonStorage);
			JSONObject header = root.getJSONObject("header");
			result.status = header.getString("resultCode");
			result.extra = header.getString("resultMsg");
			content = root.getJSONArray("content");
			int sz = content.length();
			for(int i = 0; i < sz; i++){
				comment = new ItemStat();
				JSONObject entry = content.getJSONObject(i);
				// The mapping is ID to name, title to code, sortCode to remark, and canWrite to
				// count. getInt throws if canWrite cannot be read as a number, which ends the
				// loop.
				comment.setName(entry.getString("ID"));
				comment.setCode(entry.getString("title"));
				comment.setRemark(entry.getString("sortCode"));	
				comment.setCount(entry.getInt("canWrite"));
				
				result.comments.add(comment);
			}			
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		if(result.comments.size() <= 0){
			this.listener.post(2, null);
		}else{
			this.listener.post(0, result);
		}
	}
}
