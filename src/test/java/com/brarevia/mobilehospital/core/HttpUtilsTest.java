/*
 * Starts a JDK HttpServer on a free loopback port that echoes the decoded request parameters, then
 * sends the same request through HttpUtils.sendRequest with different methods and paths. The
 * handler reads GET parameters from the raw query and POST parameters from the body, and decodes
 * both as UTF-8. It answers 200 for /ok and 404 for any other path, and sends a body either way.
 * The two tests pin down that a GET yields null on a non-200 status while a POST still returns the
 * body.
 */
package com.brarevia.mobilehospital.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brarevia.mobilehospital.utils.HttpRequest;
import com.brarevia.mobilehospital.utils.HttpUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;

/** HttpUtils on HttpURLConnection: UTF-8 params; a GET gives the body only on 200, a POST always. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
	static HttpServer server;
	static String base;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the OS pick a free port, so base can only be built after start, from
		// getAddress().
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			// The parameter value holds Chinese characters and a space, so the echo matches only
			// if HttpUtils encodes the value as UTF-8 and the handler decodes it the same way.
			String in = "GET".equals(ex.getRequestMethod()) ? ex.getRequestURI().getRawQuery()
					: new String(ex.getRequestBody().readAllBytes(), "UTF-8");
			byte[] body = ("got " + URLDecoder.decode(in, "UTF-8")).getBytes("UTF-8");
			// Only the path picks the status, so /missing gets a 404 that still carries the same
			// echo body.
			ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/ok") ? 200 : 404, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	static String send(String method, String path) throws Exception {
		HttpRequest request = new HttpRequest();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ExpertID", "张 医生");
		request.setMethod(method);
		request.setUrl(base + path);
		request.setParams(params);
		byte[] bytes = HttpUtils.sendRequest(request);
		// A null from sendRequest stays null, which lets the GET test use assertNull.
		return bytes == null ? null : new String(bytes, "UTF-8");
	}

	@Test
	public void getReturnsTheBodyOnlyOn200() throws Exception {
		// The method is passed in lower case, yet the query echo is expected, so sendRequest has
		// to treat "get" the same as "GET".
		assertEquals("got ExpertID=张 医生", send("get", "/ok"));
		assertNull(send("GET", "/missing"));
	}

	@Test
	public void postReturnsTheBodyWhateverTheStatus() throws Exception {
		assertEquals("got ExpertID=张 医生", send("POST", "/ok"));
		assertEquals("got ExpertID=张 医生", send("POST", "/missing"));
	}
}
