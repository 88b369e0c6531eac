/*
 * Handler tied to a map activity; it hands every message to the base Handler, which does nothing
 * with it.
 */
package com.brarevia.mobilehospital.ui.navigation;

import android.os.Handler;
import android.os.Message;

final class MapHandler extends Handler {

	final MapActivity activity;

	MapHandler(MapActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
