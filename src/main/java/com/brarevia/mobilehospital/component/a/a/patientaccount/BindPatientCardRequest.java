/*
 * Binds a patient card to a user. The constructor wraps session id, user name and card id into a
 * BindPatientCard XML node and starts an OctetRequestThread to ServerUrls.BIND_PATIENT_CARD_URL,
 * with itself as the callback. The reply is parsed with an ErrorDescParser into an ApiResponse.
 * The ResultPoster gets code 1 on request failure, 2 when no bean results, and 0 with the bean
 * otherwise.
 */
package com.brarevia.mobilehospital.component.a.a.patientaccount;

import android.content.Context;

import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.bean.TextPair;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.xml.response.ErrorDescParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class BindPatientCardRequest implements BinaryResultCallback{

	ErrorDescParser parser= new ErrorDescParser();
	ResultPoster listener;
	
	public BindPatientCardRequest(ResultPoster responsor, HashMap parameter, Context context) {
		this.listener = responsor;
		// Remains null for a null map, so the thread gets no body text.
		String params = null;
		if (parameter != null) {
			// Keys are read in a fixed order, and a missing key adds a pair with a null value
			// rather than being skipped.
			ArrayList<TextPair> param = new ArrayList<TextPair>();
            String value = (String) parameter.get("SessionID");
            param.add(new TextPair("SessionID", value));
            value = (String) parameter.get("UserName");
            param.add(new TextPair("UserName", value));
            value = (String) parameter.get("PatientCardID");
            param.add(new TextPair("PatientCardID", value));
            params = XmlBuilder.buildNodeXml("BindPatientCard", param)
					.toString();
		}

		OctetRequestThread thread = new OctetRequestThread(
				ServerUrls.BIND_PATIENT_CARD_URL, this, params, context);
		thread.start();
	}
	
	@Override
	public final void onFailure() {
		listener.post(1, null);
	}

	@Override
	public final void onSuccess(byte[] result) {
		ApiResponse xmlBean = null;
		// Any parse exception is logged and leaves xmlBean null, which selects code 2.
		try {
			xmlBean = (ApiResponse)XmlParserHelper.parseXml(result, parser);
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
