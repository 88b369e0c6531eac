/*
 * View cache that ReservationCheckAdapter keeps in each row's tag.
 */
package com.brarevia.mobilehospital.ui.reservationcheck.adapter;

import android.widget.TextView;

final class ReservationCheckHolder {
	TextView timeView;
	TextView nameView;
}
