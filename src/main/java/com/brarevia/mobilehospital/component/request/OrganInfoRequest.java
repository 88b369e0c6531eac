/*
 * Lists the diseases linked to one organ. It builds an OrganID query, starts an
 * OctetRequestThread, and parses the XML reply with a DiseaseListHandler into a ReminderList.
 * Results flow back through the ResultPoster: 0 with the list, 2 when parsing throws or yields
 * null, and 1 when onFailure is called.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.ReminderList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.parser.DiseaseListHandler;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 器官疾病列表查询发起请求子线程
 * 
 */
public final class OrganInfoRequest implements BinaryResultCallback {

	// XML解析器
	DiseaseListHandler parser = new DiseaseListHandler();

	// 请求结果回调监听
	ResultPoster listener;

	/**
	 * 构造函数
	 * 
	 * @param listener
	 *            请求结果回调监听
	 * @param params
	 *            器官代码参数串
	 * @param context
	 *            应用上下文
	 */
	public OrganInfoRequest(ResultPoster listener, HashMap params,
			Context context) {
		this.listener = listener;

		// 准备网络请求地址
		String urlPath = ServerUrls.ORGAN_DISEASE_LIST_URL;
		// 准备网络请求参数内容
		urlPath += (null != params ? "?OrganID=" + (String) params.get("OrganID")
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
		ReminderList result = null;
		try {
			// The three checked exceptions are printed and swallowed, and the null check below
			// turns each of them into code 2.
			result = (ReminderList) XmlParserHelper.parseXml(response,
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
