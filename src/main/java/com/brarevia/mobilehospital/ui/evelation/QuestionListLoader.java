/*
 * Fetches the question groups of one survey, selected by examID, on a background JsonRequestThread
 * and converts the reply into a MessageList for a ResultPoster. Each group is an AppointmentInfo
 * holding the entries of its subjectList as VisitRecord objects. Constructing the loader sends the
 * request, and the thread then calls onFailure, which posts code 1, or onSuccess, which posts code
 * 0 with the data or code 2 when no group was read.
 */
package com.brarevia.mobilehospital.ui.evelation;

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

/**
 * 问题集列表异步加载
 */
public final class QuestionListLoader implements BinaryResultCallback {
    /**
     * Receives the posted code and data; it is assigned before the request thread starts.
     */
    ResultPoster callback;

    /**
     * 发起请求
     *
     * @param requestParams 请求参数
     * @param context
     * @param callback 结果回传接口
     */
    public QuestionListLoader(ResultPoster callback, HashMap requestParams, Context context) {
        this.callback = callback;
        String url = ServerUrls.QUESTIONNAIRE_QUESTIONS_URL;

        // The body is {"content": {"examID": "..."}} with the value taken from requestParams; a
        // missing examID key is appended as the text null.
        String content = "{";
        content = new StringBuilder(content).append("\"content\": {")
                .toString();
        content = new StringBuilder(content)
                .append("\"examID\": \"")
                .append(requestParams.get("examID"))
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
        MessageList resultData = new MessageList();
        resultData.messages = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(jsonString);
            JSONObject headerObj = obj.getJSONObject("header");
            resultData.status = headerObj.getString("resultCode");
            resultData.extra = headerObj.getString("resultMsg");

            JSONArray groupArray = obj.getJSONArray("content");
            int groupCount = groupArray.length();

            // Each group's ID, examID, content, questionType and sortCode go into
            // AppointmentInfo's name, dept, doctor, count and time.
            for (int i = 0; i < groupCount; i++) {
                AppointmentInfo appointmentInfo = new AppointmentInfo();
                JSONObject groupObj = groupArray.getJSONObject(i);
                appointmentInfo.setName(groupObj.getString("ID"));
                appointmentInfo.setDept(groupObj.getString("examID"));
                appointmentInfo.setDoctor(groupObj.getString("content"));
                appointmentInfo.setCount(groupObj.getInt("questionType"));
                appointmentInfo.setTime(groupObj.getString("sortCode"));

                JSONArray questionArray = groupObj.getJSONArray("subjectList");
                int itemCount = questionArray.length();
                // The slot list is created only on the first subjectList entry, so a group with an
                // empty subjectList keeps null slots rather than an empty list.
                for (int j = 0; j < itemCount; j++) {
                    if (appointmentInfo.getSlots() == null) {
                        appointmentInfo.setSlots(new ArrayList<VisitRecord>());
                    }
                    VisitRecord visit = new VisitRecord();
                    JSONObject itemObj = questionArray.getJSONObject(j);
                    // Each entry's ID, questionID, content and sortCode map to VisitRecord's
                    // patientName, doctor, dept and time.
                    visit.setPatientName(itemObj.getString("ID"));
                    visit.setDoctor(itemObj.getString("questionID"));
                    visit.setDept(itemObj.getString("content"));
                    visit.setTime(itemObj.getString("sortCode"));
                    appointmentInfo.getSlots().add(visit);
                }

                resultData.messages.add(appointmentInfo);
            }
        } catch (JSONException e) {
            // Groups fully parsed before the error are still delivered; the failing group is
            // dropped because it is added only after all its entries are read.
            e.printStackTrace();
        }

        // No groups, whether from an empty content array or an early parse error, gives code 2
        // regardless of resultCode.
        if (resultData.messages.size() <= 0) {
            callback.post(2, null);
        } else {
            callback.post(0, resultData);
        }
    }
}
