/*
 * SAX handler that builds a RecordItemList from attributes alone. LEAF supplies the response code
 * and message, and each ITEM element becomes one RecordItem, added on its start tag. Element text
 * is ignored, so endElement only clears it.
 */
package com.brarevia.mobilehospital.component.xml.parser.record;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.record.RecordItem;
import com.brarevia.mobilehospital.bean.record.RecordItemList;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 住院历史记录解析控件
 *
 * @see com.brarevia.mobilehospital.component.xml.BaseXmlHandler
 */
public final class InHospitalHistoryParser extends BaseXmlHandler {

    private RecordItemList result = new RecordItemList();
    private RecordItem currentItem;

    @Override
    public final BaseRecord getBean() {
        return result;
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        clearText();
    }

    @Override
    public final void startElement(String uri, String localName, String name,
                                   Attributes attributes) {
        if ("LEAF".equals(localName)) {
            result.imageUrl = attributes.getValue("APPCODE");
            result.extra = attributes.getValue("ERRORMSG");

            result.status = result.imageUrl;
            result.content = result.extra;

        } else if ("ITEM".equals(localName)) {
            // The item is created, filled from four attributes and added within this one start
            // tag. So currentItem never outlives a single call, and nested or unclosed ITEM tags
            // cannot leave a half-built entry. Missing attributes are stored as null.
            currentItem = new RecordItem();
            currentItem.code = attributes.getValue("DEPARTMENTNAME");
            currentItem.name = attributes.getValue("INZYDATE");
            currentItem.unit = attributes.getValue("OUTZYDATE");
            currentItem.amount = attributes.getValue("AREANAME");
            result.items.add(currentItem);
            currentItem = null;
        }
    }

    @Override
    public final void endDocument() {
        super.endDocument();
    }

}
