/*
 * Builds a SelectionBean of department schedules. Each Dept becomes a ReportBean titled by
 * DeptName; the experts listed under AM are stored as its items and those under PM as its images.
 * AM and PM start tags each open a fresh list in sessions, and Expert start tags append a
 * KeyValueBean built from ExpertID and ExpertName. The AM or PM end tag hands that list to the
 * current department, and the Dept end tag adds the department to result.
 */
package com.brarevia.mobilehospital.component.schedule;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.KeyValueBean;
import com.brarevia.mobilehospital.bean.report.ReportBean;
import com.brarevia.mobilehospital.bean.report.SelectionBean;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * 按科室预约的解析类实现
 * 
 * 
 */
public final class DeptScheduleParser extends BaseXmlHandler {

    private SelectionBean result = new SelectionBean();
    private ReportBean dept;
    /**
     * Shared by AM and PM and replaced on each of their start tags, so the two blocks never share
     * a list. An Expert before any AM or PM finds it null.
     */
    private ArrayList sessions;

    @Override
    public final BaseRecord getBean() {
        return result;
    }

    @Override
    public final void startElement(String uri, String localName, String name,
            Attributes attributes) {
        if ("Dept".equals(localName)) {
            dept = new ReportBean();
            dept.setTitle(attributes.getValue("DeptName"));
        } else if ("AM".equals(localName)) {
            sessions = new ArrayList();
        } else if ("PM".equals(localName)) {
            sessions = new ArrayList();
        } else if ("Expert".equals(localName)) {
            sessions.add(new KeyValueBean(attributes.getValue("ExpertID"),
                    attributes.getValue("ExpertName")));
        }
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        if ("ResultCode".equals(localName)) {
            result.status = text.trim();
        } else if ("AM".equals(localName)) {
            // If AM closes outside a Dept, dept is null and this call throws NullPointerException.
            dept.setItems(sessions);
        } else if ("PM".equals(localName)) {
            dept.setImages(sessions);
        } else if ("Dept".equals(localName) && dept != null) {
            result.getItems().add(dept);
            dept = null;
        }
        clearText();
    }
    
    @Override
    public final void endDocument() {
        super.endDocument();
    }
}
