/*
 * SAX handler that reads outpatient visit records into a RecordEntryList using only element
 * attributes. A LEAF element sets the list's code and message and copies them into status and
 * content. Each ITEM element yields one RecordEntry, which is built, filled and appended during
 * its start tag.
 */
package com.brarevia.mobilehospital.component.xml.parser.record;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.record.RecordEntry;
import com.brarevia.mobilehospital.bean.record.RecordEntryList;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 门诊记录解析控件
 *
 * @see com.brarevia.mobilehospital.component.xml.BaseXmlHandler
 */
public final class OutpatientItemParser extends BaseXmlHandler {

    private RecordEntryList result = new RecordEntryList();
    private RecordEntry currentItem;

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
        // Every LEAF start tag overwrites these four fields, so with several LEAF elements the
        // last one's attributes remain, including nulls for any it lacks.
        if ("LEAF".equals(localName)) {
            result.imageUrl = attributes.getValue("APPCODE");
            result.extra = attributes.getValue("ERRORMSG");

            result.status = result.imageUrl;
            result.content = result.extra;
        } else if ("ITEM".equals(localName)) {
            // Entries are appended in the order their ITEM tags start, and ITEM elements before or
            // after LEAF are collected the same way.
            currentItem = new RecordEntry();
            currentItem.remark = attributes.getValue("MZITEMDEPARTMENT");
            currentItem.value = attributes.getValue("MZITEMDOC");
            currentItem.id = attributes.getValue("MZITEMNAME");
            currentItem.label = attributes.getValue("MZITEMTIME");
            result.entries.add(currentItem);
            currentItem = null;
        }
    }

    @Override
    public final void endDocument() {
        super.endDocument();
    }

}
