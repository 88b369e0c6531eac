/*
 * Sends a map of patient fields to the server as XML and reports the server's response. SESSIONID
 * and USERNAME are moved out of the map into the query string before the remaining entries become
 * the root XML body of an OctetRequestThread. The response bytes are parsed by a RspCodeHandler
 * into a BaseRecord. That record is posted with code 0, code 2 is posted when nothing is parsed,
 * and code 1 comes from onFailure.
 */
package com.brarevia.mobilehospital.component.network.task;

import android.content.Context;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.parser.RspCodeHandler;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class PatientInfoTask implements BinaryResultCallback {
	ResultPoster callback;
	RspCodeHandler parser = new RspCodeHandler();
	
	public PatientInfoTask(HashMap p_Description, ResultPoster p_Callback, Context p_Context) {
		callback = p_Callback;
		StringBuffer urlString = new StringBuffer();
		
		urlString.append(ServerUrls.REVERT_INFO_URL);
		// The values are appended raw, and a missing key appends the text null.
		urlString.append("?SESSIONID=").append((String)p_Description.get("SESSIONID"));
		urlString.append("&USERNAME=").append((String)p_Description.get("USERNAME"));
		
		// Removing the keys keeps them out of the XML body. This changes the caller's map in
		// place.
		p_Description.remove("SESSIONID");
		p_Description.remove("USERNAME");
		new OctetRequestThread(urlString.toString(), this, XmlBuilder.buildRootXml(p_Description), p_Context).start();
	}
	
	@Override
	public final void onFailure() {
		callback.post(1, null);
	}

	@Override
	public final void onSuccess(byte[] p_BinaryData) {
		BaseRecord record = null;
		
		try {
			// The parser's result is already a BaseRecord, so no cast is needed. Any of the caught
			// exceptions leaves it null.
			record = XmlParserHelper.parseXml(p_BinaryData, parser);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Code 2 covers both a parse exception and a parser that returned null.
		if (record == null)
			callback.post(2, null);
		else {
			callback.post(0, record);
		}
		
	}

}
