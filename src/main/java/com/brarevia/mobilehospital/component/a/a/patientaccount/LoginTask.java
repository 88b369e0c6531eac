/*
 * Logs a user in and hands the parsed user information to a ResultPoster. Before building the
 * body, the constructor stores the device's JPush registration ID in the caller's map. It then
 * sends that ID together with the user name, the password and a fixed client code as a
 * LoginAccount XML body on an OctetRequestThread. The reply is parsed by a UserInfoParser in
 * onSuccess.
 */
package com.brarevia.mobilehospital.component.a.a.patientaccount;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.brarevia.mobilehospital.bean.TextPair;
import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.xml.response.UserInfoParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class LoginTask implements BinaryResultCallback {

	public LoginTask(ResultPoster listener, HashMap<String, String> params, Context context) {
		super();
		// This writes into the map the caller passed in and replaces any JPushRegistrationID it
		// already held. The lookup uses the application context rather than the context given.
		params.put("JPushRegistrationID", JPushInterface.getRegistrationID(context.getApplicationContext()));
		this.listener = listener;		
		String address = ServerUrls.LOGIN_NEW_URL;
		String requestBoday = null;		
		if(params != null){			
			ArrayList<TextPair> ps = new ArrayList<TextPair>();
			ps.add(new TextPair("UserName", params.get("UserName")));
			ps.add(new TextPair("Password", params.get("Password")));
			ps.add(new TextPair("JPushRegistrationID", params.get("JPushRegistrationID")));
			// ClientCode is sent as "0" whatever the map contains.
			ps.add(new TextPair("ClientCode", "0"));
			requestBoday = XmlBuilder.buildNodeXml("LoginAccount", ps).toString();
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
	 * The parser is initialized before the constructor body, so it is ready when the thread calls
	 * onSuccess.
	 */
	UserInfoParser parser = new UserInfoParser();
	ResultPoster listener;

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
		// Code 2 covers both a swallowed parse exception and a null parse result.
		if (response == null) {
			// 2: the response could not be parsed
			listener.post(2, null);
		} else {
			// 0: success
			listener.post(0, response);			
		}
	}

	

}
