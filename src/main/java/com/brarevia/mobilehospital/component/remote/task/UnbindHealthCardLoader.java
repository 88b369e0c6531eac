/*
 * Sends an unbind-health-card request and reports the server's result record through a
 * ResultPoster. The constructor builds the XML body from two fixed map entries, UserName and
 * SessionID, and ignores every other key. With a null map it sends no body at all. The reply is
 * parsed into a BaseRecord and posted with code 0. A parse that throws or returns null posts code
 * 2, and onFailure posts code 1.
 */
package com.brarevia.mobilehospital.component.remote.task;

import android.content.Context;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.TextPair;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.parser.ResultCodeHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class UnbindHealthCardLoader implements BinaryResultCallback {
    ResultPoster callback;
    ResultCodeHandler parser = new ResultCodeHandler();

    public UnbindHealthCardLoader(ResultPoster resultPoster,
            HashMap<String, String> hashMap,
            Context context) {
        this.callback = resultPoster;

        // Set in both branches below, so it is always assigned before the request is started.
        String body;
        String url = ServerUrls.UNBIND_HEALTH_CARD_URL;
        if(hashMap != null) {
            // Only these two keys are copied, in this order, so other entries in the map never
            // reach the body. A missing key gives a TextPair whose value is null.
            ArrayList<TextPair> arrayList = new ArrayList<TextPair>();

            String str = hashMap.get("UserName");
            arrayList.add(new TextPair("UserName", str));

            str = hashMap.get("SessionID");
            arrayList.add(new TextPair("SessionID", str));
            // The body uses an explicit list of name/value nodes rather than the whole map.
            body = XmlBuilder.buildNodeXml("UnbindHealthCard", arrayList);
        } else {
            body = null;
        }

        // The URL has no query string, so the credentials travel only in the body, or not at all
        // when the map is null.
        new OctetRequestThread(url, this, body, context).start();
    }

    @Override
    public final void onFailure() {
        this.callback.post(1,  null);
    }

    @Override
    public final void onSuccess(byte[] rawData) {
        BaseRecord baseRecord;
        // Checked parse exceptions are printed and leave baseRecord null, which selects code 2
        // below.
        try {
            baseRecord = XmlParserHelper.parseXml(rawData, this.parser);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            baseRecord = null;
        } catch (SAXException e) {
            e.printStackTrace();
            baseRecord = null;
        } catch (IOException e) {
            e.printStackTrace();
            baseRecord = null;
        }
        if (baseRecord == null) {
            this.callback.post(2,  null);
        } else {
            this.callback.post(0,  baseRecord);
        }
    }
}
