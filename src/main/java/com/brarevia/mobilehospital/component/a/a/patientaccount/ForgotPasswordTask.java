/*
 * Requests a password reset using a phone number and a verification code, and posts the result
 * code to a ResultPoster, with the parsed response on success. The constructor assembles the XML
 * body and starts an OctetRequestThread with this instance as the callback, so the request begins
 * as soon as the object is created. The reply goes through an ErrorInfoParser in onSuccess.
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
import com.brarevia.mobilehospital.component.xml.response.ErrorInfoParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class ForgotPasswordTask implements BinaryResultCallback {

	public ForgotPasswordTask(ResultPoster listener,
			HashMap<String, String> params, Context context) {
		super();
		this.listener = listener;
		String address = ServerUrls.FORGOT_PASSWORD_URL;
		String requestBoday = null;
		// No user name or session is sent here. The three values come straight from the map by
		// key, and a missing key yields a null value in its pair.
		if (params != null) {
			ArrayList<TextPair> ps = new ArrayList<TextPair>();
			ps.add(new TextPair("PhoneNum", params.get("PhoneNum")));
			ps.add(new TextPair("NewPassword", params.get("NewPassword")));
			ps.add(new TextPair("VerificationCode", params.get("VerificationCode")));
			requestBoday = XmlBuilder.buildNodeXml("ForgotPassword", ps);
		}
		OctetRequestThread thread = new OctetRequestThread(address, this,
				requestBoday, context);
		thread.start();
	}

	@Override
	public void onFailure() {
		// 1: the request failed
		listener.post(1, null);
	}

	/**
	 * There is one parser per task instance. It is set before the constructor body runs, so it
	 * exists before the thread can call back.
	 */
	ErrorInfoParser parser = new ErrorInfoParser();
	com.brarevia.mobilehospital.component.network.ResultPoster listener;

	@Override
	public void onSuccess(byte[] content) {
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
