/*
 * Turns a "CreateUpgradeDialog" broadcast into a launch of UpgradeDialogActivity, copying the
 * version, description, downloadurl and versiontype extras across unchanged. The hasNoticeUpgrade
 * flag lets each receiver instance open the dialog at most once.
 */
package com.brarevia.mobilehospital.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brarevia.mobilehospital.ui.main.UpgradeDialogActivity;

public class UpgradeToFinishReceiver extends BroadcastReceiver {
	
	/**
	 * Set after the first launch and never cleared. It belongs to this instance, so another dialog
	 * can appear only after a new receiver is created and registered.
	 */
	private boolean hasNoticeUpgrade;

	@Override
	public void onReceive(Context context, Intent intent) {
		String Action = intent.getAction();
		if (Action.equals("CreateUpgradeDialog")) {
			if(hasNoticeUpgrade){
				return;
			}
			Intent in = new Intent(context, UpgradeDialogActivity.class);
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			in.putExtra("version", intent.getStringExtra("version"));
			in.putExtra("description", intent.getStringExtra("description"));
			in.putExtra("downloadurl", intent.getStringExtra("downloadurl"));
			in.putExtra("versiontype", intent.getStringExtra("versiontype"));
			context.startActivity(in);
			hasNoticeUpgrade = true;
		} else if (Action.equals("UpgradeToFinish")) {
		}

	}

}
