/*
 * Serializable code and description pair whose getters and setters store and return values exactly
 * as given, nulls included, with no validation.
 */
package com.brarevia.mobilehospital.bean.payment;

import java.io.Serializable;

public final class PaymentDetail
    implements Serializable {

    private String code;
    private String description;

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }
}
