/*
 * Requests the medicine category list from a fixed URL and hands the parsed result to a
 * ResultPoster. The constructor starts an OctetRequestThread with this object as its callback, so
 * the request begins on construction and takes no parameters. The poster receives code 1 when the
 * request fails, 2 when the XML reply parses to null or throws, and 0 with the TagList otherwise.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.TagList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.parser.MedicineCategoryParser;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class HospitalNewsLoader implements BinaryResultCallback {
    MedicineCategoryParser parser = new MedicineCategoryParser();
    ResultPoster callback;

    public HospitalNewsLoader(ResultPoster callback, Context context) {
	this.callback = callback;
	new OctetRequestThread(ServerUrls.MEDICINE_CATEGORY_LIST_URL, this,
		null, context).start();
    }

    @Override
    public void onFailure() {
	callback.post(1, null);
    }

    @Override
    public void onSuccess(byte[] result) {
	// This stays null if any of the three caught exceptions is thrown, which leads to code 2.
	TagList tags = null;
	try {
	    tags = (TagList) XmlParserHelper.parseXml(result, parser);
	} catch (ParserConfigurationException e) {
	    e.printStackTrace();
	} catch (SAXException e) {
	    e.printStackTrace();
	} catch (IOException e) {
	    e.printStackTrace();
	}
	if (tags == null) {
	    callback.post(2, null);
	} else {
	    callback.post(0, tags);
	}
    }
}
