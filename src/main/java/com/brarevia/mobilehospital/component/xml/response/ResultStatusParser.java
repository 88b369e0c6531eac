/*
 * Fills one ApiResponse from the closing ResultCode, errorCode and errorDesc tags of a SAX parse,
 * storing each element's trimmed text, and exposes it through getBean().
 */
package com.brarevia.mobilehospital.component.xml.response;

import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 服务器返回错误信息的解析类
 */
public final class ResultStatusParser extends BaseXmlHandler {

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
			// Trimming strips surrounding whitespace, so " 0 " is stored as "0", and a repeated
			// tag keeps only its last value.
			response.status = text.trim();
		} else if (arg1.equals("errorCode")) {
			response.title = text.trim();
		}else if (arg1.equals("errorDesc")) {
			response.content = text.trim();
		}
		clearText();
	}

}
