package com.brarevia.mobilehospital.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.component.ErrorMessages;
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

/** The XML stack end to end against the server stand-in: request, parse, and the result posted on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {
	static {
		HospitalServer.ensureStarted();
	}

	/** What a loader delivered, and on which thread. */
	static final class Result implements ResultCallback {
		String outcome;
		Object value;
		Thread thread;

		@Override
		public void onSuccess(Object result) {
			done("success", result);
		}

		@Override
		public void onFailure() {
			done("failure", null);
		}

		@Override
		public void onComplete() {
			done("parse-failed", null);
		}

		private void done(String outcome, Object value) {
			this.outcome = outcome;
			this.value = value;
			this.thread = Thread.currentThread();
		}

		Result await() throws InterruptedException {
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
		new LoginTask(new HttpResultListener(result), params, RuntimeEnvironment.getApplication());
		return result.await();
	}

	@After
	public void up() {
		HospitalServer.get().setDown(false);
	}

	@Test
	public void xmlReplyIsParsedAndPostedOnTheMainLooper() throws Exception {
		Result result = login("zhangwei", "abc12345");
		assertEquals("success", result.outcome);
		assertSame(Looper.getMainLooper().getThread(), result.thread);
		ApiResponse reply = (ApiResponse) result.value;
		assertEquals("0", reply.status);
		assertEquals("张伟", reply.realName);
		assertEquals("0001234567", reply.patientCardId);
		assertFalse(reply.sessionId.isEmpty());
	}

	@Test
	public void errorCodeOfTheServerMapsToTheAppsMessage() throws Exception {
		ApiResponse reply = (ApiResponse) login("zhangwei", "wrong-password").value;
		assertEquals("1", reply.status);
		assertEquals("用户名或密码错误", ErrorMessages.getErrorMessage(reply.title));
	}

	@Test
	public void serverDownIsANetworkFailure() throws Exception {
		HospitalServer.get().setDown(true);
		assertEquals("failure", login("zhangwei", "abc12345").outcome);
	}
}
