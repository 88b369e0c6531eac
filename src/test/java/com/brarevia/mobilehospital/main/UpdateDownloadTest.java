/*
 * Runs UpdateService with a download URL on the local server and follows it until it opens the
 * package installer, then checks the row it recorded in the download-task table. installerAfter
 * starts the service, polls for the installer and checks that intent's type and file. The test
 * then queries the task table by the same URL string. The query runs only after the installer has
 * opened.
 */
package com.brarevia.mobilehospital.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.brarevia.mobilehospital.component.ErpUris;
import com.brarevia.mobilehospital.service.UpdateService;

import hospitalserver.HospitalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The update service's download through the download manager (task table, file, installer). */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

	@BeforeClass
	public static void startServer() {
		HospitalServer.ensureStarted();
	}

	/** Runs the update service with this intent until it opens the installer (a view of a package) on the download. */
	public static Intent installerAfter(Intent start) throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		// create runs before startCommand, as the platform orders a started service;
		// onStartCommand gets no flags and start id 1.
		Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
		Intent install = null;
		// Each round idles the main looper and takes the next started activity. Intents that are
		// not ACTION_VIEW are dropped, since getNextStartedActivity removes them. Polling stops
		// after 500 rounds of about 10 ms.
		for (int i = 0; i < 500 && install == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(app).getNextStartedActivity();
			install = next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
			Thread.sleep(10);
		}
		assertNotNull("no installer", install);
		assertEquals("application/vnd.android.package-archive", install.getType());
		// A non-empty file at the intent's path shows the package was written to disk, not just
		// named.
		assertTrue(new File(install.getData().getPath()).length() > 0);
		return install;
	}

	@Test
	public void downloadsThePackageRecordsTheTaskAndOpensTheInstaller() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The hospital.server system property gives the server's base address. The package path is
		// appended to it, and the same string is the key for the task-table query below.
		String url = System.getProperty("hospital.server") + "app/mobilehospital.apk";
		installerAfter(new Intent(app, UpdateService.class).putExtra("downloadUrl", url));

		Cursor c = app.getContentResolver().query(ErpUris.DOWNLOAD_TASK_URI, null, "downloadUrl=?",
				new String[] { url }, null);
		assertTrue(c.moveToFirst());
		assertEquals(5, c.getInt(c.getColumnIndex("status")));
		c.close();
	}
}
