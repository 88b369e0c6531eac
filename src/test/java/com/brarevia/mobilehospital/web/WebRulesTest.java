/*
 * Checks two behaviours the web pages depend on. The first is that an Alipay payment made through
 * the page's PaymentObj bridge comes back to the page as JavaScript carrying the result. The
 * second is that, after Biap reports an old SDK version, EsscSDK.startSdk only shows a toast and
 * starts no screen, whether it is called from the main thread or from another thread. The test
 * switches it uses (the PayTask paid flag and the Biap version) are reset in finally blocks, so
 * later tests see normal state.
 */
package com.brarevia.mobilehospital.web;

import com.brarevia.mobilehospital.host.Steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.js.PaymentObject;
import com.brarevia.mobilehospital.ui.main.MainActivity;
import com.brarevia.mobilehospital.ui.ordermeal.MyWebView;
import com.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules the web jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class WebRulesTest {

	@Test
	public void aPaidAlipayAnswerReachesThePageAsSuccess() {
		WebTestSupport.start();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		MyWebView web = (MyWebView) home.findViewById(R.id.wv_main);
		// The paid flag must be set before the bridge call, and it is cleared in finally even if
		// the call throws.
		PayTask.setPaidForTest(true);
		// The bridge object is looked up under the name "PaymentObj", the name the main WebView
		// registers it as.
		try {
			((PaymentObject) shadowOf(web).getJavascriptInterface("PaymentObj")).alipayMethod("{\"body\":\"out_trade_no=A2\","
					+ "\"out_trade_no\":\"A2\",\"isHealthInsuranceCard\":\"0\",\"ownFee\":\"8.00\",\"healthInsuranceFee\":\"0.00\"}");
		} finally {
			PayTask.setPaidForTest(false);
		}
		// The result reaches the WebView from a task posted to the main looper, so the looper is
		// idled first.
		shadowOf(Looper.getMainLooper()).idle();
		String js = shadowOf(web).getLastLoadedUrl();
		// The result is sent as a loadUrl call whose JSON sits inside a JavaScript string, so each
		// quote appears escaped with a backslash.
		assertTrue(js, js.contains("\\\"resultCode\\\":\\\"9000\\\"") && js.contains("支付成功"));
	}

	@Test
	public void anOldSdkVersionOnlyAsksForAnUpgrade() throws Exception {
		WebTestSupport.start();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		try {
			Biap.getInstance().checkVersionCode("1.0.1");
			// The version check updates the flag in the background, so the test polls until it
			// turns false.
			Steps.waitFor(() -> !Biap.getInstance().getVersionFlag());
			EsscSDK.getInstance().startSdk(host, Biap.getInstance().getLogoutValidatePwd(), null);
			assertEquals("请升级SDK", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(host).getNextStartedActivity());
			// the page's bridge calls in from its own thread: the call returns and the toast still shows
			Thread bridge = new Thread(() -> EsscSDK.getInstance().startSdk(host, Biap.getInstance().getLogoutValidatePwd(), null));
			bridge.setDaemon(true);
			bridge.start();
			// The join is bounded at five seconds, and the thread must be dead afterwards, which
			// shows the call returned instead of blocking.
			bridge.join(5000);
			assertFalse(bridge.isAlive());
			Steps.idle();
			// Idling runs the toast the background call posted, bringing the count to two.
			assertEquals(2, ShadowToast.shownToastCount());
		} finally {
			// Restoring the SDK's own version code and waiting for the flag to return to true
			// leaves the current-version state in place for later tests.
			Biap.getInstance().checkVersionCode(EsscSDK.getInstance().mVersionCode);
			Steps.waitFor(() -> Biap.getInstance().getVersionFlag());
		}
		assertTrue(Biap.getInstance().getVersionFlag());
	}
}
