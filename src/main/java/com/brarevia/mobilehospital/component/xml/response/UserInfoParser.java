/*
 * Copies user details (session ID, ID number, names, card IDs, phone and address) plus the result
 * and error fields from a SAX-parsed reply into one ApiResponse, each set from its element's
 * trimmed text when that element closes; getBean() returns it.
 */
package com.brarevia.mobilehospital.component.xml.response;

import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 服务器返回用户信息的解析类
 */
public final class UserInfoParser extends BaseXmlHandler {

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
		// Each branch tests one element name; a name that appears twice keeps its last value, and
		// elements absent from the reply leave their fields untouched.
		if(arg1.equals("SessionID")){
			response.sessionId = text.trim();
		}else if(arg1.equals("IDNumber")){
			response.idNumber = text.trim();
		}else if(arg1.equals("UserName")){
			response.userName = text.trim();
		}else if(arg1.equals("RealName")){
			response.realName = text.trim();
		}else if(arg1.equals("PatientHealthCardID")){
			response.patientHealthCardId = text.trim();
		}else if(arg1.equals("PatientCardID")){
			response.patientCardId = text.trim();
		}else if(arg1.equals("PhoneNum")){
			response.phoneNum = text.trim();
		}else if(arg1.equals("Address")){
			response.address = text.trim();
		} else if (arg1.equals("ResultCode")) {
			response.status = text.trim();
		}else if (arg1.equals("errorCode")) {
			response.title = text.trim();
		}else if (arg1.equals("errorDesc")) {
			response.content = text.trim();
		}
		clearText();
	}

}
