/*
 * Click handler for the ultrasonic detail screen: a click on the view with id back closes that
 * screen, and clicks from any other view are ignored.
 */
package com.brarevia.mobilehospital.ui.check;

import android.view.View;

import com.brarevia.mobilehospital.R;

/**
 * 
 * {点击事件}
 * 
 */
final class UltrasonicBackClickListener implements View.OnClickListener{
	
	
	final UltrasonicWaveDetailUI ui;
	
	UltrasonicBackClickListener(UltrasonicWaveDetailUI ui)
	{
		this.ui = ui;
	}
	@Override
	public final void onClick(View v) {
		switch(v.getId())
		{
			case R.id.back:
				ui.finish();
				break;
			default:
				break;
		}
	}

}
