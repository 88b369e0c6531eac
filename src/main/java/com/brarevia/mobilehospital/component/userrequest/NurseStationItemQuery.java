/*
 * Requests the data for one nurse-station item by its id and posts the parsed AppointmentList to a
 * ResultPoster. The constructor appends the session, user name and item id to the base URL as
 * query parameters, then starts an OctetRequestThread with a null body that calls this object
 * back. onSuccess runs the bytes through a ConsultationParser and posts code 0 or 2, while
 * onFailure posts code 1.
 */
package com.brarevia.mobilehospital.component.userrequest;

import android.content.Context;
import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.catalog.AppointmentList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.xml.parser.nursing.ConsultationParser;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 描    述：按护士站条目 ID 发起请求并解析返回的 XML
 */
public final class NurseStationItemQuery implements BinaryResultCallback {
    /**
     * Set before the thread is started, so every callback has a target.
     */
    ResultPoster listener;
    ConsultationParser parser = new ConsultationParser();

    public NurseStationItemQuery(ResultPoster listener, HashMap<String, String> params,
                                 Context context) {
        this.listener = listener;
        // With a null params map, the request goes to the base URL with no "?" and no parameters.
        StringBuilder uri = new StringBuilder(ServerUrls.NS_STATION_ITEM_INFO_URL);
        if (params != null) {
            uri.append("?");
            String sessionid = params.get("SESSIONID");
            // A null or empty session id still writes "SESSIONID=", because TextUtils.isEmpty
            // covers both cases.
            uri.append("SESSIONID").append("=")
                    .append(TextUtils.isEmpty(sessionid) ? "" : sessionid);

            String username = params.get("USERNAME");
            uri.append("&").append("USERNAME").append("=")
                    .append(TextUtils.isEmpty(username) ? "" : username);

            // The key is spelled "NURSERSTATIONITEMID" both when read from the map and in the URL;
            // a map keyed any other way leaves the value empty, as in
            // "...&USERNAME=u1&NURSERSTATIONITEMID=". Values are appended without encoding.
            String nserstationItemid = params.get("NURSERSTATIONITEMID");
            uri.append("&").append("NURSERSTATIONITEMID").append("=")
                    .append(TextUtils.isEmpty(nserstationItemid) ? "" : nserstationItemid);
        }
        // Every value is carried in the query string, so no body is sent.
        new OctetRequestThread(uri.toString(), this, null, context).start();
    }

    @Override
    public void onFailure() {
        // A failed request is reported as code 1 with a null payload.
        listener.post(1, null);
    }

    @Override
    public void onSuccess(byte[] data) {
        AppointmentList list = null;
        try {
            list = (AppointmentList) XmlParserHelper.parseXml(data, parser);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A caught ParserConfigurationException, SAXException or IOException leaves list null,
        // which is posted as (2, null), exactly like an empty parse. A parsed list is (0, list).
        if (list == null) {
            listener.post(2, null);
        } else {
            listener.post(0, list);
        }
    }
}
