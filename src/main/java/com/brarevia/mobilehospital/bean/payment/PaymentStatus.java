/*
 * Serializable wrapper for one status string, stored and returned exactly as set.
 */
package com.brarevia.mobilehospital.bean.payment;

import java.io.Serializable;

public final class PaymentStatus
    implements Serializable {

   private String status;

   public final String getStatus() {
        return status;
    }

    public final void setStatus(String value) {
        status = value;
    }
}
