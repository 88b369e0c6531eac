/*
 * Serializable wrapper for one reference string; the setter stores any value, null included,
 * without checks.
 */
package com.brarevia.mobilehospital.bean.payment;

import java.io.Serializable;

public final class PaymentReference
    implements Serializable {

	private String reference;

	public final String getReference() {
		return reference;
	}

	public final void setReference(String reference) {
		this.reference = reference;
	}
}
