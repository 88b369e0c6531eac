/*
 * Rebuilds an InpatientFeeInfo from a Parcel for Android's Parcelable mechanism; it is
 * package-private and reached through InpatientFeeInfo.CREATOR.
 */
package com.brarevia.mobilehospital.bean.payment;

import android.os.Parcel;
import android.os.Parcelable;

final class InpatientFeeCreator
	implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel p) {
		// The eight reads must follow the order writeToParcel writes; swapping two would silently
		// put, say, the ward into the doctor name.
		InpatientFeeInfo info = new InpatientFeeInfo();
		info.setHospitalNo(p.readString());
		info.setPatientName(p.readString());
		info.setAdmissionTime(p.readString());
		info.setDepartment(p.readString());
		info.setDoctorName(p.readString());
		info.setWard(p.readString());
		info.setTotalFee(p.readString());
		info.setBalance(p.readString());
		return info;
	}

	@Override
	public final Object[] newArray(int size) {
		// Typed array for the framework to fill; its entries start null.
		return new InpatientFeeInfo[size];
	}
}
