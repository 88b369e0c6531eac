/*
 * Fetches disease detail XML and posts the parsed DiseaseInfo to a ResultPoster. The constructor
 * builds the URL and starts an OctetRequestThread with no body. That thread later calls onFailure
 * or onSuccess, and onSuccess runs the bytes through the DiseaseDetailHandler held in a field.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.DiseaseInfo;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.parser.DiseaseDetailHandler;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class DiseaseInfoCallback implements
		BinaryResultCallback {
	// result codes posted: 0 = success, 1 = request failed, 2 = no result
	ResultPoster listener;
	DiseaseDetailHandler parser;
	public DiseaseInfoCallback(ResultPoster posterListener, HashMap map, Context context) {
		this.parser = new DiseaseDetailHandler();
		this.listener =posterListener;
		OctetRequestThread httpGetThread =null;
		String url = null;
		// A null map requests the bare detail URL. Otherwise the DiseaseID value is appended as
		// the only query parameter.
		if(map!=null ){
			url= ServerUrls.DISEASE_DETAIL_LIST_URL+"?DiseaseID="+(String)map.get("DiseaseID");
		}else{
			url =ServerUrls.DISEASE_DETAIL_LIST_URL;
		}
		
		httpGetThread = new OctetRequestThread(url,
				this, null,context);
		httpGetThread.start();
	}

	@Override
	public final void onFailure() {
		this.listener.post(1, null);

	}

	@Override
	public final void onSuccess(byte[] message) {
		DiseaseInfo menuList = null;
		try {
			menuList = (DiseaseInfo) XmlParserHelper
					.parseXml(message, this.parser);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Parse errors are only printed and leave menuList null, so a failed parse and a null
		// parse result both post code 2.
		if (menuList == null) {
			this.listener.post(2, null);
		} else {
			this.listener.post(0, menuList);
		}

	}

}
