/*
 * Requests one page of medicines in a category and hands the parsed result to a ResultPoster. The
 * constructor builds a paged query URL from the data map and starts an OctetRequestThread, which
 * later calls onFailure or onSuccess. The poster receives code 1 when the request fails, 2 when
 * the XML reply yields no QueueInfo, and 0 with it otherwise.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.QueueInfo;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.parser.MedicineListParser;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class MedicineCategoryLoader implements BinaryResultCallback {
    MedicineListParser parser = new MedicineListParser();
    ResultPoster callback;

    public MedicineCategoryLoader(ResultPoster callback, HashMap data,
	    Context context) {
	this.callback = callback;
	// MedicineCategoryID 4, PageSize 20 and PageNum 3 give
	// ?MedicineCategoryID=4&PageSize=20&PageNum=3. Values go in unencoded, an absent key appends
	// the text null, and a null map requests the bare list URL.
	String url = data != null ? new StringBuilder(
		ServerUrls.MEDICINE_LIST_URL).append("?MedicineCategoryID=")
		.append((String) data.get("MedicineCategoryID"))
		.append("&PageSize=").append((String) data.get("PageSize"))
		.append("&PageNum=").append((String) data.get("PageNum"))
		.toString() : ServerUrls.MEDICINE_LIST_URL;
	new OctetRequestThread(url, this, null, context).start();
    }

    @Override
    public void onFailure() {
	callback.post(1, null);
    }

    @Override
    public void onSuccess(byte[] result) {
	QueueInfo qi = null;
	try {
	    qi = (QueueInfo) XmlParserHelper.parseXml(result, parser);
	} catch (ParserConfigurationException e) {
	    e.printStackTrace();
	} catch (SAXException e) {
	    e.printStackTrace();
	} catch (IOException e) {
	    e.printStackTrace();
	}
	if (qi == null) {
	    callback.post(2, null);
	} else {
	    callback.post(0, qi);
	}
    }
}
