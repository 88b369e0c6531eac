/*
 * Six row TextViews that ReservationInfoAdapter caches in, and reads back from, each row's tag.
 */
package com.brarevia.mobilehospital.ui.reservationcheck.adapter;

import android.widget.TextView;

final class ReservationInfoHolder {
    TextView bookTimeView;
    TextView checkNameView;
	TextView numberView;
	TextView hisCodeView;
	TextView teamNameView;
	TextView addressView;
}
