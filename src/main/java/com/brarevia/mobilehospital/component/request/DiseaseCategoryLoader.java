/*
 * Requests one page of the disease list for a category and hands the parsed result to a
 * ResultPoster. The constructor builds the query URL from the data map and starts an
 * OctetRequestThread, which later calls onFailure or onSuccess. The poster receives code 1 when
 * the request fails, 2 when the XML reply yields no HospitalListBean, and 0 with the bean
 * otherwise.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.HospitalListBean;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.parser.DiseasePageListHandler;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class DiseaseCategoryLoader implements BinaryResultCallback {
    DiseasePageListHandler parser = new DiseasePageListHandler();
    ResultPoster callback;

    public DiseaseCategoryLoader(ResultPoster callback, HashMap data, Context context) {
	this.callback = callback;
	// With DiseaseCategoryID 7, PageSize 20 and PageNum 1, the URL ends in
	// ?DiseaseCategoryID=7&PageSize=20&PageNum=1. Values are appended unencoded, a missing key
	// appends the text null, and a null map requests the bare list URL.
	String url = data != null ? new StringBuilder(
		ServerUrls.DISEASE_LIST_URL)
		.append("?DiseaseCategoryID=")
		.append((String) data.get("DiseaseCategoryID"))
		.append("&PageSize=").append((String) data.get("PageSize"))
		.append("&PageNum=").append((String) data.get("PageNum"))
		.toString() : ServerUrls.DISEASE_LIST_URL;
	new OctetRequestThread(url, this, null, context).start();
    }

    @Override
    public void onFailure() {
	callback.post(1, null);
    }

    @Override
    public void onSuccess(byte[] result) {
	HospitalListBean hlb = null;
	try {
	    hlb = (HospitalListBean) XmlParserHelper.parseXml(result, parser);
	} catch (ParserConfigurationException e) {
	    e.printStackTrace();
	} catch (SAXException e) {
	    e.printStackTrace();
	} catch (IOException e) {
	    e.printStackTrace();
	}
	if (hlb == null) {
	    callback.post(2, null);
	} else {
	    callback.post(0, hlb);
	}
    }
}
