/*
 * Fetches the main unit names from a fixed URL and hands them to a ResultPoster as a RegisterList
 * of CodePair entries. The constructor starts an OctetRequestThread, which later calls onFailure
 * or onSuccess. The reply is a JSON array whose elements are turned into text. The poster receives
 * code 1 when the request fails, 2 when no usable name was found, and 0 with the list otherwise.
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class StringListLoader implements BinaryResultCallback {
   
    ResultPoster callback;

    public StringListLoader(ResultPoster callback, Context context) {
	this.callback = callback;
	String url = ServerUrls.MAIN_UNIT_LIST_URL;
	new OctetRequestThread(url, this, null, context).start();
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
	JSONArray jsonArray = null;
	try {
	    jsonArray = new JSONArray(str);
	    final int count = jsonArray.length();
	    for (int i = 0; i < count; i++) {
		// Skips empty strings and elements whose text is "null", which covers JSON nulls. For
		// example, the reply ["A","",null,"B"] yields two entries.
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
