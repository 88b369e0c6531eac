/*
 * Submits a survey's answers to the server and reports the reply's header to a ResultPoster. The
 * constructor builds a JSON body from the form fields and the CommentInfo answers, then starts a
 * JsonRequestThread. That thread later calls onFailure, which posts code 1, or onSuccess.
 * onSuccess posts code 0 with a BannerList carrying resultCode and resultMsg, or code 2 when the
 * header cannot be parsed.
 */
package com.brarevia.mobilehospital.ui.evelation;

import android.content.Context;
import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.BannerList;
import com.brarevia.mobilehospital.bean.CommentInfo;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubmitAnswersLoader implements BinaryResultCallback {
    /**
     * Target for every posted result; it is assigned before the thread starts, so neither callback
     * sees it unset.
     */
    ResultPoster callback;

    public SubmitAnswersLoader(ResultPoster paramResultPoster,
                               ArrayList<CommentInfo> answers, Context context,
                               Map<String, String> fields) {
        this.callback = paramResultPoster;
        String url = ServerUrls.SUBMIT_ANSWER_URL;
        String content = buildAnswerBody(answers, fields);
        JsonRequestThread thread = new JsonRequestThread(url, this,
                content, context);
        thread.start();
    }

    // Escapes free text so it can be placed inside a JSON string literal
    private static String jsonEscape(String value) {
        // JSONObject.quote escapes the text and wraps it in double quotes, and the substring drops
        // those quotes so the caller can add its own; for example, a"b is quoted as "a\"b" and
        // returned as a\"b.
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    private static String buildAnswerBody(ArrayList<CommentInfo> items,
                                          Map<String, String> fields) {
        // The body is {"content": {...}}, holding departmentName, doctorName, type and date from
        // fields, then publishSection fixed to "1", then answerList. Field values are appended as
        // given, and a missing key becomes the text null.
        String model = "{";
        model = new StringBuilder(model).append("\"content\": {").toString();
        model = new StringBuilder(model).append("\"departmentName\":\"")
                .append(fields.get("departmentName"))
                .append("\",").toString();
        model = new StringBuilder(model).append("\"doctorName\":\"")
                .append(fields.get("doctorName"))
                .append("\",").toString();
        model = new StringBuilder(model).append("\"type\":\"")
                .append(fields.get("type"))
                .append("\",").toString();
        model = new StringBuilder(model).append("\"date\":\"")
                .append(fields.get("date"))
                .append("\",").toString();
        model = new StringBuilder(model)
                .append("\"publishSection\":\"1\",").toString();
        model = new StringBuilder(model).append("\"answerList\": [")
                .toString();

        // A null or empty answer list leaves answerList as [].
        if (items != null && !items.isEmpty()) {
            String buffer = model;
            for (CommentInfo item : items) {
                buffer = new StringBuilder(buffer).append("{").toString();
                int start = buffer.length();
                // The later keys are written with a leading comma; when userID is absent, the
                // comma that would open the object is dropped below.
                if (!TextUtils.isEmpty(item.getUser())) {
                    buffer = new StringBuilder(buffer).append("\"userID\":\"")
                            .append(item.getUser()).append("\"").toString();
                }
                // Each remaining key is written only when its value is non-empty. getContent,
                // getScore, getTime and getLikes map to subjectID, questionID, examID and
                // sortCode. getReply and getStatus are escaped and written as answerContent and
                // feedBackContent.
                if (!TextUtils.isEmpty(item.getContent())) {
                    buffer = new StringBuilder(buffer)
                            .append(",\"subjectID\":\"")
                            .append(item.getContent()).append("\"").toString();
                }
                if (!TextUtils.isEmpty(item.getScore())) {
                    buffer = new StringBuilder(buffer)
                            .append(",\"questionID\":\"")
                            .append(item.getScore()).append("\"").toString();
                }
                if (!TextUtils.isEmpty(item.getTime())) {
                    buffer = new StringBuilder(buffer).append(",\"examID\":\"")
                            .append(item.getTime()).append("\"").toString();
                }
                if (!TextUtils.isEmpty(item.getReply())) {
                    buffer = new StringBuilder(buffer)
                            .append(",\"answerContent\":\"")
                            .append(jsonEscape(item.getReply())).append("\"").toString();
                }
                if (!TextUtils.isEmpty(item.getLikes())) {
                    buffer = new StringBuilder(buffer)
                            .append(",\"sortCode\":\"")
                            .append(item.getLikes()).append("\"").toString();
                }
                if (!TextUtils.isEmpty(item.getStatus())) {
                    buffer = new StringBuilder(buffer)
                            .append(",\"feedBackContent\":\"")
                            .append(jsonEscape(item.getStatus())).append("\"").toString();
                }
                // Example: an answer with no user but subject S and question Q builds
                // {,"subjectID":"S","questionID":"Q" and the comma at start is removed, giving
                // {"subjectID":"S","questionID":"Q"; an answer with no non-empty values ends as
                // {}.
                if (buffer.length() > start && buffer.charAt(start) == ',') {
                    buffer = buffer.substring(0, start) + buffer.substring(start + 1);
                }
                buffer = new StringBuilder(buffer).append("},").toString();
            }
            // Every answer was closed with "},", so this drops the comma after the last object,
            // turning [{...},{...}, into [{...},{...}.
            model = buffer.substring(0, buffer.length() - 1);
        }
        model = new StringBuilder(model).append("]").toString();
        model = new StringBuilder(model).append("}}").toString();
        return model;
    }

    @Override
    public final void onFailure() {
        this.callback.post(1, null);
    }

    @Override
    public final void onSuccess(byte[] dataBuffer) {
        // Only the header is read; any content in the reply is ignored, and banners stays empty.
        String jsonString = new String(dataBuffer);
        BannerList data = new BannerList();
        data.banners = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(jsonString);
            JSONObject headerObj = obj.getJSONObject("header");
            data.status = headerObj.getString("resultCode");
            data.extra = headerObj.getString("resultMsg");
            // Code 0 is posted for any parsable header, including non-zero resultCodes, so the
            // receiver must check status.
            this.callback.post(0, data);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
            // Each reply posts exactly one code: 0 from inside the try, or 2 here.
            this.callback.post(2, null);
        }
    }
}
