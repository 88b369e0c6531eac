/*
 * Requests a listing from the server and delivers it through a ResultPoster. The constructor puts
 * the map's SESSIONID and USERNAME into the query string, sends the whole map as root XML, and
 * runs an OctetRequestThread that calls back into this task. In onSuccess, a RegisterTypeParser
 * turns the bytes into a DepartmentListBean. The result is posted with code 0 and the bean, code 2
 * when no bean comes out, or code 1 with no payload when the request fails.
 */
package com.brarevia.mobilehospital.component.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.patient.DepartmentListBean;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.appointment.RegisterTypeParser;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class DoctorListTask implements BinaryResultCallback {
	ResultPoster callback;
	/**
	 * Parser that onSuccess passes to XmlParserHelper for the response body.
	 */
	RegisterTypeParser parser = new RegisterTypeParser();
	
	public DoctorListTask(ResultPoster p_Callback, HashMap p_SearchInfo, Context p_Context) {
		callback = p_Callback;
		String urlString = "";
		
		if (p_SearchInfo != null) {
			StringBuilder buildUrl = new StringBuilder(ServerUrls.YY_DO_INFO_URL);
			// TextUtils.isEmpty covers both a missing key and an empty string, so either one gives
			// an empty parameter value.
			buildUrl.append("?SESSIONID=").append((TextUtils.isEmpty((CharSequence)p_SearchInfo.get("SESSIONID"))) ? "" : (String)p_SearchInfo.get("SESSIONID"));
			buildUrl.append("&USERNAME=").append((TextUtils.isEmpty((CharSequence)p_SearchInfo.get("USERNAME")))? "": (String)p_SearchInfo.get("USERNAME"));
			urlString = buildUrl.toString();
		} else
			urlString = ServerUrls.YY_DO_INFO_URL;
		
		// The search map is not trimmed, so the session keys are repeated in the XML body.
		String description = XmlBuilder.buildRootXml(p_SearchInfo);
		new OctetRequestThread(urlString, this, description, p_Context).start();
	}

	@Override
	public final void onFailure() {
		callback.post(1, null);
	}

	@Override
	public final void onSuccess(byte[] p_BinaryData) {
		DepartmentListBean record = null;
		
		try {
			// The cast assumes the parser yields a DepartmentListBean. A parse exception is only
			// printed, and the null record then leads to code 2.
			record = (DepartmentListBean)XmlParserHelper.parseXml(p_BinaryData, parser);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if (record == null)
			callback.post(2, null);
		else {
			callback.post(0, record);
		}
	}

}
