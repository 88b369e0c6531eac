/*
 * SAX handler that fills one Schedule from a health article response by reusing its fields. The
 * article ID goes into date, the timestamp into time and the article content into place, each
 * trimmed as its element closes. ResultCode, errorCode and errorDesc fill status, title and
 * content, and other elements are ignored.
 */
package com.brarevia.mobilehospital.component.parser;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.Schedule;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class HealthPediaArticleHandler extends BaseXmlHandler {

    private Schedule result = new Schedule();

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
        if (localName.equals("HealthPediaArticleID")) {
            result.date = text.trim();
        } else if (localName.equals("HealthPediaTimeStamp")) {
            result.time = text.trim();
        } else if (localName.equals("HealthPediaArticleContent")) {
            result.place = text.trim();
        } else if (localName.equals("ResultCode")) {
            result.status = text.trim();
        } else if (localName.equals("errorCode")) {
            result.title = text.trim();
        } else if (localName.equals("errorDesc")) {
            result.content = text.trim();
        }

        // Clears after every end tag so the next field starts with an empty buffer.
        clearText();
    }

    @Override
    public final void startElement(String namespaceURI, String localName,
            String qName, Attributes atts) {
    }

}
