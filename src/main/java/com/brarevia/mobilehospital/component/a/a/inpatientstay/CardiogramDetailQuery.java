/*
 * Requests one cardiogram detail record and hands the parsed result to a ResultPoster. The
 * constructor puts the session and user name into the URL, wraps the PACEID in a
 * GETCARDIOGRAMDETAIL XML body, and starts an OctetRequestThread with this object as its
 * BinaryResultCallback, so the request begins as soon as the object is created. The outcome comes
 * back through onFailure or onSuccess, and each of them posts exactly one status code, 1, 2 or 0,
 * to the listener.
 */
package com.brarevia.mobilehospital.component.a.a.inpatientstay;

import android.content.Context;

import com.brarevia.mobilehospital.bean.TextPair;
import com.brarevia.mobilehospital.bean.visit.detail.DetailRecord;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.xml.handler.DiagnosisReportHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 描    述：心电单个详情
 */
public final class CardiogramDetailQuery implements BinaryResultCallback {
    /**
     * Receives every outcome; it is assigned before the thread is started, so it is already set by
     * the time a callback can arrive.
     */
    ResultPoster listener;
    DiagnosisReportHandler parser = new DiagnosisReportHandler();

    /**
     * <h1>心电单个详情</h1><p>
     */
    public CardiogramDetailQuery(ResultPoster listener, HashMap<String, String> params,
                                 Context context) {
        this.listener = listener;

        // The session id fills the first placeholder and the user name the second; with a null map
        // both arguments are null instead of the call throwing.
        String url = String.format(ServerUrls.CARDIOGRAM_DETAIL_URL,
                params != null ? params.get("SessionID") : null,
                params != null ? params.get("UserName") : null);

        String xml = null;
        // When params is null, no body is built and the thread is given a null xml.
        if (params != null) {
            ArrayList<TextPair> temp = new ArrayList<TextPair>();
            // A missing PACEID key gives a null value, and that null is still added as a pair.
            String id = params.get("PACEID");
            temp.add(new TextPair("PACEID", id));
            xml = XmlBuilder.buildNodeXml("GETCARDIOGRAMDETAIL", temp);
        }
        OctetRequestThread thread = new OctetRequestThread(url, this, xml, context);
        thread.start();
    }

    @Override
    public void onFailure() {
        // Code 1 means the request itself failed; no data comes with it.
        listener.post(1, null);
    }

    @Override
    public void onSuccess(byte[] data) {
        DetailRecord list = null;
        try {
            list = (DetailRecord) XmlParserHelper
                    .parseXml(data, parser);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // list stays null both when one of the three parse exceptions is caught and when the
        // handler yields null, so both cases collapse into code 2; for example, malformed bytes
        // raise SAXException, the trace is printed and the listener gets (2, null). Code 0 carries
        // the DetailRecord.
        if (list == null) {
            listener.post(2, null);
        } else {
            listener.post(0, list);
        }
    }
}
