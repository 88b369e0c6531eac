/*
 * Fetches registration history. The URL carries the session ID and user name loaded from
 * UserSession, and params are sent as an XML body built by XmlBuilder through an
 * OctetRequestThread. RegisterFlowParser turns the reply into a ReportListBean, which is posted
 * with code 0. A request failure posts 1, and a null or failed parse posts 2.
 */
package com.brarevia.mobilehospital.component.network.task;

import android.content.Context;

import com.brarevia.mobilehospital.bean.patient.ReportListBean;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.appointment.RegisterFlowParser;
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

public final class RegisterHistoryLoader implements BinaryResultCallback {
	/**
	 * Created as a field initialiser, so the parser exists before the constructor starts the
	 * request.
	 */
	RegisterFlowParser parser = new RegisterFlowParser();
	ResultPoster listener;
	
	public RegisterHistoryLoader(HashMap params, ResultPoster resultListener, Context context) {
		super();
		listener = resultListener;
		
		StringBuffer sb = new StringBuffer();
		sb.append(ServerUrls.HISTORY_REGISTER_INFO_URL_2);
		// Each of the two values makes its own UserSession.loadUserInfo call.
		sb.append("?SESSIONID=").append(UserSession.loadUserInfo(context).sessionId);
		sb.append("&USERNAME=").append(UserSession.loadUserInfo(context).userName);
		
		OctetRequestThread thread = new OctetRequestThread(sb.toString(), this, XmlBuilder.buildRootXml(params), context);
		thread.start();
	}

	@Override
	public void onFailure() {
		listener.post(1, null);
	}

	@Override
	public void onSuccess(byte[] data) {
		ReportListBean result = null;
		try {
			// Checked parse exceptions are printed and leave result null, which the check below
			// turns into code 2.
			result = (ReportListBean) XmlParserHelper.parseXml(data, parser);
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
