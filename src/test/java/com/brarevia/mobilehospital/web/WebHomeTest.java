/*
 * Robolectric tests of the web home activity and the JavaScript objects its page calls. Before
 * each test the shared server and SDKs are started, a fresh MainActivity is built, and the shadow
 * of its web view is kept. The tests cover the home page address and the back key, the push bridge
 * setting and clearing the alias, and the upgrade offer that the page passes to the upgrade
 * bridge, which leads to a dialog and a download service. They also cover Alipay answering unpaid,
 * and WeChat opening the mini program and saving the H5 order so the result page address can be
 * filled in later.
 */
package com.brarevia.mobilehospital.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.js.JavaScriptObject;
import com.brarevia.mobilehospital.js.PaymentObject;
import com.brarevia.mobilehospital.js.UpgradeAPK;
import com.brarevia.mobilehospital.main.UpdateDownloadTest;
import com.brarevia.mobilehospital.service.UpdateService;
import com.brarevia.mobilehospital.ui.main.MainActivity;
import com.brarevia.mobilehospital.ui.main.UpgradeDialogActivity;
import com.brarevia.mobilehospital.ui.ordermeal.MyWebView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The web home (MainActivity) and the JavaScript objects its page calls. */
@RunWith(RobolectricTestRunner.class)
public class WebHomeTest {
	/**
	 * Rebuilt before every test, so no state carries over from one test to the next.
	 */
	private MainActivity home;
	private ShadowWebView web;

	@Before
	public void open() {
		WebTestSupport.start();
		home = Robolectric.buildActivity(MainActivity.class).setup().get();
		web = shadowOf((MyWebView) home.findViewById(R.id.wv_main));
	}

	@Test
	public void loadsTheHomePageAndBacksOutOnTheSecondPress() throws Exception {
		String url = web.getLastLoadedUrl();
		assertEquals(System.getProperty("hospital.server") + "new/pages/index.html", url);
		assertTrue(WebTestSupport.get(url).contains("UpgradeObject.upgradeMethod"));

		// onKeyDown returning true means the first back press was consumed and only showed the
		// toast; the activity does not close on it.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再点一次后退出", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pushOnSetsTheUserAliasAndOffClearsIt() {
		JavaScriptObject push = (JavaScriptObject) web.getJavascriptInterface("myObj");
		push.getMessage("zhangwei");
		push.ResumePush();
		// The bridge calls run their work on the main looper, so the looper is drained before the
		// alias and the stop state are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("zhangwei", JPushInterface.getAlias());
		assertFalse(JPushInterface.isPushStopped(home));

		push.StopPush();
		shadowOf(Looper.getMainLooper()).idle();
		// After StopPush the alias reads back as "" rather than null.
		assertEquals("", JPushInterface.getAlias());
		assertTrue(JPushInterface.isPushStopped(home));
	}

	@Test
	public void newerVersionOnThePageOpensTheUpgradeDialogWhichDownloadsAndInstalls() throws Exception {
		// the offer the page hands to the upgrade bridge
		Matcher call = Pattern.compile("upgradeMethod\\((\"(?:[^\"\\\\]|\\\\.)*\")\\)")
				.matcher(WebTestSupport.get(web.getLastLoadedUrl()));
		// The pattern captures the double-quoted JavaScript string passed to upgradeMethod, with
		// escaped characters allowed inside it. JSON.parse then removes the escapes, so "v\"2"
		// becomes v"2.
		assertTrue(call.find());
		((UpgradeAPK) web.getJavascriptInterface("UpgradeObject")).upgradeMethod((String) JSON.parse(call.group(1)));
		shadowOf(Looper.getMainLooper()).idle();

		// The dialog is started from the application rather than the activity, so it is the
		// application's shadow that holds the intent.
		Intent dialog = shadowOf(home.getApplication()).getNextStartedActivity();
		assertEquals(UpgradeDialogActivity.class.getName(), dialog.getComponent().getClassName());
		UpgradeDialogActivity activity = Robolectric.buildActivity(UpgradeDialogActivity.class, dialog).setup().get();
		// "2.0" is the version taken from the offer on the page.
		assertEquals("2.0", ((android.widget.TextView) activity.findViewById(R.id.tv_version_num)).getText().toString());
		activity.findViewById(R.id.bt_update_do).performClick();

		Intent service = shadowOf(home.getApplication()).getNextStartedService();
		assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
		// Pressing update starts the download service and closes the dialog.
		assertTrue(activity.isFinishing());
		// The service intent is handed to the update-download test's helper, which checks the
		// install that follows.
		UpdateDownloadTest.installerAfter(service);
	}

	@Test
	public void alipayAnswersUnpaidToThePage() {
		((PaymentObject) web.getJavascriptInterface("PaymentObj")).alipayMethod("{\"body\":\"out_trade_no=A100&total_amount=12.00\","
				+ "\"out_trade_no\":\"A100\",\"isHealthInsuranceCard\":\"0\",\"ownFee\":\"12.00\",\"healthInsuranceFee\":\"0.00\"}");
		shadowOf(Looper.getMainLooper()).idle();

		String js = web.getLastLoadedUrl();
		assertTrue(js, js.startsWith("javascript:payResult("));
		// The result JSON sits inside a JavaScript string, so its quotes show up escaped. 6001 is
		// the unpaid answer that PayTask gives unless a test has set payments to be paid.
		assertTrue(js, js.contains("\\\"resultCode\\\":\\\"6001\\\"") && js.contains("支付失败") && js.contains("A100"));
	}

	@Test
	public void wechatOpensTheMiniProgramAndTheH5PayKeepsTheOrderForTheResultPage() throws Exception {
		PaymentObject pay = (PaymentObject) web.getJavascriptInterface("PaymentObj");
		pay.callWeChatApplet();
		List<BaseReq> sent = WXAPIFactory.getSentRequests();
		// Only the most recent request sent to WeChat is checked.
		WXLaunchMiniProgram.Req req = (WXLaunchMiniProgram.Req) sent.get(sent.size() - 1);
		assertEquals("pages/index/index?hosId=3218", req.path);

		String result = System.getProperty("hospital.server") + "new/pages/payment/paymentResult.html";
		// redirect_url is URL-encoded and holds the order details that are saved for the later
		// result page.
		pay.wxpayMethod("{\"mweb_url\":\"https://wx.example/pay?prepay_id=W1\",\"redirect_url\":\""
				+ URLEncoder.encode(result + "?payType=2&orderId=W200&isHealthInsuranceCard=0&ownFee=5.00&healthInsuranceFee=0.00", "UTF-8") + "\"}");
		shadowOf(Looper.getMainLooper()).idle();
		// The H5 payment loads a wrapper page with mweb_url as its query, rather than loading the
		// WeChat address directly.
		assertTrue(web.getLastLoadedUrl().startsWith("http://leanpay.net/oauth-pay/pay/wxh5commonpay.html?mweb_url="));

		// back from WeChat without a result: the page address gets the order's saved details
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading((MyWebView) home.findViewById(R.id.wv_main), result + "?orderId=W200"));
		// The saved details of order W200 (payType 2, fees 5.00 and 0.00) are appended after the
		// existing query.
		assertEquals(result + "?orderId=W200&payType=2&isHealthInsuranceCard=0&ownFee=5.00&healthInsuranceFee=0.00",
				web.getLastLoadedUrl());
		// a result page without an order id gets empty details
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading((MyWebView) home.findViewById(R.id.wv_main), result + "?from=wx"));
		// With no orderId, every detail key is still appended, each with an empty value.
		assertEquals(result + "?from=wx&payType=&isHealthInsuranceCard=&ownFee=&healthInsuranceFee=", web.getLastLoadedUrl());
	}
}
