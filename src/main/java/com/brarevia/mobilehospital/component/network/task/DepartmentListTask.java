/*
 * Requests a schedule listing from the server and returns it through a ResultPoster. The
 * constructor builds the URL with SESSIONID and USERNAME query parameters, turns the same map into
 * a root XML body, and starts an OctetRequestThread with this task as its callback. The response
 * bytes arrive in onSuccess and are parsed with a ClinicDeptParser into a ScheduleListBean. The
 * result is posted as code 0 with the record, code 2 when parsing gives nothing, or code 1 with no
 * payload from onFailure.
 */
package com.brarevia.mobilehospital.component.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.patient.ScheduleListBean;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.appointment.ClinicDeptParser;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class DepartmentListTask implements BinaryResultCallback {
	ResultPoster callback;
	/**
	 * Parser that onSuccess passes to XmlParserHelper to build the ScheduleListBean.
	 */
	ClinicDeptParser parser = new ClinicDeptParser();
	
	public DepartmentListTask(ResultPoster p_Callback, HashMap p_UserInfo, Context p_Context) {
		callback = p_Callback;
		String urlString = "";
		
		if (p_UserInfo != null) {
			StringBuilder buildUrl = new StringBuilder(ServerUrls.YY_ALL_DT_INFO_URL);
			// An empty or absent SESSIONID or USERNAME is sent as an empty value, not the text
			// null. Values are appended without URL encoding.
			buildUrl.append("?SESSIONID=").append((TextUtils.isEmpty((CharSequence)p_UserInfo.get("SESSIONID"))) ? "" : (String)p_UserInfo.get("SESSIONID"));
			buildUrl.append("&USERNAME=").append((TextUtils.isEmpty((CharSequence)p_UserInfo.get("USERNAME")))? "": (String)p_UserInfo.get("USERNAME"));
			urlString = buildUrl.toString();
		} else
			urlString = ServerUrls.YY_ALL_DT_INFO_URL;
		
		// SESSIONID and USERNAME are not removed from the map, so they go both in the URL and in
		// the XML body.
		String description = XmlBuilder.buildRootXml(p_UserInfo);
		new OctetRequestThread(urlString, this, description, p_Context).start();
	}

	@Override
	public final void onFailure() {
		callback.post(1, null);
	}

	@Override
	public final void onSuccess(byte[] p_BinaryData) {
		ScheduleListBean record = null;
		
		try {
			// Any of the three parse exceptions leaves record null, so each of them ends as code
			// 2.
			record = (ScheduleListBean)XmlParserHelper.parseXml(p_BinaryData, parser);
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
