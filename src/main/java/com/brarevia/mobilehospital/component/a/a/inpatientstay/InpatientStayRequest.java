/*
 * Queries inpatient stay records by building a GET query on ServerUrls.SEARCH_REPORT_URL and
 * parsing the binary reply as XML with a ReportHandler into a ClinicInfo. The constructor builds
 * the URL and starts an OctetRequestThread right away, with this object as its callback. The
 * thread later calls onFailure or onSuccess. The outcome reaches the ResultPoster as a numeric
 * code: 1 when the request fails, 2 when parsing yields no bean, and 0 together with the parsed
 * ClinicInfo.
 */
package com.brarevia.mobilehospital.component.a.a.inpatientstay;

import android.content.Context;
import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.visit.ClinicInfo;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.xml.handler.ReportHandler;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class InpatientStayRequest implements BinaryResultCallback {

	ReportHandler parser = new ReportHandler();
	ResultPoster listener;

	public InpatientStayRequest(ResultPoster listener, HashMap parameter,
			Context context) {
		// Assigned before the thread starts because both callbacks read it.
		this.listener = listener;
		// A null map sends the bare URL. Otherwise all five keys are always written, and an absent
		// or empty value becomes empty text. For example, a map holding only SESSIONID=abc gives
		// ?SESSIONID=abc&USERNAME=&INCARDNO=&INBEGINTIME=&INENDTIME=.
		OctetRequestThread thread = new OctetRequestThread(
				(parameter != null) ? (new StringBuilder(
						ServerUrls.SEARCH_REPORT_URL)
						.append("?SESSIONID=")
						.append(TextUtils.isEmpty((CharSequence) parameter
								.get("SESSIONID")) ? ""
								: (String) parameter.get("SESSIONID"))
						.append("&USERNAME=")
						.append(TextUtils.isEmpty((CharSequence) parameter
								.get("USERNAME")) ? ""
								: (String) parameter.get("USERNAME"))
						.append("&INCARDNO=")
						.append(TextUtils.isEmpty((CharSequence) parameter
								.get("INCARDNO")) ? ""
								: (String) parameter.get("INCARDNO"))
						.append("&INBEGINTIME=")
						.append(TextUtils.isEmpty((CharSequence) parameter
								.get("INBEGINTIME")) ? ""
								: (String) parameter.get("INBEGINTIME"))
						.append("&INENDTIME=")
						.append(TextUtils.isEmpty((CharSequence) parameter
								.get("INENDTIME")) ? ""
								: (String) parameter.get("INENDTIME"))
						.toString()) : ServerUrls.SEARCH_REPORT_URL, this,
				null, context);
		thread.start();
	}

	@Override
	public final void onFailure() {
		listener.post(1, null);
	}

	@Override
	public final void onSuccess(byte[] result) {
		ClinicInfo xmlBean = null;
		// Each parse exception is only logged and leaves xmlBean null, so the code-2 branch below
		// runs.
		try {
			xmlBean = (ClinicInfo) XmlParserHelper.parseXml(result, parser);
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
