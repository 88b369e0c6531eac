/*
 * Opens the X-ray detail screen for a tapped list row, passing the adapter's item at that position
 * as a Serializable extra under xray_info.
 */
package com.brarevia.mobilehospital.ui.check;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 
 * {列表事件}
 * 
 */
final class XRayItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final XRayCheckUI ui;

	XRayItemClickListener(XRayCheckUI ui) {
		this.ui = ui;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent();
		intent.setClass(ui, XRayDetailUI.class);
		// This cast throws ClassCastException if the item at that position does not implement
		// Serializable.
		intent.putExtra("xray_info",
				(Serializable) ui.adapter.getItem(position));
		ui.startActivity(intent);
	}

}
