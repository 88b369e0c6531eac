/*
 * Fetches the shop list XML, optionally filtered by shop type, and posts the ArticleList built by
 * a ShopInfoParser to a ResultPoster. The constructor starts an OctetRequestThread with no body.
 * That thread then calls onFailure for code 1 or onSuccess, which parses the bytes.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.ArticleList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.parser.ShopInfoParser;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class ShopListCallback implements BinaryResultCallback {

	// result codes posted: 0 = success, 1 = request failed, 2 = no result
	ResultPoster listener;
	ShopInfoParser parser;
	public ShopListCallback(ResultPoster posterListener, HashMap queryParams, Context context) {
		this.parser = new ShopInfoParser();
		this.listener =posterListener;
		OctetRequestThread httpGetThread =null;
		String url = null;
		// Null queryParams requests the bare list URL. Otherwise ShopType is appended as the only
		// query parameter.
		if(queryParams!=null ){
			url= ServerUrls.SHOP_LIST_URL+"?ShopType="+(String)queryParams.get("ShopType");
		}else{
			url =ServerUrls.SHOP_LIST_URL;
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
		ArticleList menuList = null;
		try {
			menuList = (ArticleList) XmlParserHelper
					.parseXml(message, this.parser);
			
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Parser, SAX and IO errors are printed and leave menuList null, which posts code 2 just
		// as a null parse result does.
		if (menuList == null) {
			this.listener.post(2, null);
		} else {
			this.listener.post(0, menuList);
		}

	}

}
