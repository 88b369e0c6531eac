package com.brarevia.mobilehospital.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.js.PaymentObject;
import com.brarevia.mobilehospital.pay.GetWxpayTask;
import com.brarevia.mobilehospital.pay.PayResult;
import com.brarevia.mobilehospital.pay.WxConstants;
import com.brarevia.mobilehospital.ui.main.MainActivity;
import com.brarevia.mobilehospital.ui.ordermeal.MyWebView;
import com.pingan.ai.request.biap.Biap;
import com.pingan.ai.request.biap.bean.CheckPhotoBean;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.utils.EncryptUtils;

import hospitalserver.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Issue 13: the rules the web jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class WebRulesTest {

	@Test
	public void alipayResultStringParsesStatusAndResult() {
		PayResult paid = new PayResult("resultStatus={9000};memo={};result={out_trade_no=\"A1\"&success=\"true\"}");
		assertEquals("9000", paid.getResultStatus());
		assertEquals("out_trade_no=\"A1\"&success=\"true\"", paid.getResult());
		assertNull(new PayResult("").getResultStatus());
	}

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
		new GetWxpayTask(host, order, order).execute();
		WebTestSupport.waitFor(() -> PayPlugin.getLastRequest() != null);

		assertEquals(MainApplication.WX_APP_TYPE, PayPlugin.getLastRequest().getTradeType());
		JSONObject recorded = HospitalServer.get().data().getJSONObject("web").getJSONObject("wxOrders").getJSONObject("W300");
		assertEquals("unpaid", recorded.getString("status"));
		assertEquals(32, order.get("sign").length());
	}

	@Test
	public void anOldSdkVersionOnlyAsksForAnUpgrade() throws Exception {
		WebTestSupport.start();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		try {
			Biap.getInstance().checkVersionCode("1.0.1");
			WebTestSupport.waitFor(() -> !Biap.getInstance().getVersionFlag());
			EsscSDK.getInstance().startSdk(host, Biap.getInstance().getLogoutValidatePwd(), null);
			assertEquals("请升级SDK", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(host).getNextStartedActivity());
		} finally {
			Biap.getInstance().checkVersionCode(EsscSDK.getInstance().mVersionCode);
			WebTestSupport.waitFor(() -> Biap.getInstance().getVersionFlag());
		}
		assertTrue(Biap.getInstance().getVersionFlag());
	}

	@Test
	public void theCardServiceRefusesAFaceCheckWithAnUnknownToken() throws Exception {
		WebTestSupport.start();
		WebTestSupport.waitFor(() -> Biap.getInstance().getPublicKey() != null);
		CheckPhotoBean bean = new CheckPhotoBean();
		bean.setToken("ESSC-TK-UNKNOWN");
		String reply = Biap.getInstance().checkPhoto(bean, new byte[] { (byte) 0xff, (byte) 0xd8, 1, 2 });
		assertEquals("100001", JSON.parseObject(reply).getString("msgCode"));
	}

	@Test
	public void rsaAndAesEncryptionDecryptBackAndMd5IsHex() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();
		byte[] rsa = EncryptUtils.encryptRSA2Base64("k3y-0123456789ab".getBytes(), keys.getPublic().getEncoded(), true,
				"RSA/ECB/PKCS1Padding");
		Cipher rsaOut = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsaOut.init(Cipher.DECRYPT_MODE, keys.getPrivate());
		assertArrayEquals("k3y-0123456789ab".getBytes(), rsaOut.doFinal(Base64.decode(rsa, Base64.DEFAULT)));

		byte[] aes = EncryptUtils.encryptAES2Base64("{\"aac201\":\"照片\"}".getBytes("UTF-8"), "k3y-0123456789ab".getBytes(),
				"AES/CBC/PKCS5Padding", "d22b0a851e014f7b".getBytes());
		Cipher aesOut = Cipher.getInstance("AES/CBC/PKCS5Padding");
		aesOut.init(Cipher.DECRYPT_MODE, new SecretKeySpec("k3y-0123456789ab".getBytes(), "AES"),
				new IvParameterSpec("d22b0a851e014f7b".getBytes()));
		assertEquals("{\"aac201\":\"照片\"}", new String(aesOut.doFinal(Base64.decode(aes, Base64.DEFAULT)), "UTF-8"));
		assertFalse(new String(aes).contains("\n"));

		assertEquals("900150983CD24FB0D6963F7D28E17F72", EncryptUtils.encryptMD5ToString("abc"));
	}
}
