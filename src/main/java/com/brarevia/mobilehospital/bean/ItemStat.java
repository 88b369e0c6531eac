/*
 * Serializable statistic entry with name, code, remark and a boxed count; remark can be set but
 * not read here.
 */
package com.brarevia.mobilehospital.bean;

import java.io.Serializable;

public final class ItemStat implements Serializable {
    private String name;
    private String code;
    private String remark;
    /**
     * The boxed count is null until set, so unboxing it unset throws NullPointerException.
     */
    private Integer count;

    public final String getName() {
        return this.name;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }
}
