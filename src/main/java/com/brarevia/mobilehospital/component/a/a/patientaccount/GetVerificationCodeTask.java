/*
 * Asks the server to send a phone verification code, using PhoneNum and VerifyType from the
 * caller's map, and forwards the outcome to a ResultPoster. The constructor builds the
 * GetPhoneVerificationCode XML body and starts an OctetRequestThread that calls back into
 * onFailure or onSuccess. onSuccess parses the bytes with a CodeStatusParser.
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
import com.brarevia.mobilehospital.component.xml.response.CodeStatusParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class GetVerificationCodeTask implements BinaryResultCallback {

	public GetVerificationCodeTask(ResultPoster listener,
			HashMap<String, String> params, Context context) {
		super();
		this.listener = listener;
		String address = ServerUrls.PHONE_VERIFICATION_CODE_URL;
		String requestBoday = null;
		// When params is null the thread is still created and started, with a null body.
		if (params != null) {
			ArrayList<TextPair> ps = new ArrayList<TextPair>();
			ps.add(new TextPair("PhoneNum", params.get("PhoneNum")));
			ps.add(new TextPair("VerifyType", params.get("VerifyType")));
			requestBoday = XmlBuilder.buildNodeXml(
					"GetPhoneVerificationCode", ps);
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

	CodeStatusParser parser = new CodeStatusParser();
	com.brarevia.mobilehospital.component.network.ResultPoster listener;

	@Override
	public void onSuccess(byte[] content) {
		// A parse exception leaves response null, and so does a parser that returns null, and both
		// map to code 2. Only a non-null result is forwarded, with code 0.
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
