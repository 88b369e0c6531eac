/*
 * Opens UltrasonicWaveDetailUI for a tapped row of the fragment's list.
 */
package com.brarevia.mobilehospital.ui.check;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class UltrasonicWaveItemClickListener implements
		AdapterView.OnItemClickListener {
	final UltrasonicWaveCheckFragment fragment;

	UltrasonicWaveItemClickListener(UltrasonicWaveCheckFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        Intent intent = new Intent();
        // The adapter item must be Serializable to be sent as "check_info". The fragment's typeArg
        // goes along under "type_info" as a string, made by concatenating it onto an empty string.
        intent.putExtra("check_info", (Serializable) fragment.adapter.getItem(position));
        intent.putExtra("type_info", "" + fragment.typeArg);
        intent.setClass(fragment.getActivity(), UltrasonicWaveDetailUI.class);
        fragment.startActivity(intent);
    }

}
