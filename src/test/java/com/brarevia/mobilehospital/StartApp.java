package com.brarevia.mobilehospital;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.ui.main.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command: runs the app from the manifest's launcher with the server stand-in up, lets the
 * splash end, follows to the home screen, writes target/screens/home.png and prints the home screen's
 * texts. Run alone: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/**
	 * Started once before any activity, so start-up requests have a server to reach.
	 */
	@BeforeClass
	public static void startServer() {
		hospitalserver.HospitalServer.ensureStarted();
	}

	@Test
	public void start() throws Exception {
		// setup() runs create, start and resume, which begins the splash.
		ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
		// the fade-in runs past its end
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		// This is null if the splash has not moved on yet, and the getComponent call below then
		// fails.
		Intent next = shadowOf(welcome.get()).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

		// Reusing the splash's intent gives Home the same extras the app would pass it.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		// the update check and the other start-up requests answer on real threads
		for (int i = 0; i < 100; i++) {
			// Background threads post their results to the main looper; 100 rounds of 10 ms give
			// them about one second.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}

		View root = home.getWindow().getDecorView().getRootView();
		new File("target/screens").mkdirs();
		// The size comes from the laid-out root, and a zero size would make createBitmap throw.
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		try (OutputStream out = new FileOutputStream("target/screens/home.png")) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("home screen (target/screens/home.png):");
		printTexts(root);
	}

	private static void printTexts(View view) {
		// GONE and INVISIBLE subtrees are skipped whole.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
