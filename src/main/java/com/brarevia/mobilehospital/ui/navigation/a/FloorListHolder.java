/*
 * Holds the two text views of one floor row, together with the adapter that created it.
 */
package com.brarevia.mobilehospital.ui.navigation.a;

import android.widget.TextView;

final class FloorListHolder {
	
	final FloorListAdapter adapter;
	
	FloorListHolder(FloorListAdapter floorListAdapter) {
		this.adapter = floorListAdapter;
	}
	
	TextView floorIndex;
	TextView floorDetail;
}
