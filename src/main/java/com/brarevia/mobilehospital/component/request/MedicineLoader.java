/*
 * Requests the detail for one medicine and hands the parsed result to a ResultPoster. The
 * constructor appends MedicineID from the data map to the detail URL and starts an
 * OctetRequestThread, which later calls onFailure or onSuccess. The poster receives code 1 when
 * the request fails, 2 when the XML reply yields no Bill, and 0 with it otherwise.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.Bill;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.parser.MedicineDetailParser;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class MedicineLoader implements BinaryResultCallback {
    MedicineDetailParser parser = new MedicineDetailParser();
    ResultPoster callback;

    public MedicineLoader(ResultPoster callback, HashMap data, Context context) {
	this.callback = callback;
	// MedicineID 9 gives ?MedicineID=9, appended unencoded. A null map requests the bare detail
	// URL with no ID.
	String url = data != null ? new StringBuilder(
		ServerUrls.MEDICINE_DETAIL_URL).append("?MedicineID=")
		.append((String) data.get("MedicineID")).toString()
		: ServerUrls.MEDICINE_DETAIL_URL;
	new OctetRequestThread(url, this, null, context).start();
    }

    @Override
    public void onFailure() {
	callback.post(1, null);
    }

    @Override
    public void onSuccess(byte[] result) {
	Bill b = null;
	try {
	    b = (Bill) XmlParserHelper.parseXml(result, parser);
	} catch (ParserConfigurationException e) {
	    e.printStackTrace();
	} catch (SAXException e) {
	    e.printStackTrace();
	} catch (IOException e) {
	    e.printStackTrace();
	}
	if (b == null) {
	    callback.post(2, null);
	} else {
	    callback.post(0, b);
	}
    }
}
