/*
 * Requests the detail for one examination and hands the parsed result to a ResultPoster. The
 * constructor appends the ExaminationID from the data map to the detail URL and starts an
 * OctetRequestThread, which later calls onFailure or onSuccess. The poster receives code 1 when
 * the request fails, 2 when the XML reply parses to null or throws, and 0 with the PatientBean
 * otherwise.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.PatientBean;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.parser.ExaminationDetailHandler;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class ExaminationLoader implements BinaryResultCallback {
    ExaminationDetailHandler parser = new ExaminationDetailHandler();
    ResultPoster callback;

    public ExaminationLoader(ResultPoster callback, HashMap data,
	    Context context) {
	this.callback = callback;
	// ExaminationID 12 gives ?ExaminationID=12, appended unencoded. A null map requests the bare
	// detail URL.
	String url = data != null ? new StringBuilder(
		ServerUrls.EXAMINATION_DETAIL_URL).append("?ExaminationID=")
		.append((String) data.get("ExaminationID")).toString()
		: ServerUrls.EXAMINATION_DETAIL_URL;
	new OctetRequestThread(url, this, null, context).start();
    }

    @Override
    public void onFailure() {
	callback.post(1, null);
    }

    @Override
    public void onSuccess(byte[] result) {
	PatientBean ed = null;
	try {
	    ed = (PatientBean) XmlParserHelper.parseXml(result, parser);
	} catch (ParserConfigurationException e) {
	    e.printStackTrace();
	} catch (SAXException e) {
	    e.printStackTrace();
	} catch (IOException e) {
	    e.printStackTrace();
	}
	if (ed == null) {
	    callback.post(2, null);
	} else {
	    callback.post(0, ed);
	}
    }
}
