/*
 * Requests one page of health-pedia articles for a category and hands the parsed result to a
 * ResultPoster. The constructor builds a paged query URL from the data map and starts an
 * OctetRequestThread, which later calls onFailure or onSuccess. The poster receives code 1 when
 * the request fails, 2 when the XML reply yields no DeptGroup, and 0 with it otherwise.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.DeptGroup;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.parser.ArticleListParser;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class HealthCategoryLoader implements BinaryResultCallback {
    ArticleListParser parser = new ArticleListParser();
    ResultPoster callback;

    public HealthCategoryLoader(ResultPoster callback, HashMap data,
	    Context context) {
	this.callback = callback;
	// HealthCategoryID 5, PageSize 10 and PageNum 2 give
	// ?HealthCategoryID=5&PageSize=10&PageNum=2. Values are not encoded, an absent key appends the
	// text null, and a null map requests the bare list URL.
	String url = data != null ? new StringBuilder(
		ServerUrls.HEALTH_PEDIA_ARTICLE_LIST_URL).append(
		"?HealthCategoryID=")
		.append((String) data.get("HealthCategoryID"))
		.append("&PageSize=").append((String) data.get("PageSize"))
		.append("&PageNum=").append((String) data.get("PageNum"))
		.toString() : ServerUrls.HEALTH_PEDIA_ARTICLE_LIST_URL;
	new OctetRequestThread(url, this, null, context).start();
    }

    @Override
    public void onFailure() {
	callback.post(1, null);
    }

    @Override
    public void onSuccess(byte[] result) {
	DeptGroup s = null;
	try {
	    s = (DeptGroup) XmlParserHelper.parseXml(result, parser);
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
