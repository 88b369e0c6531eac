/*
 * Reads a reservation verification response into one ExamBean. startElement does nothing, and
 * endElement writes each known tag's trimmed text onto result. The verification values go into the
 * bean's own fields: OUTRESERVATEFLOW into name, OUTVERIFYCODE into date, OUTADDRESS into time,
 * OUTYYNO into location, CZBJ into result and OUTRCPTSTREAMNO into notes.
 */
package com.brarevia.mobilehospital.component.appointment;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.patient.ExamBean;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 *
 * 预约验证结果解析
 */
public final class ReserveVerifyParser extends BaseXmlHandler {

    private ExamBean result = new ExamBean();

    @Override
    public final BaseRecord getBean() {
        return result;
    }

    @Override
    public final void startElement(String uri, String localName, String name,
            Attributes attributes) {
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        // Only RSPCODE fills imageUrl, so an APPCODE tag is ignored. The message accepts either
        // RSPMSG or ERRORMSG, and the one closed later wins.
        if ("RSPCODE".equals(localName)) {
            result.imageUrl = text.trim();
        } else if ("RSPMSG".equals(localName) || "ERRORMSG".equals(localName)) {
            result.extra = text.trim();
        } else if ("OUTRESERVATEFLOW".equals(localName)) {
            result.name = text.trim();
        } else if ("OUTVERIFYCODE".equals(localName)) {
            result.date = text.trim();
        } else if ("OUTADDRESS".equals(localName)) {
            result.time = text.trim();
        } else if ("OUTYYNO".equals(localName)) {
            result.location = text.trim();
        }else if ("CZBJ".equals(localName)) {
            result.result = text.trim();
        }else if ("OUTRCPTSTREAMNO".equals(localName)) {
            result.notes = text.trim();
        }
        clearText();
    }
    
    @Override
    public final void endDocument() {
        super.endDocument();
    }
}
