/*
 * Requests the health-pedia category list from a fixed URL and hands the outcome to a
 * ResultPoster. The constructor starts an OctetRequestThread with this object as its callback, and
 * that thread later calls onFailure or onSuccess. The poster receives code 1 when the request
 * fails, 2 when the XML reply yields no ItemList, and 0 with the ItemList otherwise.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.ItemList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.parser.ArticleCategoryParser;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class DepartmentLoader implements BinaryResultCallback {
    ArticleCategoryParser parser = new ArticleCategoryParser();
    ResultPoster callback;

    public DepartmentLoader(ResultPoster callback, Context context) {
	// The poster is stored before the thread starts, so it is already set when a reply arrives.
	this.callback = callback;
	
	new OctetRequestThread(ServerUrls.HEALTH_PEDIA_CATEGORY_LIST_URL, this, null,
		context).start();
    }

    @Override
    public void onFailure() {
	callback.post(1, null);
    }

    @Override
    public void onSuccess(byte[] result) {
	ItemList il = null;
	// A parse exception is only printed, so il stays null and the method posts code 2.
	try {
	    il = (ItemList) XmlParserHelper.parseXml(result, parser);
	} catch (ParserConfigurationException e) {
	    e.printStackTrace();
	} catch (SAXException e) {
	    e.printStackTrace();
	} catch (IOException e) {
	    e.printStackTrace();
	}
	if (il == null) {
	    callback.post(2, null);
	} else {
	    callback.post(0, il);
	}
    }
}
