/*
 * Serializable order record held as strings; every field has a setter, but only status and amount
 * have getters here.
 */
package com.brarevia.mobilehospital.bean;

import java.io.Serializable;

public final class OrderInfo implements Serializable {
    /**
     * orderId and orderNo are separate fields, and both are write-only in this class.
     */
    private String orderId;
    private String orderNo;
    private String status;
    /**
     * amount is text, so totals need parsing first; "12.50" needs Double or BigDecimal parsing,
     * not Integer.
     */
    private String amount;
    private String payType;
    /**
     * payTime is stored as given, with no date parsing.
     */
    private String payTime;
    private String patientName;
    private String deptName;
    private String remark;

    public final String getStatus() {
        return this.status;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final void setPayType(String payType) {
        this.payType = payType;
    }

    public final void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public final void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public final void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }
}
