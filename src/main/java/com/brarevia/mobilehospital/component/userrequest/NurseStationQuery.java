/*
 * Requests the entries of one nurse station by its id and posts the parsed DepartmentList to a
 * ResultPoster. The constructor appends SESSIONID, USERNAME and NURSERSTATIONID to the base URL as
 * query parameters and starts an OctetRequestThread with no body, using this object as its
 * callback. onSuccess parses the response with a NurseStationItemParser and posts 0 or 2, and
 * onFailure posts 1.
 */
package com.brarevia.mobilehospital.component.userrequest;

import android.content.Context;
import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.catalog.DepartmentList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.xml.parser.nursing.NurseStationItemParser;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 描    述：按护士站 ID 发起请求并解析返回的 XML
 */
public final class NurseStationQuery implements BinaryResultCallback {
    /**
     * Assigned before the request thread is started, so a callback never finds it unset.
     */
    ResultPoster listener;
    /**
     * Parses the response bytes in onSuccess into a DepartmentList.
     */
    NurseStationItemParser parser = new NurseStationItemParser();

    public NurseStationQuery(ResultPoster listener, HashMap<String, String> params,
                             Context context) {
        this.listener = listener;
        // If params is null, the base URL is used as it is, without "?" or parameters.
        StringBuilder uri = new StringBuilder(ServerUrls.NS_STATION_INFO_URL);
        if (params != null) {
            uri.append("?");
            String sessionid = params.get("SESSIONID");
            // The first parameter has no "&" before it; each later one does, and every name is
            // written even when its value is empty.
            uri.append("SESSIONID").append("=")
                    .append(TextUtils.isEmpty(sessionid) ? "" : sessionid);

            String username = params.get("USERNAME");
            uri.append("&").append("USERNAME").append("=")
                    .append(TextUtils.isEmpty(username) ? "" : username);

            // The station id is looked up under "NURSERSTATIONID"; a missing value leaves the
            // parameter empty, for example "?SESSIONID=s1&USERNAME=u1&NURSERSTATIONID=".
            String juanhao = params.get("NURSERSTATIONID");
            uri.append("&").append("NURSERSTATIONID").append("=")
                    .append(TextUtils.isEmpty(juanhao) ? "" : juanhao);
        }
        // The request is sent with a null body because all inputs are in the URL.
        new OctetRequestThread(uri.toString(), this, null, context).start();
    }

    @Override
    public void onFailure() {
        // Code 1 with no payload means the request failed.
        listener.post(1, null);
    }

    @Override
    public void onSuccess(byte[] data) {
        DepartmentList list = null;
        try {
            list = (DepartmentList) XmlParserHelper.parseXml(data, parser);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A parse exception is caught and printed, leaving list null and sending (2, null); a
        // successful parse sends (0, list).
        if (list == null) {
            listener.post(2, null);
        } else {
            listener.post(0, list);
        }
    }
}
