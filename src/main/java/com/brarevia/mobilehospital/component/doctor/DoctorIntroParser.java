/*
 * Fills a single CodeNameBean from a doctor introduction response: ResultCode goes to status,
 * PhotoUrl text is stored as name, and Introduce text is stored as code. Only end tags are
 * handled, and clearText runs after each one.
 */
package com.brarevia.mobilehospital.component.doctor;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.group.CodeNameBean;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 
 * 专家介绍结果解析实现
 * 
 * 
 */
public final class DoctorIntroParser extends BaseXmlHandler {

    private CodeNameBean doctor = new CodeNameBean();

    @Override
    public final BaseRecord getBean() {
        return doctor;
    }

    @Override
    public final void startElement(String uri, String localName, String name,
            Attributes attributes) {
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        // Other element names are ignored, and a repeated tag overwrites the earlier value.
        if ("ResultCode".equals(localName)) {
            doctor.status = text.trim();
        } else if ("PhotoUrl".equals(localName)) {
            doctor.setName(text.trim());
        } else if ("Introduce".equals(localName)) {
            doctor.setCode(text.trim());
        }
        clearText();
    }
    
    @Override
    public final void endDocument() {
        super.endDocument();
    }
}
