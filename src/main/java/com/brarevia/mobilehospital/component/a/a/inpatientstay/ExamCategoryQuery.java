/*
 * Requests one detail entry identified by a workflow id and a type, and posts the parsed
 * SummaryRecord to a ResultPoster. The constructor builds a GETULTRASONICDETAIL XML body from
 * WORKFLOWID and TYPE, sends it to the URL that is formatted with the session and user name, and
 * starts an OctetRequestThread that calls this object back. Results are posted with code 0, a
 * request failure with code 1, and an unparsable response with code 2.
 */
package com.brarevia.mobilehospital.component.a.a.inpatientstay;

import android.content.Context;

import com.brarevia.mobilehospital.bean.visit.summary.SummaryRecord;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.bean.TextPair;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.xml.handler.CheckCardHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 描    述：不带请求体发起请求并解析返回的 XML
 */
public final class ExamCategoryQuery implements BinaryResultCallback {
    /**
     * Assigned first in the constructor, before the thread that will call back into this object is
     * started.
     */
    ResultPoster listener;
    CheckCardHandler parser = new CheckCardHandler();

    /**
     * The request starts from the constructor.
     */
    public ExamCategoryQuery(ResultPoster listener, HashMap<String, String> params,
                             Context context) {
        this.listener = listener;

        // Unlike the other queries, params is read here without a null check, so callers must pass
        // a map; a null map throws NullPointerException before any request is made.
        String url = String.format(ServerUrls.ULTRASONIC_DETAIL_URL, params.get("SessionID"),
                params.get("UserName"));

        // WORKFLOWID is added first and TYPE second; missing keys become null values.
        ArrayList<TextPair> temp = new ArrayList<TextPair>();
        temp.add(new TextPair("WORKFLOWID", params.get("WORKFLOWID")));
        temp.add(new TextPair("TYPE", params.get("TYPE")));
        String xml = XmlBuilder.buildNodeXml("GETULTRASONICDETAIL", temp);
        OctetRequestThread thread = new OctetRequestThread(url, this, xml, context);
        thread.start();
    }

    @Override
    public void onFailure() {
        // Code 1 with no payload signals that the request failed.
        listener.post(1, null);
    }

    @Override
    public void onSuccess(byte[] data) {
        SummaryRecord list = null;
        try {
            list = (SummaryRecord) XmlParserHelper
                    .parseXml(data, parser);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A caught ParserConfigurationException, SAXException or IOException only prints its trace
        // and leaves list null, so it is reported as (2, null), the same as a null parse result;
        // otherwise the listener gets (0, list).
        if (list == null) {
            listener.post(2, null);
        } else {
            listener.post(0, list);
        }
    }
}
