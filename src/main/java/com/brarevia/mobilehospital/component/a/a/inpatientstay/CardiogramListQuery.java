/*
 * Fetches a list of cardiogram records for one card number within a begin and end time, and posts
 * the parsed list to a ResultPoster. The constructor formats the URL with the session id and user
 * name, builds a GETCARDIOGRAMLIST XML body from the three request fields, and starts an
 * OctetRequestThread that reports back to this object. onFailure and onSuccess turn the outcome
 * into a status code and an optional payload, so callers never receive the raw bytes.
 */
package com.brarevia.mobilehospital.component.a.a.inpatientstay;

import android.content.Context;

import com.brarevia.mobilehospital.bean.TextPair;
import com.brarevia.mobilehospital.bean.visit.detail.DetailRecordList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.xml.handler.CardiogramHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 描    述：心电列表
 */
public final class CardiogramListQuery implements BinaryResultCallback {
    /**
     * Set before the request thread starts, so a callback always finds it assigned.
     */
    ResultPoster listener;
    /**
     * Created together with the query and used only in onSuccess to turn the response bytes into a
     * DetailRecordList.
     */
    CardiogramHandler parser = new CardiogramHandler();

    /**
     * <h1>心电列表</h1><p>
     */
    public CardiogramListQuery(ResultPoster listener, HashMap<String, String> params,
                               Context context) {
        this.listener = listener;

        // The keys are read in mixed case ("SessionID", "UserName"), unlike the upper-case keys
        // used by the query-string requests; HashMap lookups are case-sensitive, so a map built
        // with the other spelling yields null here.
        String url = String.format(ServerUrls.CARDIOGRAM_LIST_URL,
                params != null ? params.get("SessionID") : null,
                params != null ? params.get("UserName") : null);

        String xml = null;
        // A null map leaves xml null, and the thread is still started with it.
        if (params != null) {
            // The pairs are added in this fixed order: begin time, end time, card number. Absent
            // keys contribute null values rather than being skipped.
            ArrayList<TextPair> temp = new ArrayList<TextPair>();
            String inBeginTime = params.get("INBEGINTIME");
            temp.add(new TextPair("INBEGINTIME", inBeginTime));
            String inEndTime = params.get("INENDTIME");
            temp.add(new TextPair("INENDTIME", inEndTime));
            String cardId = params.get("INCARDNO");
            temp.add(new TextPair("INCARDNO", cardId));
            xml = XmlBuilder.buildNodeXml("GETCARDIOGRAMLIST", temp);
        }
        OctetRequestThread thread = new OctetRequestThread(url, this, xml, context);
        thread.start();
    }

    @Override
    public void onFailure() {
        // Failure of the request is reported as code 1 with a null payload.
        listener.post(1, null);
    }

    @Override
    public void onSuccess(byte[] data) {
        DetailRecordList list = null;
        try {
            list = (DetailRecordList) XmlParserHelper
                    .parseXml(data, parser);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Any caught parse exception leaves list null, so a parse error and an empty parse result
        // both reach the listener as (2, null). Success is (0, list).
        if (list == null) {
            listener.post(2, null);
        } else {
            listener.post(0, list);
        }
    }
}
