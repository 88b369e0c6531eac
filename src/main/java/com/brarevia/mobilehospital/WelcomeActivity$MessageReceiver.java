/*
 * Receiver that WelcomeActivity registers for the custom message action; for matching intents it
 * reads the message and extras strings into a display text.
 */
package com.brarevia.mobilehospital;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WelcomeActivity$MessageReceiver extends BroadcastReceiver {
	public WelcomeActivity$MessageReceiver(WelcomeActivity activity) {
		super();
		this.activity = activity;
	}

	public void onReceive(Context context, Intent intent) {
		if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
			String messge = intent.getStringExtra("message");
			String extras = intent.getStringExtra("extras");
			StringBuilder showMsg = new StringBuilder();
			showMsg.append("message" + " : " + messge + "\n");
			// Extras count only when non-null and not just whitespace, so an extras value of "  "
			// is skipped.
			if (extras != null && extras.length() != 0 && extras.trim().length() != 0) {
				showMsg.append("extras" + " : " + extras + "\n");
			}
		}
	}

	final WelcomeActivity activity;
}
