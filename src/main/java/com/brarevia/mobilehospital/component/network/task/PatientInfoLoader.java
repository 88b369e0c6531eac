/*
 * Requests registration info. The URL carries the session ID and user name from the session map
 * plus a PATIENTNAME parameter, and params, when given, become an XML body sent by an
 * OctetRequestThread. ReceiptParser turns the reply into an AppointInfo, which is posted as code
 * 0. A request failure posts 1, and a null or failed parse posts 2.
 */
package com.brarevia.mobilehospital.component.network.task;

import android.content.Context;

import com.brarevia.mobilehospital.bean.patient.AppointInfo;
import com.brarevia.mobilehospital.component.appointment.ReceiptParser;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class PatientInfoLoader implements BinaryResultCallback {
	ReceiptParser parser = new ReceiptParser();
	ResultPoster listener;
	
	public PatientInfoLoader(ResultPoster resultListener, HashMap params, HashMap session, Context context) {
		super();
		listener = resultListener;
		
		StringBuilder sb = new StringBuilder();
		sb.append(ServerUrls.REGISTER_INFO_URL);
		sb.append("?SESSIONID=").append((String) session.get("SESSIONID"));
		sb.append("&USERNAME=").append((String) session.get("USERNAME"));
		// PATIENTNAME is filled from the same session USERNAME value as the parameter above.
		sb.append("&PATIENTNAME=").append((String) session.get("USERNAME"));
		// A null params map sends a null body instead of calling XmlBuilder.
		OctetRequestThread thread = new OctetRequestThread(sb.toString(), this, params == null ? null : XmlBuilder.buildRootXml(params), context);
		thread.start();
	}

	@Override
	public void onFailure() {
		listener.post(1, null);
	}

	@Override
	public void onSuccess(byte[] data) {
		AppointInfo result = null;
		try {
			// Checked parse exceptions are printed and leave result null, which becomes code 2
			// below.
			result = (AppointInfo) XmlParserHelper.parseXml(data, parser);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if (result == null) {
			listener.post(2, null);
		} else {
			listener.post(0, result);
		}
	}
	
}
