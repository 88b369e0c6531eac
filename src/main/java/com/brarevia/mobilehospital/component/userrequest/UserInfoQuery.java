/*
 * Requests data for the logged-in user from the session id and user name alone, and posts the
 * parsed ReferenceList to a ResultPoster. The constructor appends just those two values to the
 * base URL as query parameters and starts an OctetRequestThread with a null body and this object
 * as its callback. onSuccess parses the response with a NurseStationParser and posts 0 or 2, and
 * onFailure posts 1.
 */
package com.brarevia.mobilehospital.component.userrequest;

import android.content.Context;
import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.catalog.ReferenceList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.xml.parser.nursing.NurseStationParser;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 描    述：以会话和用户名为参数发起请求并解析返回的 XML
 */
public final class UserInfoQuery implements BinaryResultCallback {
    /**
     * Assigned before the request thread starts, so it is always set when a callback runs.
     */
    ResultPoster listener;
    /**
     * Turns the response bytes into a ReferenceList in onSuccess.
     */
    NurseStationParser parser = new NurseStationParser();

    public UserInfoQuery(ResultPoster listener, HashMap<String, String> params,
                         Context context) {
        this.listener = listener;
        // Without a params map, no "?" is added and the request goes to the base URL unchanged.
        StringBuilder uri = new StringBuilder(ServerUrls.NURSE_STATION_INFO_URL);
        if (params != null) {
            uri.append("?");
            String sessionid = params.get("SESSIONID");
            // An empty or missing session id still writes "SESSIONID=".
            uri.append("SESSIONID").append("=")
                    .append(TextUtils.isEmpty(sessionid) ? "" : sessionid);

            String username = params.get("USERNAME");
            // With both keys missing, the URL ends "?SESSIONID=&USERNAME="; values are appended
            // without URL encoding.
            uri.append("&").append("USERNAME").append("=")
                    .append(TextUtils.isEmpty(username) ? "" : username);

        }
        // Only query parameters are sent, and the body is null.
        new OctetRequestThread(uri.toString(), this, null, context).start();
    }

    @Override
    public void onFailure() {
        // A failed request is posted as code 1 with no data.
        listener.post(1, null);
    }

    @Override
    public void onSuccess(byte[] data) {
        ReferenceList list = null;
        try {
            list = (ReferenceList) XmlParserHelper.parseXml(data, parser);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A caught parse exception leaves list null, which is posted as (2, null), the same as an
        // empty parse; otherwise (0, list).
        if (list == null) {
            listener.post(2, null);
        } else {
            listener.post(0, list);
        }
    }
}
