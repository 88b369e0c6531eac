/*
 * Base SAX handler that gathers character data into a shared buffer and exposes it as text, which
 * subclasses read in endElement and reset with clearText. getBean returns the record a subclass
 * fills.
 */
package com.brarevia.mobilehospital.component.xml;

import com.brarevia.mobilehospital.bean.BaseRecord;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public abstract class BaseXmlHandler extends DefaultHandler {
    protected StringBuffer buffer = new StringBuffer();
    protected String text;

    public final void clearText() {
        if ( buffer != null ) {
            buffer.delete(0, buffer.length());
            text = "";
        }
    }

    public void characters(char ch[], int start, int length) {
        buffer.append(ch, start, length);
        // SAX may split one text node across several calls, so text is rebuilt from the whole
        // buffer each time.
        text = buffer.toString();
    }

    public abstract BaseRecord getBean();

    @Override
    public void endDocument() {
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName) {
    }

    @Override
    public void startDocument() {
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        clearText();
    }
}
