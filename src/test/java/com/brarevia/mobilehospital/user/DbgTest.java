package com.brarevia.mobilehospital.user;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.brarevia.mobilehospital.component.network.*;
@RunWith(RobolectricTestRunner.class)
public class DbgTest {
	@Test public void t() throws Exception {
		hospitalserver.HospitalServer.ensureStarted();
		android.app.Activity act = org.robolectric.Robolectric.buildActivity(com.brarevia.mobilehospital.ui.user.UserLoginActivity.class).setup().get();
		android.content.Context c = act.getApplicationContext();
		OctetRequestThread t = new OctetRequestThread(ServerUrls.LOGIN_NEW_URL, null, "x", c);
		java.lang.reflect.Method m = OctetRequestThread.class.getDeclaredMethod("openConnection", java.net.URL.class);
		m.setAccessible(true);
		try { System.out.println(m.invoke(t, new java.net.URL(ServerUrls.LOGIN_NEW_URL))); } catch (Throwable e) { e.printStackTrace(System.out); }
	}
}
