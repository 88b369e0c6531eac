/*
 * Builds a DetailListBean of disease schedules. Each Disease element becomes an OrderBean named by
 * its DiseaseName attribute; its prescriptions hold the experts listed under AM and its tests hold
 * those under PM. AM and PM start tags each begin a new sessions list, Expert start tags append a
 * KeyValueBean of ExpertID and ExpertName, and the AM or PM end tag hands the list to the current
 * disease. ResultCode text becomes result.status.
 */
package com.brarevia.mobilehospital.component.schedule;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.KeyValueBean;
import com.brarevia.mobilehospital.bean.report.DetailListBean;
import com.brarevia.mobilehospital.bean.report.OrderBean;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import java.util.ArrayList;

import org.xml.sax.Attributes;

/**
 * 按疾病预约的解析实现
 * 
 * 
 */
public final class DiseaseScheduleParser extends BaseXmlHandler {

    private DetailListBean result = new DetailListBean();
    private OrderBean disease;
    /**
     * Created fresh at each AM or PM start, so the two blocks get separate lists. An Expert before
     * any AM or PM finds it null and throws NullPointerException.
     */
    private ArrayList sessions;

    @Override
    public final BaseRecord getBean() {
        return result;
    }

    @Override
    public final void startElement(String uri, String localName, String name,
            Attributes attributes) {
        if ("Disease".equals(localName)) {
            disease = new OrderBean();
            disease.setName(attributes.getValue("DiseaseName"));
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
            // If AM closes outside a Disease, disease is null and this call throws
            // NullPointerException.
            disease.setPrescriptions(sessions);
        } else if ("PM".equals(localName)) {
            disease.setTests(sessions);
        } else if ("Disease".equals(localName) && disease != null) {
            result.getItems().add(disease);
            disease = null;
        }
        clearText();
    }
    
    @Override
    public final void endDocument() {
        super.endDocument();
    }
}
