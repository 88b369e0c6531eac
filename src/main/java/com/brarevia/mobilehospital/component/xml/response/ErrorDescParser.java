/*
 * Reads the ResultCode, errorCode and errorDesc end tags of a SAX stream into a single ApiResponse
 * that getBean() returns; unlike the other status parsers here, it also copies the description
 * into extra.
 */
package com.brarevia.mobilehospital.component.xml.response;

import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 服务器返回错误信息的解析类
 */
public final class ErrorDescParser extends BaseXmlHandler {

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
            // extra receives the same trimmed description, so <errorDesc> Card expired
            // </errorDesc> leaves both content and extra as "Card expired".
            response.extra = response.content;
        }
        clearText();
    }

}
