/*
 * Parses a reservation query response into a NoticeListBean, collecting one OrderRecord per RECORD
 * element into result.notices. Each record goes through three steps: the RECORD start creates
 * reservation, each child end tag writes its trimmed text into one field, and the RECORD end
 * appends the record and sets reservation back to null. Status comes from the LEAF attributes
 * APPCODE and ERRORMSG when that element opens, and from the RSPCODE and RSPMSG end tags. Both
 * write imageUrl and extra, so the value seen last in the document is kept.
 */
package com.brarevia.mobilehospital.component.appointment;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.patient.NoticeListBean;
import com.brarevia.mobilehospital.bean.patient.OrderRecord;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 预约查询结果解析类
 * 
 * 
 */
public final class ReservationParser extends BaseXmlHandler {

    private NoticeListBean result = new NoticeListBean();
    /**
     * Holds the record being built. It is null outside a RECORD, so any field tag there throws
     * NullPointerException.
     */
    private OrderRecord reservation;

    @Override
    public final BaseRecord getBean() {
        return result;
    }

    @Override
    public final void startElement(String uri, String localName, String name,
            Attributes attributes) {
        if ("LEAF".equals(localName)) {
            // Attributes.getValue returns null for an absent attribute, so a LEAF without ERRORMSG
            // sets extra to null unless an RSPMSG end tag follows.
            result.imageUrl = attributes.getValue("APPCODE");
            result.extra = attributes.getValue("ERRORMSG");
        }
        if ("RECORD".equals(localName)) {
            // A nested RECORD replaces reservation before the outer one closes. The inner end tag
            // adds the inner record and nulls the field, so the outer end tag then passes null to
            // add.
            reservation = new OrderRecord();
        }
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        if ("RSPCODE".equals(localName)) {
            result.imageUrl = text.trim();
        } else if ("RSPMSG".equals(localName)) {
            result.extra = text.trim();
        } else if ("OUTRESERVATEFLOW".equals(localName)) {
            // Every personal and scheduling field is stored as a plain trimmed string. Dates, age
            // and amounts such as OUTPAYJE are not parsed or checked here.
            reservation.reservationFlow = text.trim();
        } else if ("OUTVERIFYCODE".equals(localName)) {
            reservation.verifyCode = text.trim();
        } else if ("OUTCARDNO".equals(localName)) {
            reservation.cardNo= text.trim();
        } else if ("OUTPATIENTNAME".equals(localName)) {
            reservation.patientName = text.trim();
        } else if ("OUTSEXCODE".equals(localName)) {
            reservation.sexCode = text.trim();
        } else if ("OUTSEXNAME".equals(localName)) {
            reservation.sexName = text.trim();
        } else if ("OUTAGE".equals(localName)) {
            reservation.age = text.trim();
        } else if ("OUTIDENTIFYTYPE".equals(localName)) {
            reservation.identifyType = text.trim();
        } else if ("OUTIDENTIFYNUMBER".equals(localName)) {
            reservation.identifyNumber = text.trim();
        } else if ("OUTHOMETEL".equals(localName)) {
            reservation.homeTel = text.trim();
        } else if ("OUTRESERVATEDATE".equals(localName)) {
            reservation.reserveDate = text.trim();
        } else if ("OUTDEPARTMENTID".equals(localName)) {
            reservation.departmentId = text.trim();
        } else if ("OUTDEPARTMENTNAME".equals(localName)) {
            reservation.departmentName = text.trim();
        } else if ("OUTDOCTORID".equals(localName)) {
            reservation.doctorId = text.trim();
        } else if ("OUTDOCTORNAME".equals(localName)) {
            reservation.doctorName = text.trim();
        } else if ("OUTSPECIDISEA".equals(localName)) {
            reservation.specialDisease = text.trim();
        } else if ("OUTSEETIME".equals(localName)) {
            reservation.seeTime= text.trim();
        } else if ("OUTYYNO".equals(localName)) {
            reservation.appointNo = text.trim();
        } else if ("OUTPAYSTATUSID".equals(localName)) {
            reservation.payStatusId = text.trim();
        } else if ("OUTPAYMETHOD".equals(localName)) {
            reservation.payMethod = text.trim();
        } else if ("OUTPAYJE".equals(localName)) {
            reservation.payAmount = text.trim();
        } else if ("OUTRESERVATEFROM".equals(localName)) {
            reservation.reserveFrom = text.trim();
        } else if ("OUTRESERVATEOTHERINFO".equals(localName)) {
            reservation.reserveOtherInfo = text.trim();
        } else if ("CLINICCODE".equals(localName)) {
            // CLINICCODE is matched without the OUT prefix the other record fields carry, so only
            // that exact tag name fills clinicCode.
            reservation.clinicCode = text.trim();
        } else if ("OUTFEE".equals(localName)) {
            reservation.fee = text.trim();
        } else if ("OUTREGISTERFEE".equals(localName)) {
            reservation.registerFee = text.trim();
        } else if ("OUTDIAGNOSEFEE".equals(localName)) {
            reservation.diagnoseFee = text.trim();
        } else if ("OUTREGDATE".equals(localName)) {
            reservation.regDate = text.trim();
        } else if ("OUTREGISTERTYPEID".equals(localName)) {
            reservation.registerTypeId = text.trim();
        } else if ("OUTREGISTERTYPE".equals(localName)) {
            reservation.registerType = text.trim();
        } else if ("RECORD".equals(localName)) {
            // A field tag repeated inside one RECORD overwrites the earlier value, so the appended
            // record keeps the last one.
            result.notices.add(reservation);
            reservation = null;
        }
        clearText();
    }

}
