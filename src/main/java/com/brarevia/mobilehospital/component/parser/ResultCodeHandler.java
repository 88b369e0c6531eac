/*
 * SAX handler that reads only the result code, error code and error description of a response into
 * status, title and content, ignoring every other element. Its record is a ResultCodeBean that
 * points back at this handler.
 */
package com.brarevia.mobilehospital.component.parser;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class ResultCodeHandler extends BaseXmlHandler {

	private BaseRecord result = new ResultCodeBean(this);

	@Override
	public final BaseRecord getBean() {
		return result;
	}

	@Override
	public final void endDocument() {
		super.endDocument();
	}

	@Override
    public final void endElement(String namespaceURI, String localName, String qName) {
        if (localName.equals("ResultCode")) {
            result.status = text.trim();
        } else if (localName.equals("errorCode")) {
            result.title = text.trim();
        } else if (localName.equals("errorDesc")) {
            result.content = text.trim();
        }
		
		clearText();
	}

	@Override
    public final void startElement(String namespaceURI, String localName,
            String qName, Attributes atts) {
	}
}
