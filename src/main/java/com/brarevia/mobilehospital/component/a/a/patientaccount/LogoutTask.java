/*
 * Ends a user's session on the server by sending SessionID and UserName as a LogoutAccount XML
 * body, and reports the result to a ResultPoster. The constructor starts an OctetRequestThread
 * with this object as its callback. onFailure posts code 1, and onSuccess parses the reply with an
 * ErrorDescParser, then posts code 0 with the response or code 2 without it.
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
import com.brarevia.mobilehospital.component.xml.response.ErrorDescParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class LogoutTask implements BinaryResultCallback {

	public LogoutTask(ResultPoster listener,	HashMap<String, String> params,Context context) {
		super();
		this.listener = listener;		
		String address = ServerUrls.LOGOUT_URL;
		String requestBoday = null;		
		// The list holds SessionID before UserName, and XmlBuilder receives the pairs in that list
		// order. A key missing from the map contributes a null value.
		if(params != null){			
			ArrayList<TextPair> ps = new ArrayList<TextPair>();
			ps.add(new TextPair("SessionID", params.get("SessionID")));
			ps.add(new TextPair("UserName", params.get("UserName")));
			requestBoday = XmlBuilder.buildNodeXml("LogoutAccount", ps);
		}		
		OctetRequestThread thread = new OctetRequestThread(address, this, requestBoday, context);
		thread.start();
	}

	@Override
	public void onFailure() {
		// 1: the request failed
		listener.post(1, null);
	}

	ErrorDescParser parser = new ErrorDescParser();
	ResultPoster listener;

	@Override
	public void onSuccess(byte[] content) {
		// The caught exceptions are only printed, and control falls through to the null check
		// below, so the caller sees code 2.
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
