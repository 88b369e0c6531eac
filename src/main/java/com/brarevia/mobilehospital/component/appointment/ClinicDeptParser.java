/*
 * Turns a department-list XML response into a ScheduleListBean as a SAX handler. Each RECORD start
 * creates a DeptInfo, the OUT* end tags inside it fill its fields from the inherited text buffer,
 * and the RECORD end appends it to result.schedules. RSPCODE and RSPMSG go straight onto the
 * result as imageUrl and extra. Nothing resets result, so reusing one instance for a second
 * response appends to the earlier list.
 */
package com.brarevia.mobilehospital.component.appointment;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.patient.DeptInfo;
import com.brarevia.mobilehospital.bean.patient.ScheduleListBean;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 
 * 科室列表的结果解析类实现
 * 
 *
 */
public final class ClinicDeptParser extends BaseXmlHandler {

    private ScheduleListBean result = new ScheduleListBean();
    
    /**
     * Record being filled. It is non-null only between a RECORD start tag and its end tag, so an
     * OUT* tag outside a RECORD meets null and throws NullPointerException.
     */
    DeptInfo outDept;

    @Override
    public final BaseRecord getBean() {
        return result;
    }

    @Override
    public final void startElement(String uri, String localName, String name,
            Attributes attributes) {
        // A RECORD that opens before the previous one closes replaces outDept, and the unfinished
        // record is never added.
        if ("RECORD".equals(localName)) {
            outDept = new DeptInfo();
        }
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        if ("RSPCODE".equals(localName)) {
            result.imageUrl = text.trim();
        }else if ("RSPMSG".equals(localName)) {
            result.extra = text.trim();
        }else if ("OUTDEPARTMENTID".equals(localName)) {
            outDept.departmentId = text.trim();
        }else if ("OUTDEPARTMENTNAME".equals(localName)) {
            outDept.departmentName = text.trim();
        }else if ("OUTDEPARTMENTDESC".equals(localName)) {
            outDept.departmentDesc = text.trim();
        }else if ("OUTRESERVATECLASSID".equals(localName)) {
            outDept.reserveClassId = text.trim();
        }else if ("OUTORDERNO".equals(localName)) {
            outDept.orderNo = text.trim();
        }else if ("OUTISVALID".equals(localName)) {
            outDept.isValid = text.trim();
        }else if ("OUTISFULL".equals(localName)) {
            outDept.isFull = text.trim();
        }else if ("RECORD".equals(localName)) {
            // Adding on the end tag means a record is listed only after all its fields are read.
            // Two RECORD elements give two entries, in document order.
            result.schedules.add(outDept);
            outDept = null;
        }
        // Runs after every end tag, matched or not, so each element's value is read from text
        // before this call.
        clearText();
    }

}
