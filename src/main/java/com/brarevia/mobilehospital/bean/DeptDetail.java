/*
 * Serializable department record: name, code, leader, phone, address and remark, each a string
 * with a matching getter and setter.
 */
package com.brarevia.mobilehospital.bean;

import java.io.Serializable;

public final class DeptDetail implements Serializable {
    private String deptName;
    /**
     * deptCode is stored as given; nothing here checks its format or uniqueness.
     */
    private String deptCode;
    private String leader;
    private String phone;
    private String address;
    private String remark;

    public final String getDeptName() {
        return this.deptName;
    }

    public final void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public final String getDeptCode() {
        return this.deptCode;
    }

    public final void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public final String getLeader() {
        return this.leader;
    }

    public final void setLeader(String leader) {
        this.leader = leader;
    }

    public final String getPhone() {
        return this.phone;
    }

    /**
     * Phone is plain text, so formatting and validation are left to callers.
     */
    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getRemark() {
        return this.remark;
    }

    /**
     * Every setter accepts null and overwrites the previous value outright.
     */
    public final void setRemark(String remark) {
        this.remark = remark;
    }
}
