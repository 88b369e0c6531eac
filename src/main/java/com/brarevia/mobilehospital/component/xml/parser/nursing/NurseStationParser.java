/*
 * SAX handler that reads a nurse station list into a ReferenceList of ContactInfo entries, one per
 * ITEM element. The two station child tags fill each entry, and the ITEM end tag appends it.
 * Unlike NurseStationItemParser, APPCODE and ERRORMSG set only imageUrl and extra here, leaving
 * status and content as the ReferenceList has them.
 */
package com.brarevia.mobilehospital.component.xml.parser.nursing;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.catalog.ContactInfo;
import com.brarevia.mobilehospital.bean.catalog.ReferenceList;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 护士站信息解析控件
 *
 * @see com.brarevia.mobilehospital.component.xml.BaseXmlHandler
 */
public final class NurseStationParser extends BaseXmlHandler {

    private ReferenceList result = new ReferenceList();

    private ContactInfo currentItem;

    @Override
    public final BaseRecord getBean() {
        return result;
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        if ("APPCODE".equals(localName)) {
            result.imageUrl = text.trim();
        } else if ("ERRORMSG".equals(localName)) {
            result.extra = text.trim();
        } else if ("NURSERSTATIONID".equals(localName)) {
            currentItem.phone = text.trim();
        } else if ("NURSERSTATIONNAME".equals(localName)) {
            currentItem.address = text.trim();
        } else if ("ITEM".equals(localName)) {
            // Nulling currentItem after the add means a station tag that appears after an ITEM has
            // closed cannot overwrite the entry already stored in the list.
            result.references.add(currentItem);
            currentItem = null;
        }
        clearText();
    }

    @Override
    public final void startElement(String uri, String localName, String name,
                                   Attributes attributes) {
        if ("ITEM".equals(localName)) {
            currentItem = new ContactInfo();
        }
    }

    @Override
    public final void endDocument() {
        super.endDocument();
    }

}
