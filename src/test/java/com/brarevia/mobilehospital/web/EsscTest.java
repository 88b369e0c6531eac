/*
 * Robolectric tests of the social-security card pages. Before each test the server and the SDKs
 * are started, camera and storage permissions are granted, and the test waits until the SDK holds
 * a public key. One test goes from the home page's payment bridge to the card portal, then hands a
 * scene result back to the home page as a tokenResult call. One drives face detection with the
 * card portal's intent and feeds it camera frames until it finishes, then checks the page was told
 * code 001 along with the server's latest face-check sequence. One turns a QR image into a frame,
 * decodes it and passes the text to the page.
 */
package com.brarevia.mobilehospital.web;

import com.brarevia.mobilehospital.host.Steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.js.PaymentObject;
import com.brarevia.mobilehospital.ui.main.MainActivity;
import com.brarevia.mobilehospital.ui.ordermeal.MyWebView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.activity.ESSCFaceDetectActivity;
import hc.mhis.paic.com.essclibrary.activity.ESSCMainActivity;
import hc.mhis.paic.com.essclibrary.activity.ESSCScanCodeActivity;

import hospitalserver.HospitalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The electronic social-security card (ESSC) pages, face check and scan. */
@RunWith(RobolectricTestRunner.class)
public class EsscTest {
	/**
	 * Used both in the portal query string and as the X-TOKEN value of the face-check request.
	 */
	private static final String TOKEN = "ESSC-TK-100001";

	@Before
	public void start() throws InterruptedException {
		WebTestSupport.start();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Loading the public key does not finish inside start(), so the tests poll until the key
		// is non-empty before any page uses it.
		Steps.waitFor(() -> !TextUtils.isEmpty(Biap.getInstance().getPublicKey()));
	}

	/**
	 * Builds the portal directly by appending the query to the SDK's validate address, for example
	 * "<address>?token=ESSC-TK-100001".
	 */
	private static ESSCMainActivity portal(String query) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ESSCMainActivity.class)
				.putExtra("url", Biap.getInstance().getLogoutValidatePwd() + "?" + query);
		return Robolectric.buildActivity(ESSCMainActivity.class, intent).setup().get();
	}

	@Test
	public void tokenMethodOpensThePortalAndItsSceneResultGoesBackToTheHomePage() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		MyWebView homeWeb = (MyWebView) home.findViewById(R.id.wv_main);
		((PaymentObject) shadowOf(homeWeb).getJavascriptInterface("PaymentObj")).tokenMethod("token=" + TOKEN + "&bizId=B1", "B1", "T9");

		// tokenMethod starts the portal from the home activity, so the intent is read from the
		// home activity's queue.
		Intent next = shadowOf(home).getNextStartedActivity();
		// The portal address is the server base taken from the "hospital.server" property,
		// followed by the validate route and the query passed to tokenMethod.
		String url = System.getProperty("hospital.server") + "portal/#/pwd/validate?token=" + TOKEN + "&bizId=B1";
		assertEquals(url, next.getStringExtra("url"));
		ESSCMainActivity essc = Robolectric.buildActivity(ESSCMainActivity.class, next).setup().get();
		assertEquals(url, shadowOf(essc.webView).getLastLoadedUrl());
		// Fetches the served page to show that it is the page that calls the face SDK.
		assertTrue(WebTestSupport.get(url).contains("Native.callPingAnFaceSDK"));

		essc.callSceneTypeToNativeJsonStr("{\"sceneType\":\"1\",\"busiSeq\":\"FC00000007\"}");
		// The result is sent to the home page's web view through the main looper, so the looper
		// has to be drained before the loaded URL is read.
		shadowOf(Looper.getMainLooper()).idle();
		String js = shadowOf(homeWeb).getLastLoadedUrl();
		// The callback must carry the scene's busiSeq and both ids given to tokenMethod, B1 and
		// T9.
		assertTrue(js, js.startsWith("javascript:tokenResult(") && js.contains("FC00000007") && js.contains("B1") && js.contains("T9"));
		assertTrue(essc.isFinishing());
	}

	@Test
	public void faceCheckSendsTheFrameToTheCardServiceAndTellsThePagePassed() throws Exception {
		ESSCMainActivity essc = portal("token=" + TOKEN);
		essc.callPingAnFaceSDK("{\"X-TOKEN\":\"" + TOKEN + "\",\"faceType\":1,\"signSeq\":\"B2\"}");
		ESSCFaceDetectActivity face = Robolectric.buildActivity(ESSCFaceDetectActivity.class,
				shadowOf(essc).getNextStartedActivityForResult().intent).setup().get();
		// Draining the looper lets the detect screen show its dialog, and accepting that dialog
		// lets it begin taking frames.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// 640 × 480 × 3 / 2 = 460800 bytes, the size of a 640x480 frame at 1.5 bytes per pixel in
		// 4:2:0 YUV.
		byte[] frame = new byte[640 * 480 * 3 / 2];
		for (int i = 0; i < 17; i++) {
			face.cameraSurfaceView.deliverFrame(frame);
		}
		// Detection ends by finishing the detect activity, so the test waits for that before it
		// reads the result.
		Steps.waitFor(face::isFinishing);

		String js = shadowOf(essc.webView).getLastLoadedUrl();
		assertTrue(js, js.startsWith("javascript:Hybrid.nativTojsParamWithJson(") && js.contains("\"code\":\"001\""));
		// The server records every face check, and the page must receive the busiSeq of the most
		// recent one.
		JSONArray checks = HospitalServer.get().data().getJSONObject("web").getJSONObject("essc").getJSONArray("faceChecks");
		assertTrue(js, js.contains(checks.getJSONObject(checks.size() - 1).getString("busiSeq")));
	}

	@Test
	public void scanGivesTheDecodedTextToThePage() throws Exception {
		ESSCMainActivity essc = portal("token=" + TOKEN);
		essc.callScanCodeSDK();
		ShadowActivity.IntentForResult request = shadowOf(essc).getNextStartedActivityForResult();
		ESSCScanCodeActivity scan = Robolectric.buildActivity(ESSCScanCodeActivity.class, request.intent).setup().get();

		BitMatrix m = new QRCodeWriter().encode("ESSC-PAY-0001", BarcodeFormat.QR_CODE, 200, 200);
		int[] pixels = new int[200 * 200];
		for (int i = 0; i < pixels.length; i++) {
			// The pixel array is in row-major order, so index i maps to x = i % 200 and y = i /
			// 200. For example, i = 201 is (1, 1): opaque black where the code has a dark module,
			// opaque white elsewhere.
			pixels[i] = m.get(i % 200, i / 200) ? 0xff000000 : 0xffffffff;
		}
		scan.captureFragment.decodeFrame(Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888));

		assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
		// The two activities were built separately, so the test passes the scan result to the
		// portal itself, using the request code from the recorded start.
		essc.onActivityResult(request.requestCode, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
		// The decoded text reaches the page as a quoted string argument of the scan callback.
		assertEquals("javascript:Hybrid.nativTojsScanWithJson(\"ESSC-PAY-0001\")", shadowOf(essc.webView).getLastLoadedUrl());
	}
}
