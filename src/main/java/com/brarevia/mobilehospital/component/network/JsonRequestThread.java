/*
 * Performs one HTTP request on a background thread and delivers the response body to a
 * BinaryResultCallback. run() times sendRequest3(), which gets a connection from openConnection();
 * that helper routes through an HTTP proxy when ProxyDetector reports one. sendRequest3() then
 * POSTs postData as JSON, or sends a GET when postData is null. A 408 reply is retried once after
 * a one-second pause, tracked by the shared retryAllowed field, and only a 200 reply with a
 * non-empty body produces bytes. run() then drops bodies that mention cache-control and calls
 * exactly one of onSuccess or onFailure.
 */
package com.brarevia.mobilehospital.component.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Locale;

public final class JsonRequestThread extends Thread {
	private BinaryResultCallback listener;
	private String url;
	private String postData;
	private Context context;
	/**
	 * Checked before the request and again before the callback; while true, run() neither sends
	 * nor reports anything.
	 */
	private boolean cancelled = false;
	/**
	 * Number of response bytes run() decodes; -1 means the whole array.
	 */
	private int maxLength = -1;
	/**
	 * Cleared on the first 408, so the recursive retry in sendRequest3() can happen at most once
	 * per thread instance.
	 */
	private boolean retryAllowed = true;
	/**
	 * Returns the 200 body as bytes, or null for any other status, an empty body or any exception.
	 * A null connection from openConnection() makes the first setter throw inside the try, so it
	 * is logged and ends as null as well.
	 */
	private byte[] sendRequest3() {
		byte[] response = null;
        HttpURLConnection connection = openConnection(url);

		InputStream inputStream = null;
		InputStreamReader inputStreamReader = null;
		try {
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);

			if (postData != null) {
				connection.setRequestMethod("POST");
				connection.setRequestProperty("content-type", "application/json");				
				connection.setRequestProperty("accept-charset", "utf-8");
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setUseCaches(false);
				connection.connect();
				OutputStream os = connection.getOutputStream();
				// getBytes() with no argument encodes postData in the platform default charset.
				os.write(postData.getBytes());
				os.flush();
				os.close();
			} else {
				connection.setRequestMethod("GET");
				connection.setRequestProperty("Charset", "UTF-8");
			    connection.connect(); 
			}

			int resCode = connection.getResponseCode();
			Log.i("HttpThread", "http response code is " + resCode);
			// Example: the first reply is 408, so the flag is cleared, the thread sleeps 1000 ms
			// and recurses on a fresh connection. If that also gets 408, the flag is already
			// false, the status falls through, and because it is not 200 the result is null. The
			// finally block still disconnects this first connection.
			if (resCode == 408 && retryAllowed) {
				retryAllowed = false;

				try {
					Thread.sleep(1000);
				} catch (Exception e) {
				}
				Log.i("HttpThread", "reCall sendRequest()");
				response = sendRequest3();
				return response;
			}

			if (resCode == 200) {
				inputStream = connection.getInputStream();

				String body = new String();
				inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
				BufferedReader bufferReader = new BufferedReader(inputStreamReader);
				String inputLine = null;

				// readLine() strips line terminators, so a body of "a\nb" is joined as "ab".
				while (((inputLine = bufferReader.readLine()) != null)) {
					body += inputLine;
				}

				Log.i("HttpThread", "http response ==" + body);
				if (!TextUtils.isEmpty(body)) {
					response = body.getBytes();
				}
			}
		} catch (Exception e) {
			Log.e("HttpThread", e.toString());
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Log.e("HttpThread", "close inputstream " + e.toString());
				}
			}

			if (inputStreamReader != null) {
				try {
					inputStreamReader.close();
				} catch (IOException e) {
					Log.e("HttpThread", "close InputStreamReader " + e.toString());
				}
			}

			if (connection != null) {
				connection.disconnect();
			}
		}

		return response;
	}

	/**
	 * Runs the whole exchange on this thread; the listener is called from here, not from the
	 * thread that started it.
	 */
	@Override
	public final void run() {
		if (!cancelled) {
			byte[] out_ret = null;
			long before = System.currentTimeMillis();
			byte[] ret = sendRequest3();
			Log.d("HttpThread", "cost ->" + (System.currentTimeMillis() - before));

			if (ret != null) {
				try {
					// Re-decodes the bytes as UTF-8, taking ret.length bytes when maxLength is -1,
					// then resets maxLength to -1.
					String out_str = new String(ret, 0, (maxLength == -1) ? (ret.length) : maxLength, "utf-8");
					maxLength = -1;

					// A body containing cache-control in any letter case leaves out_ret null,
					// which turns into onFailure below.
					if (out_str.toLowerCase(Locale.ENGLISH).indexOf("cache-control") == -1) {
						out_ret = out_str.getBytes("utf-8");
					} else {
						Log.i("HttpThread", "the http response is wap report!");
					}
				} catch (Exception e1) {
					Log.e("HttpThread", "run e:" + e1.toString());
				}
			} else {
				out_ret = ret;
			}

			// Exceptions thrown by the listener are caught and logged, so they do not end the
			// thread uncaught.
			if (!cancelled) {
				try {
					if (out_ret != null) {
						listener.onSuccess(out_ret);
					} else {
						listener.onFailure();
					}
				} catch (Exception e) {
					Log.e("HttpThread", e.toString());
				}
			}
		}
	}

	/**
	 * Returns null when the string is not a valid URL or opening fails; sendRequest3() then fails
	 * inside its try.
	 */
	private HttpURLConnection openConnection(String url) {
		HttpURLConnection huc = null;
		try {
			huc = JsonRequestThread.this.openConnection(new URL(url));
		} catch (Exception e) {
		}
		return huc;
	}

	/**
	 * Uses an explicit HTTP proxy only for PROXY_TYPE_NET, a mobile network with a default proxy
	 * host. Every other result, including wifi, connects directly; an IOException yields null.
	 */
	private HttpURLConnection openConnection(URL url) {
		HttpURLConnection huc = null;
		ProxyConfig config = ProxyDetector.detectProxy(context);
		if (config != null && config.getType() == ProxyConfig.PROXY_TYPE_NET) {
			Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(config.getHost(), config.getPort()));

			try {
				huc = (HttpURLConnection) url.openConnection(proxy);
			} catch (IOException e) {
			}
		} else {
			try {
				huc = (HttpURLConnection) url.openConnection();
			} catch (IOException e) {
			}
		}
		return huc;
	}

	////////////////////////////////////////////////////////////////////////////////
	//外部接口
	////////////////////////////////////////////////////////////////////////////////
	public JsonRequestThread(String url, BinaryResultCallback listener, String postData, Context c) {
		// A null postData later selects GET in sendRequest3(); any non-null value, even an empty
		// one, selects POST.
		this.url = url;
		this.postData = postData;

		Log.i("HttpThread", "url = " + url);
		Log.i("HttpThread", "post data = " + postData);

		this.listener = listener;
		this.context = c;
	}
}
