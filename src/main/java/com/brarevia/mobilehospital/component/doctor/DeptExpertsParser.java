/*
 * Builds a RecordListBean of departments. Each department is a GroupBean titled by its DeptName
 * attribute and holds one KeyValueBean per Expert child, with the expert's name as key and its ID
 * as value. All of this comes from attributes in startElement. endElement only reads ResultCode
 * text into status and closes each Dept by appending it to result's records.
 */
package com.brarevia.mobilehospital.component.doctor;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.KeyValueBean;
import com.brarevia.mobilehospital.bean.group.GroupBean;
import com.brarevia.mobilehospital.bean.group.RecordListBean;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 科室专家结果解析类
 * 
 *
 */
public final class DeptExpertsParser extends BaseXmlHandler {

    private RecordListBean result = new RecordListBean();
    private KeyValueBean expert;
    private GroupBean dept;

    @Override
    public final BaseRecord getBean() {
        return result;
    }

    @Override
    public final void startElement(String uri, String localName, String name,
            Attributes attributes) {
        if ("Dept".equals(localName)) {
            dept = new GroupBean();
            dept.setTitle(attributes.getValue("DeptName"));
        } else if ("Expert".equals(localName)) {
            // Experts are added as soon as they open, so an Expert outside any Dept meets a null
            // dept and throws NullPointerException.
            expert = new KeyValueBean();
            expert.setValue(attributes.getValue("ExpertID"));
            expert.setKey(attributes.getValue("ExpertName"));
            dept.getItems().add(expert);
            expert = null;
        }
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        if ("ResultCode".equals(localName)) {
            result.status = text.trim();
        }
        if ("Dept".equals(localName)) {
            // Appending at the Dept end keeps departments in document order, and each one already
            // holds all of its experts.
            result.getRecords().add(dept);
            dept = null;
        }
        clearText();
    }
    
    @Override
    public final void endDocument() {
        super.endDocument();
    }
}
