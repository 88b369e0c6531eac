/*
 * Sends one HTTP request on its own thread and reports the outcome to a BinaryResultCallback.
 * sendRequest2() gets its connection from openConnection(), which chooses a proxy based on
 * ProxyDetector. It POSTs postData with an application/octet-stream content type and a gbk
 * accept-charset, or sends a GET when postData is null. A 408 status is retried once after one
 * second, and only a 200 reply with a non-empty body produces bytes. run() filters those bytes and
 * calls onSuccess or onFailure once.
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

public final class OctetRequestThread extends Thread {
	private BinaryResultCallback listener;
	private String url;
	private String postData;
	private Context context;
	/**
	 * When true, run() skips both the request and the callback.
	 */
	private boolean cancelled = false;
	/**
	 * Count of response bytes decoded in run(); -1 selects the full array.
	 */
	private int maxLength = -1;
	/**
	 * Instance state that limits the 408 retry to a single recursive call for this thread.
	 */
	private boolean retryAllowed = true;
	/**
	 * Yields the body of a 200 response, or null on any other status, an empty body or any
	 * exception. If openConnection() returned null, the first setter call throws inside the try
	 * and the result is null.
	 */
	private byte[] sendRequest2() {
		byte[] response = null;
        HttpURLConnection connection = openConnection(url);

		InputStream inputStream = null;
		InputStreamReader inputStreamReader = null;
		try {
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);

			if (postData != null) {
				connection.setRequestMethod("POST");
				connection.setRequestProperty("content-type", "application/octet-stream");				
				connection.setRequestProperty("accept-charset", "gbk");
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setUseCaches(false);
				connection.connect();
				OutputStream os = connection.getOutputStream();
				// The body is encoded with the platform default charset, not with the gbk named in
				// the header above.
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
			// Example: a 408 with the flag still true clears it, waits 1000 ms and returns the
			// result of a second sendRequest2() call. A second 408 is then not retried and, not
			// being 200, gives null.
			if (resCode == 408 && retryAllowed) {
				retryAllowed = false;

				try {
					Thread.sleep(1000);
				} catch (Exception e) {
				}
				Log.i("HttpThread", "reCall sendRequest()");
				response = sendRequest2();
				return response;
			}

			if (resCode == 200) {
				inputStream = connection.getInputStream();

				String body = new String();
				// The response is read as UTF-8 text line by line; line terminators are dropped,
				// so "a\nb" becomes "ab".
				inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
				BufferedReader bufferReader = new BufferedReader(inputStreamReader);
				String inputLine = null;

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
	 * Executes on this thread and invokes the listener from it.
	 */
	@Override
	public final void run() {
		if (!cancelled) {
			byte[] out_ret = null;
			long before = System.currentTimeMillis();
			byte[] ret = sendRequest2();
			Log.d("HttpThread", "cost ->" + (System.currentTimeMillis() - before));

			if (ret != null) {
				try {
					// Decodes ret.length bytes when maxLength is -1, then restores maxLength to
					// -1.
					String out_str = new String(ret, 0, (maxLength == -1) ? (ret.length) : maxLength, "utf-8");
					maxLength = -1;

					// A body containing cache-control, matched case-insensitively, is discarded
					// and reported through onFailure.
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

			// Listener exceptions are caught here and only logged.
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
	 * Gives null for a malformed URL or a failed open.
	 */
	private HttpURLConnection openConnection(String url) {
		HttpURLConnection huc = null;
		try {
			huc = OctetRequestThread.this.openConnection(new URL(url));
		} catch (Exception e) {
		}
		return huc;
	}

	/**
	 * Proxies only when the detector returns PROXY_TYPE_NET with a host and port; otherwise it
	 * opens a direct connection.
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
	public OctetRequestThread(String url, BinaryResultCallback listener, String postData, Context c) {
		// A null postData means GET; a non-null value, empty or not, means POST.
		this.url = url;
		this.postData = postData;

		Log.i("HttpThread", "url = " + url);
		Log.i("HttpThread", "post data = " + postData);

		this.listener = listener;
		this.context = c;
	}
}
