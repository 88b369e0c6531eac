/*
 * Sends a real login through the app's XML network stack to HospitalServer and records which
 * ResultCallback method fired. The server starts once when the class loads; a test may switch it
 * down, and the @After method switches it back up. await pumps the main looper until a callback
 * has set the outcome.
 */
package com.brarevia.mobilehospital.transport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarevia.mobilehospital.component.a.a.patientaccount.LoginTask;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;

import hospitalserver.HospitalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The XML stack against the server stand-in: a server that is down is a network failure. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {
	static {
		HospitalServer.ensureStarted();
	}

	/** What a loader delivered. */
	static final class Result implements ResultCallback {
		/**
		 * Stays null until a callback fires; each callback overwrites it.
		 */
		String outcome;

		@Override
		public void onSuccess(Object result) {
			done("success");
		}

		@Override
		public void onFailure() {
			done("failure");
		}

		@Override
		public void onComplete() {
			done("parse-failed");
		}

		private void done(String outcome) {
			this.outcome = outcome;
		}

		Result await() throws InterruptedException {
			// At most 500 rounds of idling the main looper and sleeping 10 ms, about five seconds;
			// it returns with outcome still null if nothing arrived.
			for (int i = 0; i < 500 && outcome == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			return this;
		}
	}

	private static Result login(String user, String password) throws InterruptedException {
		Result result = new Result();
		HashMap<String, String> params = new HashMap<>();
		params.put("UserName", user);
		params.put("Password", com.brarevia.mobilehospital.utils.Md5Util.md5Upper(password));
		// Constructing the task is enough to send the request; the listener relays the reply to
		// result.
		new LoginTask(new HttpResultListener(result), params, RuntimeEnvironment.getApplication());
		return result.await();
	}

	@After
	public void up() {
		// Reset after every test so a down server does not carry into the next one.
		HospitalServer.get().setDown(false);
	}

	@Test
	public void serverDownIsANetworkFailure() throws Exception {
		HospitalServer.get().setDown(true);
		assertEquals("failure", login("zhangwei", "abc12345").outcome);
	}
}
