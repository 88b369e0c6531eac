/*
 * Checks that ExpertDeptListActivity's help button starts UseHelpTipActivity, and that a page
 * built from that started intent alone shows the order help text from the app's resources.
 */
package com.brarevia.mobilehospital.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.host.Steps;
import com.brarevia.mobilehospital.ui.common.UseHelpTipActivity;
import com.brarevia.mobilehospital.ui.visitlist.ExpertDeptListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A screen's help button opens the help page with the text of its module. */
@RunWith(RobolectricTestRunner.class)
public class HelpTipTest {
	static {
		// A static initializer starts the server when the class loads, before any screen is built.
		Steps.startServer();
	}

	@Test
	public void helpButtonShowsTheModulesText() {
		ExpertDeptListActivity depts = Robolectric.buildActivity(ExpertDeptListActivity.class).setup().get();
		depts.findViewById(R.id.order_use_help_text).performClick();
		// The click only records the intent. The help page is then built from that same intent, so
		// whatever the intent carries is what picks the text shown.
		Intent help = shadowOf(depts).getNextStartedActivity();
		assertEquals(UseHelpTipActivity.class.getName(), help.getComponent().getClassName());

		UseHelpTipActivity page = Robolectric.buildActivity(UseHelpTipActivity.class, help).setup().get();
		assertEquals(page.getString(R.string.order_use_help_detail),
				((TextView) page.findViewById(R.id.use_tip_detail)).getText().toString());
	}
}
