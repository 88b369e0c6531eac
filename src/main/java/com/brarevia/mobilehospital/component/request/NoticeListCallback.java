package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.Notice;
import com.brarevia.mobilehospital.bean.NoticeGroup;
import com.brarevia.mobilehospital.bean.NoticeGroupList;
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

/**
 * Fetches notices filtered by title and time range, then groups them by date key. Groups are
 * ordered newest first.
 */
public final class NoticeListCallback implements BinaryResultCallback {
	// result codes posted: 0 = success, 1 = request failed, 2 = no result
	ResultPoster listener;

	/**
	 * Each filter is added only when non-null. The time filters prepend a comma, so they follow
	 * the title entry in the body.
	 */
	public NoticeListCallback(ResultPoster posterListener,
			HashMap queryParams, Context context) {
		this.listener = posterListener;
		String requestUrl = ServerUrls.NOTICE_LIST_URL;
		String requestParams = "{";
		requestParams += "\"content\": {";
		if (queryParams.get("title") != null) {
			requestParams += "\"title\": ";
			requestParams += JSONObject.quote((String) queryParams.get("title"));
		}
		if (queryParams.get("searchStartTime") != null) {
			requestParams += ",\"searchStartTime\": ";
			requestParams += JSONObject.quote((String) queryParams.get("searchStartTime"));
		}
		if (queryParams.get("searchEndTime") != null) {
			requestParams += ",\"searchEndTime\": ";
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
		Notice notice = null;
		JSONArray content = null;
		NoticeList result = new NoticeList();
		result.items = new ArrayList<Notice>();
		try {
			JSONObject root = new JSONObject(json);
			JSONObject header = root.getJSONObject("header");
			result.status = header.getString("resultCode");
			result.extra = header.getString("resultMsg");
			content = root.getJSONArray("content");
			int sz = content.length();
			// Every field except deptmentName is read with getString and is required. The first
			// entry missing one stops the loop, keeping only earlier notices.
			for (int i = 0; i < sz; i++) {
				notice = new Notice();
				JSONObject entry = content.getJSONObject(i);
				((Notice) notice).setId(entry.getString("ID"));
				((Notice) notice).setSortCode(entry.getString("sortCode"));
				((Notice) notice).setTitle(entry.getString("title"));
				
				((Notice) notice).setDeptName(!entry.has("deptmentName")?"":entry.getString("deptmentName"));
				((Notice) notice).setCreatorId(entry.getString("creatorID"));
				((Notice) notice).setCreatorName(entry.getString("creatorName"));
				((Notice) notice).setCreateTime(entry.getString("createTimeStr"));
				((Notice) notice).setOperatorId(entry.getString("operatorID"));
				((Notice) notice).setOperatorName(entry.getString("operatorName"));
				((Notice) notice).setOperateTime(entry.getString("operateTimeStr"));
 
				result.items.add(notice);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// With no parsed notices, code 2 is posted instead of an empty group list.
		if (result.items.size() > 0) {

			// group the notices by the first 10 characters (the date part)
			Map<String, ArrayList<Notice>> noticesMap = new HashMap<String, ArrayList<Notice>>();
			String dictStr = null;
			for (int index = 0; index < result.items.size(); index++) {
				Notice cursor = (Notice) result.items.get(index);
				// substring(0, 10) needs at least 10 characters, e.g. "2014-03-05 08:00" gives
				// "2014-03-05". A shorter value throws StringIndexOutOfBoundsException, which is
				// not caught here.
				dictStr = cursor.getPhone().substring(0, 10);
				ArrayList<Notice> couponsPerDateMap = noticesMap.get(dictStr);
				if (couponsPerDateMap != null) {
					couponsPerDateMap.add(cursor);
				} else {
					couponsPerDateMap = new ArrayList<Notice>();
					couponsPerDateMap.add(cursor);
					noticesMap.put(dictStr, couponsPerDateMap);
				}
			}
			NoticeGroupList couponRootPerDisease = new NoticeGroupList();
			Map<String, ArrayList<Notice>> dstMap = null;
			// The map is never empty at this point, since at least one notice was added, so dstMap
			// is always the sorted TreeMap.
			if (noticesMap.isEmpty()) {
				dstMap = null;
			} else {
				// The descending comparator puts later date keys first, e.g. "2014-03-05" before
				// "2014-03-04".
				dstMap = new TreeMap<String, ArrayList<Notice>>(
						new DescendingStringComparator());
				dstMap.putAll(noticesMap);
			}
			for (String originDate : dstMap.keySet()) {
				ArrayList<Notice> couponsPerDateMap = dstMap.get(originDate);
				NoticeGroup couponRootList = new NoticeGroup();
				couponRootList.setDate(originDate);
				couponRootList.setNotices(couponsPerDateMap);
				couponRootPerDisease.items.add(couponRootList);
			}
			this.listener.post(0,
					couponRootPerDisease);
			return;
		} else {
			this.listener.post(2, null);
		}
	}
}
