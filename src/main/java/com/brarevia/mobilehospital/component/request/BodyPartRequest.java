/*
 * Fetches the organ list for one body part over a GET-style URL and hands the parsed result to a
 * ResultPoster. The constructor appends the PartID query and starts an OctetRequestThread with no
 * body and this object as the callback. onSuccess feeds the raw bytes to XmlParserHelper with an
 * OrganListHandler. It posts 0 with the ConsultList, or 2 if parsing failed or produced null.
 * onFailure posts 1.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.ConsultList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.parser.OrganListHandler;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class BodyPartRequest implements BinaryResultCallback {

	// XML解析器
	OrganListHandler parser = new OrganListHandler();

	// 请求结果回调监听
	ResultPoster listener;

	/**
	 * 构造函数
	 * 
	 * @param listener
	 *            请求结果回调监听
	 * @param params
	 *            部位代码参数串
	 * @param context
	 *            应用上下文
	 */
	public BodyPartRequest(ResultPoster listener, HashMap params,
			Context context) {
		this.listener = listener;

		// 准备网络请求地址
		String urlPath = ServerUrls.ORGAN_LIST_URL;
		// 准备网络请求参数内容
		urlPath += (null != params ? "?PartID=" + (String) params.get("PartID")
				: "");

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
		ConsultList result = null;
		try {
			// Any of the three caught exceptions leaves result null, which turns into code 2
			// below.
			result = (ConsultList) XmlParserHelper.parseXml(response,
					this.parser);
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
