/*
 * Requests the examination list from a fixed URL and hands the parsed result to a ResultPoster.
 * The constructor starts an OctetRequestThread with this object as its callback and sends no query
 * parameters. The poster receives code 1 when the request fails, 2 when the XML reply parses to
 * null or throws, and 0 with the EntryListBean otherwise.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.EntryListBean;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.parser.ExaminationListHandler;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class ServiceInfoLoader implements BinaryResultCallback {
    ExaminationListHandler parser = new ExaminationListHandler();
    ResultPoster callback;

    public ServiceInfoLoader(ResultPoster callback, Context context) {
	this.callback = callback;
	new OctetRequestThread(ServerUrls.EXAMINATION_LIST_URL, this, null,
		context).start();
    }

    @Override
    public void onFailure() {
	callback.post(1, null);
    }

    @Override
    public void onSuccess(byte[] result) {
	// Any caught parse exception leaves this null, so malformed XML reports code 2 instead of
	// propagating.
	EntryListBean deg = null;
	try {
	    deg = (EntryListBean) XmlParserHelper.parseXml(result, parser);
	} catch (ParserConfigurationException e) {
	    e.printStackTrace();
	} catch (SAXException e) {
	    e.printStackTrace();
	} catch (IOException e) {
	    e.printStackTrace();
	}
	if (deg == null) {
	    callback.post(2, null);
	} else {
	    callback.post(0, deg);
	}
    }
}
