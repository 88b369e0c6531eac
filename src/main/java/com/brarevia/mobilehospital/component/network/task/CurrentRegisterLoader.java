/*
 * Fetches current registration data. The constructor builds a URL with the stored session ID and
 * user name, turns params into XML with XmlBuilder and starts an OctetRequestThread. The reply
 * bytes are parsed by FeeParser into an OptionListBean, which is posted with code 0. A request
 * failure posts 1, and a null or unparsable result posts 2.
 */
package com.brarevia.mobilehospital.component.network.task;

import android.content.Context;

import com.brarevia.mobilehospital.bean.patient.OptionListBean;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.appointment.FeeParser;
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

public final class CurrentRegisterLoader implements BinaryResultCallback {
	/**
	 * Created as a field initialiser, before the constructor starts the request, so the parser
	 * exists when onSuccess runs.
	 */
	FeeParser parser = new FeeParser();
	ResultPoster listener;
	
	public CurrentRegisterLoader(HashMap params, ResultPoster resultListener, Context context) {
		super();
		listener = resultListener;
		
		StringBuffer sb = new StringBuffer();
		sb.append(ServerUrls.CURRENT_REGISTER_URL);
		// UserSession.loadUserInfo is called once for each of the two values.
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
		OptionListBean result = null;
		try {
			// Each of the three checked parser exceptions is printed and leaves result null, which
			// the check below turns into code 2.
			result = (OptionListBean) XmlParserHelper.parseXml(data, parser);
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
