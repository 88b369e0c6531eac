/*
 * Requests the full disease-category list, which takes no parameters. The reply is parsed as XML
 * with a DiseaseCategoryListHandler into a RegisterList. The constructor starts an
 * OctetRequestThread with no body and this object as its callback. The listener receives 0 with
 * the parsed list, 2 when parsing throws or yields null, and 1 from onFailure.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.RegisterList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.parser.DiseaseCategoryListHandler;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class DepartmentListRequest implements BinaryResultCallback {

	// XML解析器
	DiseaseCategoryListHandler parser = new DiseaseCategoryListHandler();

	// 请求结果回调监听
	ResultPoster listener;

	/**
	 * 构造函数
	 * 
	 * @param listener
	 *            请求结果回调监听
	 * @param context
	 *            应用上下文
	 */
	public DepartmentListRequest(ResultPoster listener, Context context) {
		this.listener = listener;

		// 准备网络请求地址
		String urlPath = ServerUrls.DISEASE_CATEGORY_LIST_URL;

		// 发起网络请求
		new OctetRequestThread(urlPath, this, null, context).start();
	}

	@Override
	public final void onFailure() {
		this.listener.post(1, null);
	}

	@Override
	public final void onSuccess(byte[] response) {
		// 解析XML数据流
		RegisterList result = null;
		try {
			// A parse exception is only printed, so the null check below is the single place that
			// decides between code 0 and code 2.
			result = (RegisterList) XmlParserHelper
					.parseXml(response, this.parser);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 发起回调事件
		if (result == null) {
			this.listener.post(2, null);
		} else {
			this.listener.post(0, result);
		}
	}

}
