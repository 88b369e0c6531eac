/*
 * Fetches the small departments under one main unit and hands their names to a ResultPoster as a
 * RegisterList of CodePair entries. The constructor builds the URL with buildUrl and starts an
 * OctetRequestThread, which later calls onFailure or onSuccess. The reply is a JSON array of
 * names. The poster receives code 1 when the request fails, 2 when no usable name was found, and 0
 * with the list otherwise.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;
import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.CodePair;
import com.brarevia.mobilehospital.bean.RegisterList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.parser.DiseasePageListHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public final class UnitLoader implements BinaryResultCallback {
    DiseasePageListHandler parser = new DiseasePageListHandler();
    ResultPoster callback;

    public UnitLoader(ResultPoster callback, HashMap data, Context context) {
	this.callback = callback;
	String url = buildUrl(data);
	new OctetRequestThread(url, this, null, context).start();
    }

    /**
     * The unit name under the map's name key is URL-encoded as UTF-8, so non-ASCII text survives
     * in the query. A null map yields the URL without the mainUnit parameter.
     */
    private static String buildUrl(HashMap data) {
	String url;
	if (data != null) {
	    StringBuilder urlStrBuilder = new StringBuilder(
		    ServerUrls.SMALL_DEPARTMENT_BY_MAIN_UNIT_URL);
	    urlStrBuilder.append("?mainUnit=");
	    try {
		urlStrBuilder.append(URLEncoder.encode(
			(String) data.get("name"), "utf-8"));
	    } catch (UnsupportedEncodingException e) {
		e.printStackTrace();
	    }
	    url = urlStrBuilder.toString();
	} else {
	    url = ServerUrls.SMALL_DEPARTMENT_BY_MAIN_UNIT_URL;
	}
	return url;
    }

    @Override
    public void onFailure() {
	callback.post(1, null);
    }

    @Override
    public void onSuccess(byte[] result) {
	String str = new String(result);
	RegisterList mUnitList = new RegisterList();
	mUnitList.registers = new ArrayList<CodePair>();
	// A malformed reply throws before or during the loop. Entries already added are kept, and an
	// empty list reports code 2.
	JSONArray jsonArray = null;
	try {
	    jsonArray = new JSONArray(str);
	    final int count = jsonArray.length();
	    for (int i = 0; i < count; i++) {
		// Empty elements and JSON nulls are dropped, so ["x",null] gives one entry.
		if (!TextUtils.isEmpty(jsonArray.get(i).toString())
			&& !"null".equals(jsonArray.get(i).toString())) {
		    CodePair entity = new CodePair();

		    entity.text = jsonArray.get(i).toString();
		    mUnitList.registers.add(entity);

		}
	    }
	} catch (JSONException e) {
	    e.printStackTrace();
	}

	if (mUnitList.registers.size() <= 0) {
	    callback.post(2, null);
	} else {
	    callback.post(0, mUnitList);
	}
    }
}
