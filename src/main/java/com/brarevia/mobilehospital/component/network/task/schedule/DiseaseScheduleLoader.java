/*
 * Loads a disease schedule for one weekday. The constructor appends DayOfWeek to the URL and
 * starts an OctetRequestThread with no body and no session values. DiseaseScheduleParser turns the
 * reply into a DetailListBean. A parsed result posts code 0, a null or failed parse posts 2, and a
 * request failure posts 1.
 */
package com.brarevia.mobilehospital.component.network.task.schedule;

import android.content.Context;

import com.brarevia.mobilehospital.bean.report.DetailListBean;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.schedule.DiseaseScheduleParser;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class DiseaseScheduleLoader implements BinaryResultCallback {
	DiseaseScheduleParser parser = new DiseaseScheduleParser();
	ResultPoster listener;
	
	public DiseaseScheduleLoader(ResultPoster resultListener, HashMap params, Context context) {
		super();
		listener = resultListener;
		
		StringBuilder sb = new StringBuilder();
		sb.append(ServerUrls.DISEASE_VISIT_LIST_URL);
		// The value is appended as given, and a missing key adds the text null.
		sb.append("?DayOfWeek=").append((String) params.get("DayOfWeek"));
		OctetRequestThread thread = new OctetRequestThread(sb.toString(), this, null, context);
		thread.start();
	}

	@Override
	public void onFailure() {
		listener.post(1, null);
	}

	@Override
	public void onSuccess(byte[] data) {
		DetailListBean result = null;
		try {
			// Parser exceptions are printed and leave result null, which selects code 2 below.
			result = (DetailListBean) XmlParserHelper.parseXml(data, parser);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if (result != null) {
			listener.post(0, result);
		} else {
			listener.post(2, null);
		}
	}
}
