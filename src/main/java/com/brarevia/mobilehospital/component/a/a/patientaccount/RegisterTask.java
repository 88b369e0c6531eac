/*
 * Registers a new user account from the caller's map and reports the result to a ResultPoster. The
 * constructor collects seven fields, among them the credentials, identity details, a verification
 * code and a PopularizeCode, into a UserRegister XML body. It then starts an OctetRequestThread
 * with this object as the callback. onSuccess parses the reply bytes with a StatusParser and posts
 * code 0 or 2, while onFailure posts code 1.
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
import com.brarevia.mobilehospital.component.xml.response.StatusParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class RegisterTask implements BinaryResultCallback {

	public RegisterTask(ResultPoster listener, HashMap<String, String> params,	Context context) {
		super();
		this.listener = listener;		
		String address = ServerUrls.USER_REGISTER_URL;
		String requestBoday = null;		
		// Each of the seven pairs is added even when its key is absent from the map, and in that
		// case it carries null.
		if(params != null){			
			ArrayList<TextPair> ps = new ArrayList<TextPair>();
			ps.add(new TextPair("UserName", params.get("UserName")));
			ps.add(new TextPair("Password", params.get("Password")));
			ps.add(new TextPair("IDNumber", params.get("IDNumber")));
			ps.add(new TextPair("PhoneNum", params.get("PhoneNum")));
			ps.add(new TextPair("RealName", params.get("RealName")));
			ps.add(new TextPair("VerificationCode", params.get("VerificationCode")));
			ps.add(new TextPair("PopularizeCode", params.get("PopularizeCode")));
			requestBoday = XmlBuilder.buildNodeXml("UserRegister", ps);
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
	 * This field is created before the constructor body runs, so it is in place when the thread
	 * started there calls onSuccess.
	 */
	StatusParser parser = new StatusParser();
	ResultPoster listener;

	@Override
	public void onSuccess(byte[] content) {
		// A parse exception is printed and leaves response null, which the check below reports as
		// code 2.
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
