/*
 * Base record adding billing fields, all strings left null until assigned, amount included.
 */
package com.brarevia.mobilehospital.bean;

public final class Bill extends BaseRecord {
    public String billNo;
    public String amount;
    public String payer;
    public String payType;
    public String createTime;
    public String remark;
}
