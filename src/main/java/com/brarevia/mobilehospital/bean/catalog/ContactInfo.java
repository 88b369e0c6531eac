/*
 * Serializable holder for an address and a phone string, both public and unchecked.
 */
package com.brarevia.mobilehospital.bean.catalog;

import java.io.Serializable;

public final class ContactInfo
    implements Serializable {

	public String address;
	public String phone;
}
