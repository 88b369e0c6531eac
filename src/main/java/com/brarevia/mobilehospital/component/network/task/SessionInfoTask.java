/*
 * Requests reservation information and returns it as a NoticeListBean. Unlike the other tasks, it
 * takes the session id and user name from the stored UserSession rather than from the map. The map
 * becomes only the root XML body of an OctetRequestThread. onSuccess parses the reply with a
 * ReservationParser and posts code 0 with the bean, or code 2 when parsing gives null, while
 * onFailure posts code 1.
 */
package com.brarevia.mobilehospital.component.network.task;

import android.content.Context;

import com.brarevia.mobilehospital.bean.patient.NoticeListBean;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.appointment.ReservationParser;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class SessionInfoTask implements BinaryResultCallback {
	ResultPoster callback;
	ReservationParser parser = new ReservationParser();
	
	public SessionInfoTask(HashMap map, ResultPoster p_Callback, Context p_Context) {
		callback = p_Callback;
		
		StringBuffer buffer = new StringBuffer();
		buffer.append(ServerUrls.RESERVATION_INFO_URL);
		// UserSession.loadUserInfo is called once for each parameter. Both values are appended
		// without URL encoding.
		buffer.append("?SESSIONID=")
			.append(UserSession.loadUserInfo(p_Context).sessionId);
		buffer.append("&USERNAME=")
			.append(UserSession.loadUserInfo(p_Context).userName);
		
		// The map is used untouched as the XML body. None of its keys affect the URL.
		new OctetRequestThread(buffer.toString(), this, XmlBuilder.buildRootXml(map), p_Context).start();
	}
	
	@Override
	public final void onFailure() {
		callback.post(1, null);

	}

	@Override
	public final void onSuccess(byte[] p_BinaryData) {
		NoticeListBean record = null;
		
		try {
			// The parser's result is cast to NoticeListBean. The caught exceptions are printed and
			// leave record null.
			record = (NoticeListBean)XmlParserHelper.parseXml(p_BinaryData, parser);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Both a parse exception and a null parser result end here as code 2.
		if (record == null)
			callback.post(2, null);
		else {
			callback.post(0, record);
		}
	}
}
