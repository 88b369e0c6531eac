/*
 * Requests the satisfaction survey list from the server on a background JsonRequestThread and
 * turns the reply into a CommentList for a ResultPoster. The constructor both builds the request
 * body and starts the thread, so creating the object is enough to send the request. The thread
 * then calls onFailure, which posts code 1, or onSuccess, which posts code 0 with the data or code
 * 2 when no item could be read.
 */
package com.brarevia.mobilehospital.ui.evelation;

import android.content.Context;

import com.brarevia.mobilehospital.bean.CommentList;
import com.brarevia.mobilehospital.bean.ItemStat;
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
 * 评价列表异步加载
 */
public final class EvaluationListLoader implements BinaryResultCallback {
    /**
     * Receives the posted code and data; it is assigned before the request thread starts, so both
     * thread callbacks can use it.
     */
    ResultPoster callback;

    /**
     * 发起请求
     *
     * @param requestParams 请求参数
     * @param context
     * @param callback 结果回传接口
     */
    public EvaluationListLoader(ResultPoster callback, HashMap requestParams, Context context) {
        this.callback = callback;
        String url = ServerUrls.SATISFACTION_LIST_URL_2;
        // The body is assembled as {"content": {"userID": "...", "departmentName": "...", "date":
        // "...", "publishSection": "..."}}, with each value taken from requestParams; a key absent
        // from the map is appended as the text null.
        String content = "{";
        content = new StringBuilder(content).append("\"content\": {")
                .toString();
        content = new StringBuilder(content)
                .append("\"userID\": \"")
                .append(requestParams.get("userID"))
                .append("\",").toString();
        content = new StringBuilder(content)
                .append("\"departmentName\": \"")
                .append(requestParams.get("departmentName"))
                .append("\",").toString();
        content = new StringBuilder(content)
                .append("\"date\": \"")
                .append(requestParams.get("date"))
                .append("\",").toString();
        content = new StringBuilder(content)
                .append("\"publishSection\": \"")
                .append(requestParams.get("publishSection"))
                .append("\"").toString();
        content = new StringBuilder(content).append("}}").toString();
        JsonRequestThread jsonThread = new JsonRequestThread(url, this, content, context);
        jsonThread.start();
    }

    /**
     * 接收线程返回结果
     */
    @Override
    public final void onFailure() {
        callback.post(1, null);
    }

    @Override
    public final void onSuccess(byte[] dataBuffer) {
        // The reply bytes are decoded with the platform default charset.
        String jsonString = new String(dataBuffer);
        CommentList resultData = new CommentList();
        resultData.comments = new ArrayList<>();

        // The header is read before the content array, so a reply missing either throws and leaves
        // comments empty, which is then reported as code 2.
        try {
            JSONObject obj = new JSONObject(jsonString);
            JSONObject headerObj = obj.getJSONObject("header");
            resultData.status = headerObj.getString("resultCode");
            resultData.extra = headerObj.getString("resultMsg");

            JSONArray groupArray = obj.getJSONArray("content");
            int groupCount = groupArray.length();

            // Each element's ID, title, sortCode and canWrite go into ItemStat's name, code,
            // remark and count, so readers of the list must use that same mapping.
            for (int i = 0; i < groupCount; i++) {
                ItemStat item = new ItemStat();
                JSONObject groupObj = groupArray.getJSONObject(i);
                item.setName(groupObj.getString("ID"));
                item.setCode(groupObj.getString("title"));
                item.setRemark(groupObj.getString("sortCode"));
                item.setCount(groupObj.getInt("canWrite"));

                resultData.comments.add(item);
            }

        } catch (JSONException e) {
            // A parse error part-way through keeps the items already added; the size check below
            // decides the code.
            e.printStackTrace();
        }

        // Zero items gives code 2 even when the header reported success; otherwise code 0 carries
        // the CommentList with its status and resultMsg.
        if (resultData.comments.size() <= 0) {
            callback.post(2, null);
        } else {
            callback.post(0, resultData);
        }
    }
}
