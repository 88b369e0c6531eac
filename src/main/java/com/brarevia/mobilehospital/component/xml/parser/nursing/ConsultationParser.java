/*
 * SAX handler that turns an appointment-list XML response into an AppointmentList. startElement
 * opens a new Appointment at each ITEM element, and endElement copies the trimmed text of each
 * recognised child tag into it, then appends it to appointments when ITEM closes. APPCODE and
 * ERRORMSG fill the list's own fields instead. getBean returns the same object the handler fills,
 * so it is meant to be read once parsing has ended.
 */
package com.brarevia.mobilehospital.component.xml.parser.nursing;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.catalog.Appointment;
import com.brarevia.mobilehospital.bean.catalog.AppointmentList;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 预约会诊记录信息解析控件
 * 
 * @see com.brarevia.mobilehospital.component.xml.BaseXmlHandler
 */
public final class ConsultationParser extends BaseXmlHandler {

    private AppointmentList result = new AppointmentList();

    private Appointment currentItem;

    @Override
    public final BaseRecord getBean() {
        return result;
    }

    /**
     * APPCODE and ERRORMSG each write two fields with the same value, so each pair always agrees.
     * The item tags dereference currentItem, so they must arrive between an ITEM start tag and its
     * end tag. clearText runs after every end tag, matched or not.
     */
    @Override
    public final void endElement(String uri, String localName, String name) {
        if ("APPCODE".equals(localName)) {
            result.imageUrl = text.trim();
            result.status = result.imageUrl;
        } else if ("ERRORMSG".equals(localName)) {
            result.extra = text.trim();
            result.content = result.extra;
        } else if ("JHCATEGORY".equals(localName)) {
            currentItem.id = text.trim();
        } else if ("SEQ".equals(localName)) {
            currentItem.status = text.trim();
        } else if ("JHINDEX".equals(localName)) {
            currentItem.patientName = text.trim();
        } else if ("DOCTORNAME".equals(localName)) {
            currentItem.doctorName = text.trim();
        } else if ("JHTIME".equals(localName)) {
            currentItem.department = text.trim();
        } else if ("PATIENTNAME".equals(localName)) {
            currentItem.time = text.trim();
        } else if ("ITEM".equals(localName)) {
            result.appointments.add(currentItem);
            currentItem = null;
        }
        clearText();
    }

    @Override
    public final void startElement(String uri, String localName, String name,
                                   Attributes attributes) {
        if ("ITEM".equals(localName)) {
            currentItem = new Appointment();
        }
    }

    @Override
    public final void endDocument() {
        super.endDocument();
    }

}
