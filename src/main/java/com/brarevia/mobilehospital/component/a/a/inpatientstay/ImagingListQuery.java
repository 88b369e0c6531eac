/*
 * Requests the list of examinations for a card number between a begin time and an end time, and
 * posts the parsed HistoryRecordList to a ResultPoster. The constructor fills the URL with the
 * session id and user name, builds a GETIMAGINGLIST XML body from three fields, and starts an
 * OctetRequestThread that calls this object back. onSuccess parses the bytes and onFailure does
 * not; both report through the same listener with codes 0, 1 or 2.
 */
package com.brarevia.mobilehospital.component.a.a.inpatientstay;

import android.content.Context;

import com.brarevia.mobilehospital.bean.TextPair;
import com.brarevia.mobilehospital.bean.visit.history.HistoryRecordList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.xml.handler.ImagingHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 描    述：检查列表
 */
public final class ImagingListQuery implements BinaryResultCallback {
    /**
     * Assigned before the request thread starts, so it is never null when a callback runs.
     */
    ResultPoster listener;
    ImagingHandler parser = new ImagingHandler();

    /**
     * <h1>检查列表</h1><p>
     */
    public ImagingListQuery(ResultPoster listener, HashMap<String, String> params,
                            Context context) {
        this.listener = listener;

        // Reads "SessionID" and "UserName" in this exact case; other spellings produce null
        // arguments to String.format.
        String url = String.format(ServerUrls.IMAGING_LIST_URL,
                params != null ? params.get("SessionID") : null,
                params != null ? params.get("UserName") : null);

        String xml = null;
        // Without params, no body is built and a null xml is passed to the thread.
        if (params != null) {
            // Begin time, end time and card number are appended in that order; a key that is
            // absent still adds a pair with a null value.
            ArrayList<TextPair> temp = new ArrayList<TextPair>();
            String inBeginTime = params.get("INBEGINTIME");
            temp.add(new TextPair("INBEGINTIME", inBeginTime));
            String inEndTime = params.get("INENDTIME");
            temp.add(new TextPair("INENDTIME", inEndTime));
            String cardId = params.get("INCARDNO");
            temp.add(new TextPair("INCARDNO", cardId));
            xml = XmlBuilder.buildNodeXml("GETIMAGINGLIST", temp);
        }
        OctetRequestThread thread = new OctetRequestThread(url, this, xml, context);
        thread.start();
    }

    @Override
    public void onFailure() {
        // A failed request is reported as code 1 and carries no data.
        listener.post(1, null);
    }

    @Override
    public void onSuccess(byte[] data) {
        HistoryRecordList list = null;
        try {
            list = (HistoryRecordList) XmlParserHelper
                    .parseXml(data, parser);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Exceptions from parsing are caught and printed, leaving list null, so the listener
        // cannot tell a parse error from an empty parse: both arrive as (2, null). Otherwise (0,
        // list).
        if (list == null) {
            listener.post(2, null);
        } else {
            listener.post(0, list);
        }
    }
}
