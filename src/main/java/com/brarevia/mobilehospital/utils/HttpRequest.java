/*
 * Holds the URL, HTTP method and string parameters of one request, and turns the parameters into
 * name/value entries for HttpUtils to encode.
 */
package com.brarevia.mobilehospital.utils;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class HttpRequest
{
    private String url;
    private HashMap params;
    private String method;
    
    public HttpRequest()
    {
        // The method is GET unless setMethod changes it. HttpUtils compares it case-insensitively.
        method = "GET";
    }
    
    public final String getUrl()
    {
        return url;
    }
    
    public final void setUrl(String s)
    {
        url = s;
    }
    
    public final void setParams(HashMap hashmap)
    {
        // The map is stored as given, so later changes to it show up in the pairs built from it.
        params = hashmap;
    }
    
    public final String getMethod()
    {
        return method;
    }
    
    public final void setMethod(String s)
    {
        method = s;
    }
    
    public final List toNameValuePairs()
    {
        LinkedList linkedlist;

        linkedlist = new LinkedList();
        if(hasParams())
        {
            String s;
            // Builds one entry per key, in the HashMap's iteration order. Values are cast to
            // String, so a value of another type fails with ClassCastException.
            for(Iterator iterator = params.keySet().iterator(); iterator.hasNext(); linkedlist.add(new AbstractMap.SimpleEntry(s, (String)params.get(s))))
                s = (String)iterator.next();
        }
        return linkedlist;
    }
    
    public final boolean hasParams()
    {
        // A null map and an empty map both count as having no parameters.
        return params != null && !params.isEmpty();
    }
}
