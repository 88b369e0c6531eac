/*
 * Parses a register-type list into a DepartmentListBean whose departments list holds one
 * DoctorInfo per RECORD element. startElement only opens a new DoctorInfo on RECORD. endElement
 * copies each OUT* child's trimmed text into the matching doctor field and, on the RECORD end tag,
 * appends the doctor and drops the reference. RSPCODE and RSPMSG are the only status tags read,
 * written to imageUrl and extra; LEAF attributes are not consulted here.
 */
package com.brarevia.mobilehospital.component.appointment;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.patient.DepartmentListBean;
import com.brarevia.mobilehospital.bean.patient.DoctorInfo;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 获取号别的XML数据解析
 *
 */
public final class RegisterTypeParser extends BaseXmlHandler {
    /**
     * Created once per handler and never reset, so getBean returns everything gathered by this
     * instance.
     */
    private DepartmentListBean result = new DepartmentListBean();
    /**
     * Null outside a RECORD. The field tags below assume they sit inside one; otherwise the
     * assignment throws NullPointerException.
     */
    private DoctorInfo doctor;

    @Override
    public final BaseRecord getBean() {
        return result;
    }

    @Override
    public final void startElement(String uri, String localName, String name,
            Attributes attributes) {
        // A RECORD opened before the previous one closed would replace doctor and lose the
        // unfinished entry.
        if("RECORD".equals(localName)) {
            doctor = new DoctorInfo();
            
        }
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        if("RSPCODE".equals(localName)) {
            result.imageUrl = text.trim();
        }else if("RSPMSG".equals(localName)) {
            result.extra = text.trim();
        }else if("OUTYYFLOW".equals(localName)) {
            doctor.flowId = text.trim();
        }else if("OUTYYNO".equals(localName)) {
            doctor.appointNo = text.trim();
        }else if("OUTREGISTERTYPEID".equals(localName)) {
            doctor.registerTypeId = text.trim();
        }else if("OUTREGISTERCOUNT".equals(localName)) {
            doctor.registerCount = text.trim();
        }else if("OUTREMAINCOUNT".equals(localName)) {
            doctor.remainCount = text.trim();
        }else if("OUTFEE".equals(localName)) {
            doctor.fee = text.trim();
        }else if("OUTREGISTERFEE".equals(localName)) {
            doctor.registerFee = text.trim();
        }else if("OUTDIAGNOSEFEE".equals(localName)) {
            doctor.diagnoseFee = text.trim();
        }else if("OUTDOCTORID".equals(localName)) {
            doctor.doctorId = text.trim();
        }else if("OUTDOCTORNAME".equals(localName)) {
            doctor.doctorName = text.trim();
        }else if("OUTDOCTORDESC".equals(localName)) {
            doctor.doctorDesc = text.trim();
        }else if("OUTSEETIME".equals(localName)) {
            doctor.seeTime = text.trim();
        }else if("OUTORDERNO".equals(localName)) {
            doctor.orderNo = text.trim();
        }else if("OUTSUBDEPARTMENTID".equals(localName)) {
            doctor.subDepartmentId = text.trim();
        }else if("OUTSUBDEPARTMENTNAME".equals(localName)) {
            doctor.subDepartmentName = text.trim();
        }else if("OUTSPECIDISEA".equals(localName)) {
            doctor.specialDisease = text.trim();
        }else if("OUTISVALID".equals(localName)) {
            doctor.isValid = text.trim();
        }else if("OUTISFULL".equals(localName)) {
            doctor.isFull = text.trim();
        }else if("RECORD".equals(localName)) {
            // Appending at the end tag keeps departments in document order; for example, three
            // RECORD elements give DoctorInfo entries at index 0, 1 and 2.
            result.departments.add(doctor);
            doctor = null;
        }
        
        /*
                       <RECORD>
                <OUTYYFLOW></OUTYYFLOW>
                <OUTYYNO></OUTYYNO>
                <OUTREGISTERTYPEID></OUTREGISTERTYPEID>
                <OUTREGISTERCOUNT></OUTREGISTERCOUNT>
                <OUTREMAINCOUNT></OUTREMAINCOUNT>
                <OUTFEE></OUTFEE>
                <OUTREGISTERFEE></OUTREGISTERFEE>
                <OUTDIAGNOSEFEE></OUTDIAGNOSEFEE>
                <OUTDOCTORID></OUTDOCTORID>
                <OUTDOCTORNAME></OUTDOCTORNAME>
                <OUTDOCTORDESC></OUTDOCTORDESC>
                <OUTSEETIME></OUTSEETIME>
                <OUTORDERNO></OUTORDERNO>
                <OUTSUBDEPARTMENTID></OUTSUBDEPARTMENTID>
                <OUTSUBDEPARTMENTNAME></OUTSUBDEPARTMENTNAME>
                <OUTSPECIDISEA></OUTSPECIDISEA>
                <OUTISVALID></OUTISVALID>
                <OUTISFULL></OUTISFULL>
            </RECORD>
         */
        
        clearText();
    }
}
