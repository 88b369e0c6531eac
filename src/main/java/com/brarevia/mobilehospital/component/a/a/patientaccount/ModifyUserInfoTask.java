/*
 * Updates a user's ID number, real name and address for an existing session and reports the result
 * to a ResultPoster. The constructor builds a UserModifyInfo XML body from the map and starts an
 * OctetRequestThread that calls back into this object. Unlike the other account tasks, onSuccess
 * parses with a ResultCodeHandler and casts the result to BaseRecord instead of ApiResponse.
 */
package com.brarevia.mobilehospital.component.a.a.patientaccount;

import android.content.Context;

import com.brarevia.mobilehospital.bean.TextPair;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.parser.ResultCodeHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class ModifyUserInfoTask implements BinaryResultCallback {

	public ModifyUserInfoTask(ResultPoster listener, HashMap<String, String> params,	Context context) {
		super();
		this.listener = listener;		
		String address = ServerUrls.USER_MODIFY_INFO_URL;
		String requestBoday = null;		
		// Each field is copied from the map by key. A field the caller leaves out is passed to
		// XmlBuilder as a null value rather than dropped.
		if(params != null){			
			ArrayList<TextPair> ps = new ArrayList<TextPair>();
			ps.add(new TextPair("UserName", params.get("UserName")));
			ps.add(new TextPair("SessionID", params.get("SessionID")));
			ps.add(new TextPair("IDNumber", params.get("IDNumber")));
			ps.add(new TextPair("RealName", params.get("RealName")));
			ps.add(new TextPair("Address", params.get("Address")));
			requestBoday = XmlBuilder.buildNodeXml("UserModifyInfo", ps);
		}		
		OctetRequestThread thread = new OctetRequestThread(address, this, requestBoday, context);
		thread.start();
	}

	@Override
	public void onFailure() {
		// 1: the request failed
		listener.post(1, null);
	}

	ResultCodeHandler parser = new ResultCodeHandler();
	ResultPoster listener;

	@Override
	public void onSuccess(byte[] content) {
		// The code-0 payload is whatever ResultCodeHandler produced, cast to BaseRecord. A parse
		// exception or a null result becomes code 2.
		BaseRecord response = null;
		try {
			response = (BaseRecord) XmlParserHelper.parseXml(content, parser);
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
