/*
 * Sends a cancel request as XML and reports the parsed response code record. The constructor takes
 * SESSIONID, USERNAME and PATIENTNAME from the map into the query string, removes them, and sends
 * the remaining entries as root XML through an OctetRequestThread. onSuccess parses the reply with
 * a RspCodeHandler into a BaseRecord. The record is posted as code 0, code 2 is posted when
 * parsing yields null, and code 1 is posted from onFailure.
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
import java.net.URLEncoder;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class RegisterQueryTask implements BinaryResultCallback {
	ResultPoster callback;
	RspCodeHandler parser = new RspCodeHandler();
	
	public RegisterQueryTask(HashMap p_HospitalInfo, ResultPoster p_Callback, Context p_Context) {
		callback = p_Callback;
		
		StringBuffer urlString = new StringBuffer();
		urlString.append(ServerUrls.RESERVATION_CANCEL_INFO_URL);
		// SESSIONID and USERNAME are appended raw, and a missing key gives the text null.
		urlString.append("?SESSIONID=").append((String)p_HospitalInfo.get("SESSIONID"));
		urlString.append("&USERNAME=").append((String)p_HospitalInfo.get("USERNAME"));
		// Only PATIENTNAME is URL-encoded, using the single-argument URLEncoder.encode, which
		// applies the platform default charset.
		urlString.append("&PATIENTNAME=")
			.append(URLEncoder.encode((String)p_HospitalInfo.get("PATIENTNAME")));

		// These three keys are removed so the XML body holds only the other entries. The caller's
		// map loses them as a side effect.
		p_HospitalInfo.remove("SESSIONID");
		p_HospitalInfo.remove("USERNAME");
		p_HospitalInfo.remove("PATIENTNAME");
		new OctetRequestThread(urlString.toString(), this, XmlBuilder.buildRootXml(p_HospitalInfo), p_Context).start();
	}
	
	@Override
	public final void onFailure() {
		callback.post(1, null);
	}

	@Override
	public final void onSuccess(byte[] p_BinaryData) {
		BaseRecord record = null;
		
		try {
			// Any of the three checked parse exceptions is printed and leaves record null.
			record = XmlParserHelper.parseXml(p_BinaryData, parser);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// A null record is sent as code 2 with no data, which keeps it apart from the network
		// failure code 1.
		if (record == null)
			callback.post(2, null);
		else {
			callback.post(0, record);
		}
	}
}
