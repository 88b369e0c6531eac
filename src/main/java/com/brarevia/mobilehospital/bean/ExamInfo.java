/*
 * Serializable exam entry; number, type and remark are write-only here, while name, report time
 * and status can be read back.
 */
package com.brarevia.mobilehospital.bean;

import java.io.Serializable;

public final class ExamInfo implements Serializable {
    private String examNo;
    private String examName;
    private String examType;
    /**
     * Report time is kept as text, so ordering by it relies on the string format callers use.
     */
    private String reportTime;
    private String status;
    private String remark;

    public final String getExamName() {
        return this.examName;
    }

    public final void setExamNo(String examNo) {
        this.examNo = examNo;
    }

    public final String getReportTime() {
        return this.reportTime;
    }

    public final void setExamName(String examName) {
        this.examName = examName;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setExamType(String examType) {
        this.examType = examType;
    }

    public final void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    /**
     * Status is stored unchecked, and null is allowed.
     */
    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }
}
