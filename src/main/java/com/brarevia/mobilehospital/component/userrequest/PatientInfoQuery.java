/*
 * Requests information tied to a card number at a given current time and posts the parsed
 * AppointmentList to a ResultPoster. The constructor appends SESSIONID, USERNAME, INCARDNO and
 * CURRENTTIME to the base URL as query parameters and starts an OctetRequestThread with a null
 * body and this object as its callback. The response goes through a ConsultationParser, the same
 * parser type the nurse-station item request uses, and the result is posted as code 0, 1 or 2.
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
 * 描    述：以会话、用户名、卡号和当前时间为参数发起请求并解析返回的 XML
 */
public final class PatientInfoQuery implements BinaryResultCallback {
    /**
     * Set before the thread starts so that callbacks can post to it.
     */
    ResultPoster listener;
    ConsultationParser parser = new ConsultationParser();

    public PatientInfoQuery(ResultPoster listener, HashMap<String, String> params,
                            Context context) {
        this.listener = listener;
        // A null params map sends the request to the bare base URL without any query string.
        StringBuilder uri = new StringBuilder(ServerUrls.MY_JH_INFO_URL);
        if (params != null) {
            uri.append("?");
            String sessionid = params.get("SESSIONID");
            // TextUtils.isEmpty maps null and "" to an empty value, so each name is always present
            // in the URL.
            uri.append("SESSIONID").append("=")
                    .append(TextUtils.isEmpty(sessionid) ? "" : sessionid);

            String username = params.get("USERNAME");
            uri.append("&").append("USERNAME").append("=")
                    .append(TextUtils.isEmpty(username) ? "" : username);

            // The card number is read under "INCARDNO"; if it is absent, the URL carries
            // "INCARDNO=" with nothing after it.
            String xgid = params.get("INCARDNO");
            uri.append("&").append("INCARDNO").append("=")
                    .append(TextUtils.isEmpty(xgid) ? "" : xgid);

            // CURRENTTIME is passed through as given, with no formatting or encoding; for example,
            // "?SESSIONID=s1&USERNAME=u1&INCARDNO=c9&CURRENTTIME=t".
            String currenttime = params.get("CURRENTTIME");
            uri.append("&").append("CURRENTTIME").append("=")
                    .append(TextUtils.isEmpty(currenttime) ? "" : currenttime);
        }
        // A null body is sent because the query string holds every input.
        new OctetRequestThread(uri.toString(), this, null, context).start();
    }

    @Override
    public void onFailure() {
        // Code 1 with a null payload reports a request failure.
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
        // Parse errors are caught and printed, so list is null and (2, null) is posted, the same
        // as a null parse result. A parsed list goes out as (0, list).
        if (list == null) {
            listener.post(2, null);
        } else {
            listener.post(0, list);
        }
    }
}
