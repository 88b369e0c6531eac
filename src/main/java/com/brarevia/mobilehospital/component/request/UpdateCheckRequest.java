/*
 * Asks the server whether a newer app build exists and parses the XML answer with an
 * UpgradeCheckParser into a Guidance. The constructor uses XmlBuilder to turn CurrentVersion and a
 * fixed ApkType into a GetUpdateResult XML body. It then starts an OctetRequestThread with this
 * object as the callback. The listener receives 0 with the parsed Guidance, 2 when parsing throws
 * or yields null, and 1 from onFailure.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.Guidance;
import com.brarevia.mobilehospital.bean.TextPair;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.parser.UpgradeCheckParser;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 查询升级验证发起请求子线程
 * 
 */
public final class UpdateCheckRequest implements BinaryResultCallback {

	// XML解析器
	UpgradeCheckParser parser = new UpgradeCheckParser();

	// 请求结果回调监听
	ResultPoster listener;

	/**
	 * 构造函数
	 * 
	 * @param listener
	 *            请求结果回调监听
	 * @param params
	 *            软件版本参数串
	 * @param context
	 *            应用上下文
	 */
	public UpdateCheckRequest(ResultPoster listener, HashMap params,
			Context context) {
		this.listener = listener;

		// 准备网络请求地址
		String urlPath = ServerUrls.CHECK_UPGRADE_URL;
		// 准备网络请求参数内容: CurrentVersion=软件当前版本号
		String body = null;
		// A null map leaves body null, so the request is started with no payload.
		if (null != params) {
			ArrayList<TextPair> bodyList = new ArrayList<TextPair>();
			String CurrentVersion = (String) params.get("CurrentVersion");
			bodyList.add(new TextPair("CurrentVersion", CurrentVersion));
			// The ApkType value is always the constant "1", independent of params.
			bodyList.add(new TextPair("ApkType", "1"));
			body = XmlBuilder.buildNodeXml("GetUpdateResult", bodyList);
		}

		// 发起网络请求
		new OctetRequestThread(urlPath, this, body, context).start();
	}

	@Override
	public final void onFailure() {
		this.listener.post(1, null);
	}

	@Override
	public final void onSuccess(byte[] response) {
		// 解析XML数据流
		Guidance result = null;
		try {
			// Parse errors are printed and leave result null. The branch below then reports them
			// as code 2, the same as an empty parse.
			result = (Guidance) XmlParserHelper.parseXml(response, this.parser);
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
