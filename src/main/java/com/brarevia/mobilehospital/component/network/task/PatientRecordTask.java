/*
 * Sends a map to the save endpoint as an XML body and returns the parsed reply. The constructor
 * puts SESSIONID, USERNAME and PATIENTNAME into the query string, builds the body from the full
 * map, and starts an OctetRequestThread with this task as its callback. onSuccess parses the bytes
 * with a ReserveVerifyParser into an ExamBean. The bean is posted with code 0, code 2 is posted if
 * parsing fails, and code 1 is posted on request failure.
 */
package com.brarevia.mobilehospital.component.network.task;

import android.content.Context;

import com.brarevia.mobilehospital.bean.patient.ExamBean;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.appointment.ReserveVerifyParser;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class PatientRecordTask implements BinaryResultCallback {
	ResultPoster callback;
	ReserveVerifyParser parser = new ReserveVerifyParser();
	
	public PatientRecordTask(ResultPoster p_Callback, HashMap description, Context p_Context) {
		callback = p_Callback;
		String urlString = "";
		StringBuffer buildUrl = new StringBuffer();
		
		buildUrl.append(ServerUrls.SAVE_YY_INFO_URL);
		// Values go in without URL encoding, and an absent key becomes the text null.
		buildUrl.append("?SESSIONID=").append((String)description.get("SESSIONID"));
		buildUrl.append("&USERNAME=").append((String)description.get("USERNAME"));
		buildUrl.append("&PATIENTNAME=").append((String)description.get("USERNAME"));
		
		urlString = buildUrl.toString();
		String desc = null;
		
		// The session entries are left in the map, so they appear in both the URL and the XML
		// body. When no body is built, desc stays null for the request thread.
		if (description != null)
			desc = XmlBuilder.buildRootXml(description);
		
		new OctetRequestThread(urlString, this, desc, p_Context).start();
	}

	@Override
	public final void onFailure() {
		callback.post(1, null);
	}

	@Override
	public final void onSuccess(byte[] p_BinaryData) {
		ExamBean record = null;
		
		try {
			// A ParserConfigurationException, SAXException or IOException is printed and leaves
			// record null.
			record = (ExamBean)XmlParserHelper.parseXml(p_BinaryData, parser);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// A null record, from an exception or from the parser itself, is reported as code 2 with
		// no data.
		if (record == null)
			callback.post(2, null);
		else {
			callback.post(0, record);
		}
	}

}
