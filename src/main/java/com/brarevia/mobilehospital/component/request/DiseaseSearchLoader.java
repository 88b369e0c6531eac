/*
 * Searches diseases by name and hands the matches to a ResultPoster as a HospitalListBean. The
 * constructor builds the URL with buildUrl and starts an OctetRequestThread, which later calls
 * onFailure or onSuccess. The reply is read as a JSON array of objects with ID and NAME fields.
 * Code 1 marks a failed request, and every reply that arrives is posted as code 0.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.DiseaseDetail;
import com.brarevia.mobilehospital.bean.HospitalListBean;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.parser.DiseasePageListHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DiseaseSearchLoader implements BinaryResultCallback {
    DiseasePageListHandler parser = new DiseasePageListHandler();
    ResultPoster callback;

    public DiseaseSearchLoader(ResultPoster callback, HashMap data,
	    Context context) {
	this.callback = callback;
	String url = buildUrl(data);
	new OctetRequestThread(url, this, null, context).start();
    }

    /**
     * The DiseaseName value is URL-encoded as UTF-8, so "a b" is sent as a+b. A null map returns
     * the plain disease list URL, with no name parameter.
     */
    private static String buildUrl(HashMap data) {
	String url;
	if (data != null) {
	    StringBuilder urlStrBuilder = new StringBuilder(
		    ServerUrls.DISEASE_LIST_BY_NAME_URL);
	    urlStrBuilder.append("?diseaseName=");
	    try {
		urlStrBuilder.append(URLEncoder.encode(
			(String) data.get("DiseaseName"), "utf-8"));
	    } catch (UnsupportedEncodingException e) {
		e.printStackTrace();
	    }
	    url = urlStrBuilder.toString();
	} else {
	    url = ServerUrls.DISEASE_LIST_URL;
	}
	return url;
    }

    @Override
    public void onFailure() {
	callback.post(1, null);
    }

    @Override
    public void onSuccess(byte[] result) {
	// The bean is created before parsing starts. A malformed reply, or an entry missing ID or
	// NAME, still posts code 0, carrying only the items added before the JSONException.
	HospitalListBean hlb = new HospitalListBean();
	try {
	    String str = new String(result);
	    JSONArray jsonArray = new JSONArray(str);
	    for (int i = 0; i < jsonArray.length(); i++) {
		JSONObject obj = jsonArray.getJSONObject(i);
		DiseaseDetail detail = new DiseaseDetail();
		detail.diseaseId = obj.getString("ID");
		detail.diseaseName = obj.getString("NAME");
		hlb.items.add(detail);
	    }
	} catch (JSONException e) {
	    e.printStackTrace();
	}
	callback.post(0, hlb);
    }
}
