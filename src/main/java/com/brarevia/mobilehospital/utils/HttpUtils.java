package com.brarevia.mobilehospital.utils;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.a.b.b.f_2;
import org.a.b.k_2;
import org.a.b.s;

public final class HttpUtils
{
    private static org.a.b.b.j client;
    
    public HttpUtils()
    {
    }
    
    /**
     * The client is built lazily on first use and then shared. This method is not synchronized, so
     * two threads calling it together could each build one.
     */
    private static org.a.b.b.j getClient()
    {
        if(client == null)
        {
            org.a.b.k.b params = new org.a.b.k.b();
            org.a.b.e.a.a.a(params, 1000L);
            // Both of these timeouts are set to 30000 ms, that is 30 seconds.
            org.a.b.k.c.c(params, 30000);
            org.a.b.k.c.a(params, 30000);
            // This sets the content charset to GBK, but the query string and form body below are
            // encoded as UTF-8.
            org.a.b.k.e.a(params, "GBK");
            org.a.b.e.c.i registry = new org.a.b.e.c.i();
            registry.a(new org.a.b.e.c.e("http", new org.a.b.e.c.d(), 80));
            registry.a(new org.a.b.e.c.e("https", org.a.b.e.e.h.getSocketFactory(), 443));
            org.a.b.h.c.a.h connectionManager = new org.a.b.h.c.a.h(params, registry);
            client = new org.a.b.h.b.l(connectionManager, params);
        }
        return client;
    }

    public static byte[] sendRequest(HttpRequest httprequest)
        throws IOException
    {
        byte[] bytes = null;
        k_2 entity;
        if("GET".equalsIgnoreCase(httprequest.getMethod()))
            entity = sendGet(httprequest);
        else if("POST".equalsIgnoreCase(httprequest.getMethod()))
            entity = sendPost(httprequest);
        else
            entity = null;
        // Returns null for an unknown method or a failed request, so callers must check for null
        // before reading the bytes.
        return entity != null ? org.a.b.n.f.b(entity) : bytes;
    }
    
    private static k_2 sendGet(HttpRequest httprequest)
    {
        k_2 entity = null;
        org.a.b.b.c.h gethttp;
        if(httprequest.hasParams())
        {
            String query = org.a.b.b.f.g.a(httprequest.toNameValuePairs(), "UTF-8");
            gethttp = new org.a.b.b.c.h(httprequest.getUrl() + "?" + query);
        } else
        {
            gethttp = new org.a.b.b.c.h(httprequest.getUrl());
        }
        try
        {
            s response = getClient().execute(gethttp);
            Log.i("HttpUtils", (new StringBuilder("resCode = ")).append(response.a().b()).toString());
            // A GET only returns a body on status 200; any other status gives null.
            if(200 == response.a().b())
                entity = response.b();
        }
        catch(f_2 exception)
        {
            Log.e("HttpUtils", exception.toString());
        }
        catch(IOException exception)
        {
            Log.e("HttpUtils", exception.toString());
        }
        return entity;
    }
    
    private static k_2 sendPost(HttpRequest httprequest)
    {
        k_2 entity = null;
        try
        {
            org.a.b.b.c.j posthttp = new org.a.b.b.c.j(httprequest.getUrl());
            posthttp.a(new org.a.b.b.b.a(httprequest.toNameValuePairs(), "utf-8"));
            s response = getClient().execute(posthttp);
            Log.i("HttpUtils", (new StringBuilder("resCode = ")).append(response.a().b()).toString());
            // Unlike GET, a POST returns the body whatever the status, so an error page comes back
            // as data.
            entity = response.b();
        }
        catch(UnsupportedEncodingException exception)
        {
            exception.printStackTrace();
        }
        catch(f_2 exception)
        {
            Log.e("HttpUtils", exception.toString());
        }
        catch(IOException exception)
        {
            Log.e("HttpUtils", exception.toString());
        }
        return entity;
    }
    
}
