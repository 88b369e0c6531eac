/*
 * Fetches a disease's detail by id as XML and parses it with a DiseaseDetailResultHandler into a
 * DiseaseDetail. The constructor adds the DiseaseID query and starts an OctetRequestThread with no
 * body and this object as the callback. onSuccess posts 0 with the parsed detail, or 2 when any
 * parse exception was caught or the helper returned null. onFailure posts 1.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.DiseaseDetail;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.parser.DiseaseDetailResultHandler;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 疾病详情查询发起请求子线程
 * 
 */
public final class DiseaseDetailXmlRequest implements BinaryResultCallback {

	// XML解析器
	DiseaseDetailResultHandler parser = new DiseaseDetailResultHandler();

	// 请求结果回调监听
	ResultPoster listener;

	/**
	 * 构造函数
	 * 
	 * @param listener
	 *            请求结果回调监听
	 * @param params
	 *            疾病代码参数串
	 * @param context
	 *            应用上下文
	 */
	public DiseaseDetailXmlRequest(ResultPoster listener, HashMap params,
			Context context) {
		this.listener = listener;

		// 准备网络请求地址
		String urlPath = ServerUrls.DISEASE_DETAIL_URL;
		// 准备网络请求参数内容
		urlPath += (null != params ? "?DiseaseID="
				+ (String) params.get("DiseaseID") : "");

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
		DiseaseDetail result = null;
		try {
			// The cast relies on this handler's result being a DiseaseDetail; any other type would
			// throw ClassCastException, which is not caught here.
			result = (DiseaseDetail) XmlParserHelper.parseXml(response,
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
