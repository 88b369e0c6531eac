package com.brarevia.mobilehospital.web;

import com.brarevia.mobilehospital.host.Steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.js.PaymentObject;
import com.brarevia.mobilehospital.pay.GetWxpayTask;
import com.brarevia.mobilehospital.pay.WxConstants;
import com.brarevia.mobilehospital.ui.main.MainActivity;
import com.brarevia.mobilehospital.ui.ordermeal.MyWebView;
import com.pingan.ai.request.biap.Biap;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;

import hc.mhis.paic.com.essclibrary.EsscSDK;

import hospitalserver.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Issue 13: the rules the web jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class WebRulesTest {

	@Test
	public void aPaidAlipayAnswerReachesThePageAsSuccess() {
		WebTestSupport.start();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		MyWebView web = (MyWebView) home.findViewById(R.id.wv_main);
		PayTask.setPaidForTest(true);
		try {
			((PaymentObject) shadowOf(web).getJavascriptInterface("PaymentObj")).alipayMethod("{\"body\":\"out_trade_no=A2\","
					+ "\"out_trade_no\":\"A2\",\"isHealthInsuranceCard\":\"0\",\"ownFee\":\"8.00\",\"healthInsuranceFee\":\"0.00\"}");
		} finally {
			PayTask.setPaidForTest(false);
		}
		shadowOf(Looper.getMainLooper()).idle();
		String js = shadowOf(web).getLastLoadedUrl();
		assertTrue(js, js.contains("\\\"resultCode\\\":\\\"9000\\\"") && js.contains("支付成功"));
	}

	@Test
	public void swiftPassChainSignsTheOrderAndLeavesItUnpaid() throws Exception {
		WebTestSupport.start();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		Map<String, String> order = new HashMap<>();
		order.put("out_trade_no", "W300");
		order.put("total_fee", "500");
		order.put("body", "诊疗费");
		order.put("mch_id", WxConstants.mch_id);
		order.put("notify_url", WxConstants.notify_url);
		order.put("service", WxConstants.service);
		order.put("nonce_str", "5K8264ILTKCH16CQ2502SI8ZNMTM67VS");
		JSONObject orders = HospitalServer.get().data().getJSONObject("web").getJSONObject("wxOrders");
		Object before = PayPlugin.getLastRequest();
		new GetWxpayTask(host, order, order).execute();
		Steps.waitFor(() -> PayPlugin.getLastRequest() != before);

		assertEquals(MainApplication.WX_APP_TYPE, PayPlugin.getLastRequest().getTradeType());
		JSONObject recorded = orders.getJSONObject("W300");
		assertEquals("unpaid", recorded.getString("status"));
		assertEquals(32, order.get("sign").length());
	}

	@Test
	public void anOldSdkVersionOnlyAsksForAnUpgrade() throws Exception {
		WebTestSupport.start();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		try {
			Biap.getInstance().checkVersionCode("1.0.1");
			Steps.waitFor(() -> !Biap.getInstance().getVersionFlag());
			EsscSDK.getInstance().startSdk(host, Biap.getInstance().getLogoutValidatePwd(), null);
			assertEquals("请升级SDK", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(host).getNextStartedActivity());
		} finally {
			Biap.getInstance().checkVersionCode(EsscSDK.getInstance().mVersionCode);
			Steps.waitFor(() -> Biap.getInstance().getVersionFlag());
		}
		assertTrue(Biap.getInstance().getVersionFlag());
	}
}
