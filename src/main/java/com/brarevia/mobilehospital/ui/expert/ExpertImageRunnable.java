/*
 * Runs through the activity's handler after the photo download finishes. It reloads the bitmap for
 * the same BASE_URL plus detail-name path the task tried first, stores it in the activity's photo
 * field and shows it in photoView.
 */
package com.brarevia.mobilehospital.ui.expert;

import android.util.Log;

import com.brarevia.mobilehospital.component.network.ServerUrls;

final class ExpertImageRunnable implements Runnable {
	final ExpertImageCallback callback;
	ExpertImageRunnable(ExpertImageCallback callback){
		this.callback=callback;
	}
	@Override
	public void run() {
		callback.task.activity. photo=callback.task.activity.imageLoader.loadBitmap(ServerUrls.BASE_URL+callback.task.activity. detail.getName(), 150);
		Log.i("expert detail","url="+ServerUrls.BASE_URL+callback.task.activity. detail.getName());
		callback.task.activity.photoView.setImageBitmap( callback.task.activity.photo);
	}

}
