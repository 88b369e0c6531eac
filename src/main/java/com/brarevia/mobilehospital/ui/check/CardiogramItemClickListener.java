/*
 * Opens CardiogramDetailUI for a tapped row of the cardiogram list.
 */
package com.brarevia.mobilehospital.ui.check;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class CardiogramItemClickListener implements
		AdapterView.OnItemClickListener {
	final CardiogramCheckUI ui;

	CardiogramItemClickListener(CardiogramCheckUI ui) {
		this.ui = ui;
	}

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        Intent intent = new Intent();
        intent.setClass(ui, CardiogramDetailUI.class);
        // The row's adapter item is sent as the "cardiogram_check_info" extra. It must implement
        // Serializable, or this cast throws ClassCastException.
        intent.putExtra("cardiogram_check_info", (Serializable) ui.adapter.getItem(position));
        ui.startActivity(intent);
    }

}
