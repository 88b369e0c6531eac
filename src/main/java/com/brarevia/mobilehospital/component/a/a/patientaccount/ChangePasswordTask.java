/*
 * Sends a change-password request for a signed-in user and reports the outcome to a ResultPoster
 * as an integer code, plus the parsed response when there is one. The constructor builds an XML
 * body from the caller's map and starts an OctetRequestThread with this object as its callback.
 * That thread later calls onFailure or onSuccess, and onSuccess runs the returned bytes through a
 * ResultStatusParser.
 */
package com.brarevia.mobilehospital.component.a.a.patientaccount;

import android.content.Context;

import com.brarevia.mobilehospital.bean.TextPair;
import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.xml.response.ResultStatusParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class ChangePasswordTask implements BinaryResultCallback {


	public ChangePasswordTask(ResultPoster listener,	HashMap<String, String> params, Context context) {
		super();
		this.listener = listener;
		String address = ServerUrls.CHANGE_PASSWORD_URL;
		String requestBoday = null;
		// With a null map no body is built, and requestBoday stays null when it is handed to the
		// thread. A key missing from the map makes HashMap.get return null, and that null goes
		// into its TextPair.
		if(params != null){
			ArrayList<TextPair> ps = new ArrayList<TextPair>();
			ps.add(new TextPair("UserName", params.get("UserName")));
			ps.add(new TextPair("Password", params.get("Password")));
			ps.add(new TextPair("SessionID", params.get("SessionID")));
			ps.add(new TextPair("NewPassword", params.get("NewPassword")));
			requestBoday = XmlBuilder.buildNodeXml("ChangePassword", ps);
		}
		OctetRequestThread thread = new OctetRequestThread(address, this, requestBoday, context);
		thread.start();
	}



	@Override
	public void onFailure() {
		// 1: the request failed
		listener.post(1, null);
	}

	/**
	 * Java runs field initializers before the constructor body, so this parser already exists when
	 * the thread started in the constructor calls back.
	 */
	ResultStatusParser parser = new ResultStatusParser();
	com.brarevia.mobilehospital.component.network.ResultPoster listener;

	@Override
	public void onSuccess(byte[] content) {
		// Each of the three parse exceptions is printed and swallowed, which leaves response null.
		// A malformed body therefore reaches the caller as code 2 instead of as a thrown
		// exception.
		ApiResponse response = null;
		try {
			response = (ApiResponse) XmlParserHelper.parseXml(content, parser);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (response == null) {
			// 2: the response could not be parsed
			listener.post(2, null);
		} else {
			// 0: success
			listener.post(0, response);
		}
	}

}
