/*
 * Parses a visit-registration list into a ReportListBean, with one MedicalRecordBean per RECORD
 * element. A RECORD start creates flow, the OUT* end tags inside it fill it, and the RECORD end
 * appends it to result.reports and clears flow. Status arrives either as the LEAF attributes
 * APPCODE and ERRORMSG at the start tag, or as RSPCODE and RSPMSG end tags. Both land in imageUrl
 * and extra, and the later one wins. The register fields are stored through the record bean's
 * setters, for example OUTREGISTERFLOW into id, OUTCLINICDATE into type and OUTSEETIME into date.
 */
package com.brarevia.mobilehospital.component.appointment;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.patient.MedicalRecordBean;
import com.brarevia.mobilehospital.bean.patient.ReportListBean;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 就诊的XML解析
 * 
 *
 */
public final class RegisterFlowParser extends BaseXmlHandler {

    private ReportListBean result = new ReportListBean();
    /**
     * Record under construction. It is null before the first RECORD and after each one closes, so
     * OUT* tags outside a RECORD throw NullPointerException.
     */
    private MedicalRecordBean flow;

    @Override
    public final BaseRecord getBean() {
        return result;
    }

    @Override
    public final void startElement(String uri, String localName, String name,
            Attributes attributes) {
        if ("LEAF".equals(localName)) {
            result.imageUrl = attributes.getValue("APPCODE");
            result.extra = attributes.getValue("ERRORMSG");
        }
        if ("RECORD".equals(localName)) {
            flow = new MedicalRecordBean();
        }
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        // One branch runs per end tag. Trimming strips the whitespace around values, so indented
        // XML yields the bare value.
        if ("RSPCODE".equals(localName)) {
            result.imageUrl = text.trim();
        } else if ("RSPMSG".equals(localName)) {
            result.extra = text.trim();
        } else if ("OUTREGISTERFLOW".equals(localName)) {
            flow.setId(text.trim());
        } else if ("OUTRCPTSTREAMNO".equals(localName)) {
            flow.setName(text.trim());
        } else if ("OUTCLINICDATE".equals(localName)) {
            flow.setType(text.trim());
        } else if ("OUTSEETIME".equals(localName)) {
            flow.setDate(text.trim());
        } else if ("OUTDEPARTMENTID".equals(localName)) {
            flow.setDept(text.trim());
        } else if ("OUTDEPARTMENTNAME".equals(localName)) {
            flow.setDoctor(text.trim());
        } else if ("OUTEXPERTID".equals(localName)) {
            flow.setRoom(text.trim());
        } else if ("OUTEXPERTNAME".equals(localName)) {
            flow.setHospital(text.trim());
        } else if ("OUTREGISTERFEE".equals(localName)) {
            flow.setWard(text.trim());
        } else if ("OUTDIAGNOSEFEE".equals(localName)) {
            flow.setBed(text.trim());
        } else if ("OUTTOTALFEE".equals(localName)) {
            flow.setSymptom(text.trim());
        } else if ("OUTPACTCODE".equals(localName)) {
            flow.setDiagnosis(text.trim());
        } else if ("OUTPAYMETHOD".equals(localName)) {
            flow.setTreatment(text.trim());
        } else if ("OUTISDOCTORSEE".equals(localName)) {
            flow.setPrescription(text.trim());
        } else if ("OUTISPRINTINCOICE".equals(localName)) {
            flow.setRemark(text.trim());
        } else if ("OUTORDERNO".equals(localName)) {
            flow.setFollowUp(text.trim());
        } else if ("OUTEXPERTTITLE".equals(localName)) {
            flow.setNotes(text.trim());
        } else if ("OUTPOSITION".equals(localName)) {
            flow.setStatus(text.trim());
        } else if ("RECORD".equals(localName)) {
            // Adding on the end tag keeps reports in document order. A RECORD nested inside
            // another replaces flow first, so the outer record is never added.
            result.reports.add(flow);
            flow = null;
        }
        clearText();
    }

}
