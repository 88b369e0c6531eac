/*
 * Searches for card and contact details by name and type, and reports a ContactInfo through a
 * ResultPoster. The constructor takes TYPE out of the caller's map and reads the saved session. It
 * fills the CTZN_CARD_INFO_URL format string, then sends the remaining map entries, NAME included,
 * as an XML body. onSuccess posts code 0 with the parsed ContactInfo, or code 2 when parsing
 * throws or returns null. onFailure posts code 1.
 */
package com.brarevia.mobilehospital.component.remote.task;

import android.content.Context;

import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.card.ContactInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.parser.card.OutpatientCardParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class SearchLoader implements BinaryResultCallback {
    ResultPoster callback;
    OutpatientCardParser parser = new OutpatientCardParser();

    public SearchLoader(Context context, HashMap<String, String> hashMap,
            ResultPoster resultPoster) {
        this.callback = resultPoster;

        // TYPE is read and then removed from the caller's map, so it travels only in the URL and
        // the caller's map loses that entry.
        String type = hashMap.get("TYPE");
        hashMap.remove("TYPE");

        // Any exception here, such as one raised while loading the session or encoding NAME, is
        // printed, and then no request thread is started. In that case neither onFailure nor
        // onSuccess runs and the poster receives nothing.
        try {
            UserInfo userInfo = UserSession.loadUserInfo(context);
            // NAME is URL-encoded as UTF-8 for the query and also stays in the XML body; the
            // format order is session, user, name, type.
            new OctetRequestThread(String.format(ServerUrls.CTZN_CARD_INFO_URL, userInfo.sessionId, userInfo.userName, URLEncoder.encode(hashMap.get("NAME"), "utf-8"), type), this, XmlBuilder.buildRootXml(hashMap), context).start();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onFailure() {
        this.callback.post(1, null);
    }

    @Override
    public final void onSuccess(byte[] rawData) {
        ContactInfo contactInfo;
        // Checked parse exceptions are printed and turned into null, so every unusable reply ends
        // in code 2.
        try {
            contactInfo = (ContactInfo) XmlParserHelper.parseXml(rawData, this.parser);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            contactInfo = null;
        } catch (SAXException e) {
            e.printStackTrace();
            contactInfo = null;
        } catch (IOException e2) {
            e2.printStackTrace();
            contactInfo = null;
        }
        if (contactInfo != null) {
            this.callback.post(0, contactInfo);
        } else {
            this.callback.post(2, null);
        }
    }
}
