package com.brarevia.mobilehospital.health;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbgTest {
	@Test
	public void t() throws Exception {
		String base = hospitalserver.HospitalServer.ensureStarted();
		com.brarevia.mobilehospital.component.network.OctetRequestThread th = new com.brarevia.mobilehospital.component.network.OctetRequestThread(base + "GetExaminationList.do", null, null, RuntimeEnvironment.getApplication());
		java.lang.reflect.Method m = th.getClass().getDeclaredMethod("openConnection", java.net.URL.class);
		m.setAccessible(true);
		try { System.out.println("C " + m.invoke(th, new java.net.URL(base + "GetExaminationList.do"))); } catch (Throwable e) { e.printStackTrace(); }
		org.robolectric.shadows.ShadowLog.stream = System.out;
		com.brarevia.mobilehospital.component.network.OctetRequestThread t2 = new com.brarevia.mobilehospital.component.network.OctetRequestThread(base + "GetExaminationList.do", new com.brarevia.mobilehospital.component.network.BinaryResultCallback() {
			public void onSuccess(byte[] b) { System.out.println("OK " + b.length); }
			public void onFailure() { System.out.println("FAIL"); }
		}, null, RuntimeEnvironment.getApplication());
		t2.start(); t2.join();
		System.out.println("U " + new java.net.URL(base + "x").openConnection());
	}
}
