/*
 * Maps the ResultCode, errorCode and errorDesc elements of a server reply onto the status, title
 * and content of one ApiResponse as each element closes; getBean() returns that record.
 */
package com.brarevia.mobilehospital.component.xml.response;

import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 服务器返回错误信息的解析类
 */
public final class ErrorInfoParser extends BaseXmlHandler {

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
		// Names are compared exactly and case-sensitively against arg1, the SAX local name; any
		// other element is skipped but still triggers clearText().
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
