/*
 * Requests one health-pedia article and hands the parsed result to a ResultPoster. The constructor
 * reads HealthPediaArticleID from the data map, sends it as the HealthPediaArticleId query
 * parameter, and starts an OctetRequestThread, which later calls onFailure or onSuccess. The
 * poster receives code 1 when the request fails, 2 when the XML reply yields no Schedule, and 0
 * with it otherwise.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.Schedule;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.parser.HealthPediaArticleHandler;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class HealthPediaArticleLoader implements BinaryResultCallback {
    HealthPediaArticleHandler parser = new HealthPediaArticleHandler();
    ResultPoster callback;

    public HealthPediaArticleLoader(ResultPoster callback, HashMap data,
	    Context context) {
	this.callback = callback;
	// The map key ends in ID while the query parameter is spelled HealthPediaArticleId, so
	// renaming either one changes what is read or what is sent. A null map requests the bare
	// detail URL.
	String url = data != null ? new StringBuilder(
		ServerUrls.HEALTH_PEDIA_ARTICLE_DETAIL_URL).append(
		"?HealthPediaArticleId=").append(
		(String) data.get("HealthPediaArticleID")).toString()
		: ServerUrls.HEALTH_PEDIA_ARTICLE_DETAIL_URL;
	new OctetRequestThread(url, this, null, context).start();
    }

    @Override
    public void onFailure() {
	callback.post(1, null);
    }

    @Override
    public void onSuccess(byte[] result) {
	Schedule s = null;
	try {
	    s = (Schedule) XmlParserHelper.parseXml(result, parser);
	} catch (ParserConfigurationException e) {
	    e.printStackTrace();
	} catch (SAXException e) {
	    e.printStackTrace();
	} catch (IOException e) {
	    e.printStackTrace();
	}
	if (s == null) {
	    callback.post(2, null);
	} else {
	    callback.post(0, s);
	}
    }
}
