/*
 * Sends an HttpRequest over HttpURLConnection and returns the response body as bytes. sendRequest
 * picks sendGet or sendPost from the request's method. Each of these opens a connection through
 * getClient, encodes the parameters with format, and returns a response stream or null.
 * toByteArray then drains and closes that stream. Failures while connecting are logged and turned
 * into null, but an IOException raised while reading the body is thrown to the caller.
 */
package com.brarevia.mobilehospital.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class HttpUtils
{
    public HttpUtils()
    {
    }
    
    /**
     * Each request opens its own connection with these settings.
     */
    private static HttpURLConnection getClient(String url) throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        return connection;
    }

    /**
     * Encodes the pairs as name=value&... in the given charset.
     */
    private static String format(List pairs, String charset) throws UnsupportedEncodingException
    {
        // For example, the pairs (q, "a b") and (n, null) give "q=a+b&n=". A null value leaves
        // just the name and '='.
        StringBuilder result = new StringBuilder();
        for(Iterator iterator = pairs.iterator(); iterator.hasNext();)
        {
            Map.Entry pair = (Map.Entry)iterator.next();
            if(result.length() > 0)
                result.append('&');
            result.append(URLEncoder.encode((String)pair.getKey(), charset)).append('=');
            if(pair.getValue() != null)
                result.append(URLEncoder.encode((String)pair.getValue(), charset));
        }
        return result.toString();
    }

    private static byte[] toByteArray(InputStream entity) throws IOException
    {
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Reads 4096-byte chunks until the end of the stream. The finally block closes the
            // stream even when a read fails.
            while((count = entity.read(buffer)) != -1)
                out.write(buffer, 0, count);
            return out.toByteArray();
        }
        finally
        {
            entity.close();
        }
    }

    public static byte[] sendRequest(HttpRequest httprequest)
        throws IOException
    {
        byte[] bytes = null;
        InputStream entity;
        // Any method other than GET or POST gives a null result, as does a null stream from either
        // sender.
        if("GET".equalsIgnoreCase(httprequest.getMethod()))
            entity = sendGet(httprequest);
        else if("POST".equalsIgnoreCase(httprequest.getMethod()))
            entity = sendPost(httprequest);
        else
            entity = null;
        return entity != null ? toByteArray(entity) : bytes;
    }
    
    private static InputStream sendGet(HttpRequest httprequest)
    {
        InputStream entity = null;
        try
        {
            HttpURLConnection gethttp;
            if(httprequest.hasParams())
            {
                String query = format(httprequest.toNameValuePairs(), "UTF-8");
                // For GET, the encoded parameters are appended to the URL after "?".
                gethttp = getClient(httprequest.getUrl() + "?" + query);
            } else
            {
                gethttp = getClient(httprequest.getUrl());
            }
            int resCode = gethttp.getResponseCode();
            Log.i("HttpUtils", (new StringBuilder("resCode = ")).append(resCode).toString());
            // Only status 200 yields a body. Any other code, including other 2xx codes, returns
            // null.
            if(200 == resCode)
                entity = gethttp.getInputStream();
        }
        catch(IOException exception)
        {
            // Connection and I/O errors are logged and give a null stream.
            Log.e("HttpUtils", exception.toString());
        }
        return entity;
    }
    
    private static InputStream sendPost(HttpRequest httprequest)
    {
        InputStream entity = null;
        try
        {
            HttpURLConnection posthttp = getClient(httprequest.getUrl());
            // The form body uses the same name=value encoding as a GET query and is sent as UTF-8
            // bytes.
            byte[] form = format(httprequest.toNameValuePairs(), "utf-8").getBytes("utf-8");
            posthttp.setRequestMethod("POST");
            // Output has to be enabled before getOutputStream is called, or the body cannot be
            // written.
            posthttp.setDoOutput(true);
            posthttp.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            OutputStream out = posthttp.getOutputStream();
            out.write(form);
            out.close();
            int resCode = posthttp.getResponseCode();
            Log.i("HttpUtils", (new StringBuilder("resCode = ")).append(resCode).toString());
            // Unlike GET, any status below 400 returns the body, and 400 or above returns the
            // error stream, so error pages also come back as bytes. getErrorStream can return
            // null, and sendRequest turns that into a null result.
            entity = resCode < 400 ? posthttp.getInputStream() : posthttp.getErrorStream();
        }
        catch(UnsupportedEncodingException exception)
        {
            exception.printStackTrace();
        }
        catch(IOException exception)
        {
            Log.e("HttpUtils", exception.toString());
        }
        return entity;
    }
    
}
