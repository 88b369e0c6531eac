/*
 * Builds one shared OkHttpClient lazily. init creates it under a class lock from the timeout
 * fields, with retry on and the hostname verifier set, and getInstance hands it out afterwards.
 */
package com.pingan.ai.request.biap.net;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    public static OkHttpClient httpInstance;

    /**
     * Read only inside init, so changing a timeout after the client is built has no effect; 20 *
     * 1000 is 20000 ms, or 20 seconds.
     */
    public static int HTTP_CONNECT_TIMEOUT = 20 * 1000;
    public static int HTTP_READ_TIMEOUT = 20 * 1000;

    /**
     * 返回HTTP客户端，需先调用init()
     */
    public static OkHttpClient getInstance() {
        // Returns null if init has not yet run.
        return httpInstance;
    }

    public static void init() {
        if (httpInstance == null) {
            synchronized (OkHttpUtils.class) {
                // This second check, made inside the lock, stops two threads that both passed the
                // first check from each building a client.
                if (httpInstance == null) {
                    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                    builder.connectTimeout(HTTP_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
                    builder.readTimeout(HTTP_READ_TIMEOUT, TimeUnit.MILLISECONDS);
                    builder.retryOnConnectionFailure(true);
                    // HOSTNAME_VERIFIER is declared further down but is set during class
                    // initialization, before init can run, so it is not null here.
                    builder.hostnameVerifier(HOSTNAME_VERIFIER);
                    httpInstance = builder.build();
                }
            }
        }
    }

    public static final HostnameVerifier HOSTNAME_VERIFIER = new HostnameVerifier() {
        // Delegates each check to HttpsURLConnection's default verifier.
        @Override
        public boolean verify(String requestedHost, SSLSession sslSession) {
            // 使用系统默认的主机名校验
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(requestedHost, sslSession);
        }
    };
}
