/*
 * Performs one HTTP request on its own thread and reports the outcome to an HttpListener. run
 * calls sendRequest, which opens a connection directly or through a detected HTTP proxy. It sends
 * a JSON POST when data is set, or a GET otherwise, and returns the body on status 200. run then
 * decodes the body as UTF-8 and rejects gateway error pages, calling onFinish with the bytes or
 * onError(-1, ""). cancel sets a flag that run checks before the request and again before calling
 * the listener.
 */
package com.brarevia.mobilehospital.base;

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

import com.brarevia.mobilehospital.component.network.ProxyConfig;
import com.brarevia.mobilehospital.component.network.ProxyDetector;

/**
 * http 线程类
 */
public final class HttpThreadByJSON extends Thread {

    private static final String TAG = "HttpThread";

    public static final int CONNECTION_TIMEOUT = 30 * 1000;

    public static final int READ_TIMEOUT = 30 * 1000;
    private static final int MAX_LENGTH = 1024 * 40;
    private String url;
    private HttpListener listener;
    /**
     * Only read at the two checkpoints in run, so a cancel during sendRequest still lets the
     * request finish but suppresses the listener call.
     */
    private boolean canceled = false;
    private String data;
    /**
     * -1 means decode the whole result array; run sets it back to -1 after each decode.
     */
    private int realLen = -1;
    /**
     * Allows one retry after a 408; sendRequest clears it on the first retry, so a second 408
     * gives a null result.
     */
    private boolean canRetry = true;
    private Context mContext;

    /**
     * @param url      http请求地址
     * @param listener http请求监听
     * @param data     http post传输的数据
     * @param context
     */
    public HttpThreadByJSON(String url, HttpListener listener, String data, Context context) {
        this.url = url;
        this.data = data;
        Log.i(TAG, "url = " + url);
        Log.i(TAG, "post data = " + data);
        this.listener = listener;
        this.mContext = context;
    }

    /**
     * 当该线程创建时就直接执行该函数
     */
    public void run() {
        byte[] result = null;
        long startTime = System.currentTimeMillis();
        if (!canceled) {
            result = sendRequest();
            long time = (System.currentTimeMillis() - startTime);
            Log.d(TAG, "cost ->" + time);
            // A null result, a failed decode or a body rejected by checkResponse all leave check
            // false and result null, which becomes onError(-1, "") below.
            if (null != result) {
                boolean check = false;
                try {
                    String resultS = new String(result, 0, realLen == -1 ? result.length
                            : realLen, "utf-8");
                    realLen = -1;
                    check = checkResponse(resultS);// 判定response是否是wap平台发回的错误包
                    result = resultS.getBytes("utf-8");
                } catch (Exception e) {
                    Log.e(TAG, "run e:" + e.toString());
                }
                if (!check) {
                    result = null;
                }
            }
        }
        if (!canceled) {
            try {
                if (null != result) {
                    listener.onFinish(result);
                } else {
                    listener.onError(-1, "");
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    private byte[] sendRequest() {
        byte[] response = null;
        HttpURLConnection httpUrlConnection = null;
        InputStream is = null;
        InputStreamReader isr = null;
        try {
            httpUrlConnection = openConnection(url);
            httpUrlConnection.setConnectTimeout(CONNECTION_TIMEOUT);
            httpUrlConnection.setReadTimeout(READ_TIMEOUT);
            // Non-null data selects a POST with a JSON body; null data selects a GET.
            if (data != null) {
                httpUrlConnection.setRequestMethod("POST");
                httpUrlConnection.setRequestProperty("content-type", "application/json");
                httpUrlConnection.setRequestProperty("accept-charset", "utf-8");
                httpUrlConnection.setDoInput(true);
                httpUrlConnection.setDoOutput(true);
                httpUrlConnection.setUseCaches(false);
                httpUrlConnection.connect();

                OutputStream out = httpUrlConnection.getOutputStream();
                // getBytes without a charset uses the platform default.
                out.write(data.getBytes());
                out.flush();
                out.close();
            } else {
                httpUrlConnection.setRequestMethod("GET");
                httpUrlConnection.setRequestProperty("Charset", "UTF-8");
                httpUrlConnection.connect();
            }
            // 获取到响应码
            int responseCode = httpUrlConnection.getResponseCode();

            Log.i(TAG, "http response code is " + responseCode);
            // 请求超时时只重试一次
            if (responseCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT && canRetry) {
                // The recursive call repeats the same URL and data after a one-second pause; the
                // outer connection is still disconnected by the finally block once it returns.
                canRetry = false;
                // 休眠1秒
                try {
                    // An interrupt from cancel ends this pause early; the exception is swallowed
                    // and the retry still runs.
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                Log.i(TAG, "reCall sendRequest()");
                response = sendRequest();
            } else if (responseCode == HttpURLConnection.HTTP_OK) {
                is = httpUrlConnection.getInputStream();

                String readLine;
                String content = new String();
                isr = new InputStreamReader(is, "UTF-8");
                BufferedReader reader = new BufferedReader(isr);
                // readLine strips line breaks, so body lines "a" and "b" are joined as "ab".
                while ((readLine = reader.readLine()) != null) {
                    content += readLine;
                }
                Log.i(TAG, "http response ==" + content);
                // An empty 200 body, any other status code, or any exception leaves response null.
                if (!TextUtils.isEmpty(content)) {
                    response = content.getBytes();
                }
            }
        } catch (Exception e) {
            // This also catches the NullPointerException thrown when openConnection returned null,
            // so a bad URL ends as a null response.
            Log.e(TAG, e.toString());
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.e(TAG, "close inputstream " + e.toString());
                }
            }
            if (null != isr) {
                try {
                    isr.close();
                } catch (IOException e) {
                    Log.e(TAG, "close InputStreamReader " + e.toString());
                }
            }
            if (null != httpUrlConnection) {
                httpUrlConnection.disconnect();
            }
        }
        return response;
    }


    /**
     * Returns null when the string is not a valid URL or the connection cannot be opened.
     */
    public HttpURLConnection openConnection(String url) {
        try {
            return openConnection(new URL(url));
        } catch (Exception e) {
            return null;
        }
    }

    public HttpURLConnection openConnection(URL url) {
        HttpURLConnection result = null;
        ProxyConfig proxyInfo = ProxyDetector.detectProxy(mContext);
        // 类型 3 需要走代理
        if (proxyInfo != null && proxyInfo.getType() == 3) {
            // Proxy type 3 routes the request through an HTTP proxy at the detected host and port;
            // any other type, or no proxy info, connects directly.
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
                    proxyInfo.getHost(), proxyInfo.getPort()));
            try {
                result = (HttpURLConnection) url.openConnection(proxy);
            } catch (IOException e) {
            }
        } else {
            try {
                result = (HttpURLConnection) url.openConnection();
            } catch (IOException e) {
            }
        }

        return result;
    }

    private boolean checkResponse(String data) {
        // The match ignores case, so any body containing "Cache-Control" anywhere, even inside
        // normal JSON, is rejected.
        if (data.toLowerCase(Locale.ENGLISH).indexOf("cache-control") != -1) {
            // 这是wap网关的错误信息，不是正常的json数据
            Log.i(TAG, "the http response is wap report!");
            return false;
        }
        return true;
    }

    /**
     * 取消该http请求
     */
    public void cancel() {
        canceled = true;
        interrupt();
    }
}
