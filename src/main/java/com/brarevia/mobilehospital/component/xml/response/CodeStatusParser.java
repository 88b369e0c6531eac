/*
 * Collects a server reply's result code, error code and error description from SAX end-tag events
 * into one ApiResponse, which getBean() returns; opening tags and their attributes are ignored.
 */
package com.brarevia.mobilehospital.component.xml.response;

import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 服务器返回错误信息的解析类
 */
public final class CodeStatusParser extends BaseXmlHandler {

	/**
	 * One record per parser instance, so fields set by an earlier parse stay until a later
	 * matching tag overwrites them.
	 */
	private ApiResponse response = new ApiResponse();

	@Override
	public final BaseRecord getBean() {
		return response;
	}

	@Override
	public final void startElement(String arg0, String arg1, String arg2,
								   Attributes arg3) {
	}

	@Override
	public final void endDocument() {
		super.endDocument();
	}

	@Override
	public final void endElement(String arg0, String arg1, String arg2) {
		if (arg1.equals("ResultCode")) {
			response.status = text.trim();
		} else if (arg1.equals("errorCode")) {
			response.title = text.trim();
		}else if (arg1.equals("errorDesc")) {
			response.content = text.trim();
		}
		clearText();
	}

}
