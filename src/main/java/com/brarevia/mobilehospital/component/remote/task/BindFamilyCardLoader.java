/*
 * Sends a bind-family-card request and reports the server's result record through a ResultPoster.
 * The constructor wraps the caller's map in an XML body named BindFamilyCard, posts it to a fixed
 * URL with no query string, and registers this object as the request thread's callback. The
 * outcome is code 0 with the parsed BaseRecord, code 1 from onFailure, or code 2 when parsing
 * throws or yields null.
 */
package com.brarevia.mobilehospital.component.remote.task;

import android.content.Context;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.parser.ResultCodeHandler;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class BindFamilyCardLoader implements BinaryResultCallback {
    ResultPoster callback;
    /**
     * Parses the reply into a BaseRecord. The result needs no cast before it is posted.
     */
    ResultCodeHandler parser = new ResultCodeHandler();

    public BindFamilyCardLoader(ResultPoster resultPoster, HashMap<String, String> hashMap,
            Context context) {
        this.callback = resultPoster;
        // Every entry of the map goes into the body, so the caller decides which fields are sent.
        new OctetRequestThread(ServerUrls.BIND_FAMILY_HEALTH_CARD_URL, this, XmlBuilder.buildMapXml("BindFamilyCard", hashMap), context).start();
    }

    @Override
    public final void onFailure() {
        this.callback.post(1,  null);
    }

    @Override
    public final void onSuccess(byte[] bArr) {
        BaseRecord baseRecord;
        // The checked parse exceptions are printed and turned into null, so the branch below only
        // has to test for null.
        try {
            baseRecord = XmlParserHelper.parseXml(bArr, this.parser);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            baseRecord = null;
        } catch (SAXException e2) {
            e2.printStackTrace();
            baseRecord = null;
        } catch (IOException e3) {
            e3.printStackTrace();
            baseRecord = null;
        }
        if (baseRecord != null) {
            this.callback.post(0, baseRecord);
        } else {
            this.callback.post(2,  null);
        }
    }
}
