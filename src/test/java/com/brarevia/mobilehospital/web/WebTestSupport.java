package com.brarevia.mobilehospital.web;

import android.app.Application;
import android.text.TextUtils;

import com.brarevia.mobilehospital.base.BasePreference;
import com.pingan.ai.request.biap.Biap;
import com.pingan.ai.request.biap.common.ApiConstants;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import hc.mhis.paic.com.essclibrary.EsscSDK;

import org.robolectric.RuntimeEnvironment;

/** What the web-version tests share: the start-up parts ERPApp does, and fetching a page. */
final class WebTestSupport {
	private WebTestSupport() {
	}

	/** The server, and the start-up parts ERPApp.onCreate does for the web version (if it has not). */
	static void start() {
		// The server starts first, so the SDK's public-key request below can reach it.
		hospitalserver.HospitalServer.ensureStarted();
		Application app = RuntimeEnvironment.getApplication();
		// Each part is set up only if missing, so every test can call start again.
		if (BasePreference.getInstance() == null) {
			BasePreference.initilize(app);
		}
		if (EsscSDK.getInstance() == null) {
			EsscSDK.init(app, ApiConstants.URL_DEV);
		} else if (TextUtils.isEmpty(Biap.getInstance().getPublicKey())) {
			// the SDK was set up by an app started before the server: fetch the key again
			Biap.getInstance().postPublicKey();
		}
	}

	/** GETs a page of the server stand-in (status 200 expected). */
	static String get(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Any other status fails the test with the address and the code.
		if (conn.getResponseCode() != 200) {
			throw new AssertionError(url + " -> " + conn.getResponseCode());
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = conn.getInputStream()) {
			// InputStream.transferTo needs Java 9 or later. The body is decoded as UTF-8 whatever
			// the server declares.
			in.transferTo(out);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
