package com.brarevia.mobilehospital.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.component.a.a.patientaccount.LoginTask;
import com.brarevia.mobilehospital.utils.Md5Util;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** A real XML reply of the stand-in, through the app's request thread, XmlParserHelper and parser. */
@RunWith(RobolectricTestRunner.class)
public class LoginReplyParseTest {

	@BeforeClass
	public static void server() {
		hospitalserver.HospitalServer.ensureStarted();
	}

	@Before
	public void network() {
		TestNetwork.wifi();
	}

	static Object[] login(String user, String password) throws InterruptedException {
		final BlockingQueue<Object[]> posted = new ArrayBlockingQueue<Object[]>(1);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("UserName", user);
		params.put("Password", Md5Util.md5Upper(password));
		new LoginTask((what, obj) -> posted.offer(new Object[] { what, obj }), params, RuntimeEnvironment.getApplication());
		return posted.poll(10, TimeUnit.SECONDS);
	}

	@Test
	public void loginReplyFillsTheResponse() throws Exception {
		Object[] r = login("zhangwei", "abc12345");
		assertEquals(0, r[0]);
		ApiResponse response = (ApiResponse) r[1];
		assertEquals("0", response.status);
		assertEquals("zhangwei", response.userName);
		assertEquals("张伟", response.realName);
		assertEquals("110101198506154218", response.idNumber);
		assertEquals("0001234567", response.patientCardId);
		assertEquals("H110101000123", response.patientHealthCardId);
		assertEquals("13912345678", response.phoneNum);
		assertFalse(response.sessionId.isEmpty());
	}

	@Test
	public void wrongPasswordGivesTheErrorCodeInTitle() throws Exception {
		Object[] r = login("zhangwei", "wrong");
		assertEquals(0, r[0]);
		ApiResponse response = (ApiResponse) r[1];
		assertEquals("1", response.status);
		assertEquals("11006", response.title);
		assertEquals("", response.sessionId);
	}
}
