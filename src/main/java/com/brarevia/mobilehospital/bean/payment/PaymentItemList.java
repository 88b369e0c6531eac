/*
 * BaseRecord carrying a raw items list that starts empty per instance.
 */
package com.brarevia.mobilehospital.bean.payment;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;

public final class PaymentItemList
	extends BaseRecord {

	public ArrayList items = new ArrayList();
}
