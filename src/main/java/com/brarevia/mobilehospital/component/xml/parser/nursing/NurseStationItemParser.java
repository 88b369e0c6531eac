/*
 * SAX handler that builds a DepartmentList from XML. Each ITEM start tag creates a Department, its
 * ID and NAME child tags fill code and name, and its end tag adds it to departments and drops the
 * reference. APPCODE and ERRORMSG go to the list itself, and getBean returns that list.
 */
package com.brarevia.mobilehospital.component.xml.parser.nursing;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.catalog.Department;
import com.brarevia.mobilehospital.bean.catalog.DepartmentList;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 护士站信息解析控件
 *
 * @see com.brarevia.mobilehospital.component.xml.BaseXmlHandler
 */
public final class NurseStationItemParser extends BaseXmlHandler {

    private DepartmentList result = new DepartmentList();

    private Department currentItem;

    @Override
    public final BaseRecord getBean() {
        return result;
    }

    /**
     * Tags that are not listed here are ignored, apart from the text reset at the end. An ITEM
     * that closes without ID or NAME children is still added, with those fields left as a new
     * Department has them.
     */
    @Override
    public final void endElement(String uri, String localName, String name) {
        if ("APPCODE".equals(localName)) {
            result.imageUrl = text.trim();
            result.status = result.imageUrl;
        } else if ("ERRORMSG".equals(localName)) {
            result.extra = text.trim();
            result.content = result.extra;
        } else if ("NURSERSTATIONITEMID".equals(localName)) {
            currentItem.code = text.trim();
        } else if ("NURSERSTATIONITEMNAME".equals(localName)) {
            currentItem.name = text.trim();
        } else if ("ITEM".equals(localName)) {
            result.departments.add(currentItem);
            currentItem = null;
        }
        clearText();
    }

    @Override
    public final void startElement(String uri, String localName, String name,
                                   Attributes attributes) {
        if ("ITEM".equals(localName)) {
            currentItem = new Department();
        }
    }

    @Override
    public final void endDocument() {
        super.endDocument();
    }

}
