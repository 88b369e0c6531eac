/*
 * Binds a new phone number to a user account. The constructor packs user name, session id, phone
 * number, verification type and code into an XML node named BindNewPhone with XmlBuilder. It then
 * starts an OctetRequestThread to ServerUrls.BIND_NEW_PHONE_URL, with itself as callback. The
 * reply bytes are parsed by a ResultCodeHandler into a BaseRecord. The ResultPoster then receives
 * code 1 for a failed request, 2 when parsing yields nothing, or 0 with the record.
 */
package com.brarevia.mobilehospital.component.a.a.patientaccount;

import android.content.Context;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.TextPair;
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

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class BindNewPhoneRequest implements BinaryResultCallback{

	ResultCodeHandler parser = new ResultCodeHandler();
	ResultPoster listener;
	
	public BindNewPhoneRequest(ResultPoster responsor, HashMap parameter, Context context) {
		this.listener = responsor;
		// Stays null when no map is given, and that null is handed to the thread as the body.
		String params = null;
		if (parameter != null) {
			// Pairs are added in a fixed order, which is the order XmlBuilder receives. A missing
			// key still adds its pair, with a null value.
			ArrayList<TextPair> param = new ArrayList<TextPair>();
			String value = (String) parameter.get("UserName");
			param.add(new TextPair("UserName", value));
			value = (String) parameter.get("SessionID");
            param.add(new TextPair("SessionID", value));
			value = (String) parameter.get("PhoneNum");
            param.add(new TextPair("PhoneNum", value));
			value = (String) parameter.get("VerifyType");
            param.add(new TextPair("VerifyType", value));
			value = (String) parameter.get("VerificationCode");
            param.add(new TextPair("VerificationCode", value));
			params = XmlBuilder.buildNodeXml("BindNewPhone", param);
		}

		OctetRequestThread thread = new OctetRequestThread(
				ServerUrls.BIND_NEW_PHONE_URL, this, params, context);
		thread.start();
	}
	
	@Override
	public final void onFailure() {
		listener.post(1, null);
	}

	@Override
	public final void onSuccess(byte[] result) {
		BaseRecord xmlBean = null;
		// Parse exceptions are only logged; xmlBean then stays null and code 2 is posted.
		try {
			xmlBean = XmlParserHelper.parseXml(result, parser);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (xmlBean == null) {
			listener.post(2, null);
		} else {
			listener.post(0, xmlBean);
		}
	}

}
