/*
 * Fetches the detail of a single examination by its EXAMID and posts the parsed HistoryRecord to a
 * ResultPoster. The constructor formats the URL with the session id and user name, wraps EXAMID in
 * a GETIMAGINGDETAIL XML body, and starts an OctetRequestThread with this object as its callback.
 * From that point the result arrives only through onFailure or onSuccess, and each of them posts
 * one status code.
 */
package com.brarevia.mobilehospital.component.a.a.inpatientstay;

import android.content.Context;

import com.brarevia.mobilehospital.bean.TextPair;
import com.brarevia.mobilehospital.bean.visit.history.HistoryRecord;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.xml.handler.ExamReportHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 描    述：检查单个详情
 */
public final class ImagingDetailQuery implements BinaryResultCallback {
    /**
     * Must be set before thread.start() so that callbacks can post to it; the constructor keeps
     * that order.
     */
    ResultPoster listener;
    /**
     * Converts the response bytes in onSuccess; each query owns its own instance.
     */
    ExamReportHandler parser = new ExamReportHandler();

    /**
     * <h1>检查单个详情</h1><p>
     */
    public ImagingDetailQuery(ResultPoster listener, HashMap<String, String> params,
                              Context context) {
        this.listener = listener;

        // With a null map, String.format receives null for both the session id and the user name
        // instead of throwing.
        String url = String.format(ServerUrls.IMAGING_DETAIL_URL,
                params != null ? params.get("SessionID") : null,
                params != null ? params.get("UserName") : null);

        // xml remains null when params is null, and the request is then started with no body.
        String xml = null;
        if (params != null) {
            ArrayList<TextPair> temp = new ArrayList<TextPair>();
            // A missing EXAMID yields null, which is still wrapped in the pair.
            String id = params.get("EXAMID");
            temp.add(new TextPair("EXAMID", id));
            xml = XmlBuilder.buildNodeXml("GETIMAGINGDETAIL", temp);
        }
        OctetRequestThread thread = new OctetRequestThread(url, this, xml, context);
        thread.start();
    }

    @Override
    public void onFailure() {
        // Posts code 1 with a null payload when the request fails.
        listener.post(1, null);
    }

    @Override
    public void onSuccess(byte[] data) {
        HistoryRecord list = null;
        try {
            list = (HistoryRecord) XmlParserHelper
                    .parseXml(data, parser);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A null list covers both a caught parse exception and a handler that produced nothing;
        // for example, truncated bytes can throw SAXException or IOException, which leads to (2,
        // null). A parsed record goes out as (0, list).
        if (list == null) {
            listener.post(2, null);
        } else {
            listener.post(0, list);
        }
    }
}
