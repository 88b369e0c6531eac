/*
 * Loads card details for the signed-in user and reports them through a ResultPoster. The
 * constructor reads the saved session through UserSession and puts its session id and user name
 * into the CARD_INFO_URL format string. It sends the caller's map as the XML body and registers
 * this object as the request thread's callback. A reply parsed into a CardInfo posts code 0, a
 * parse that throws or returns null posts code 2, and onFailure posts code 1.
 */
package com.brarevia.mobilehospital.component.remote.task;

import android.content.Context;

import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.card.CardInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.parser.card.PatientInfoParser;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class HealthCardLoader implements BinaryResultCallback {
    ResultPoster callback;
    /**
     * Turns the reply bytes into a CardInfo.
     */
    PatientInfoParser parser = new PatientInfoParser();

    public HealthCardLoader(Context context, HashMap<String, String> hashMap
            , ResultPoster resultPoster) {
        this.callback = resultPoster;
        // Depends on session data already saved for this context. The values read here, not values
        // from the map, identify the user in the URL.
        UserInfo userInfo = UserSession.loadUserInfo(context);
        // The URL takes session id and user name from the stored session in that order; the map is
        // sent as the XML body under a root element.
        new OctetRequestThread(String.format(ServerUrls.CARD_INFO_URL, userInfo.sessionId, userInfo.userName), this, XmlBuilder.buildRootXml(hashMap), context).start();
    }

    @Override
    public final void onFailure() {
        // No payload goes with code 1, so receivers must not expect data with it.
        this.callback.post(1, null);
    }

    @Override
    public final void onSuccess(byte[] rawData) {
        CardInfo cardInfo;
        // Parse exceptions are printed and treated like a null result, so the caller only sees
        // code 2 for any unusable reply.
        try {
            cardInfo = (CardInfo) XmlParserHelper.parseXml(rawData, this.parser);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            cardInfo = null;
        } catch (SAXException e2) {
            e2.printStackTrace();
            cardInfo = null;
        } catch (IOException e3) {
            e3.printStackTrace();
            cardInfo = null;
        }
        if (cardInfo != null) {
            this.callback.post(0, cardInfo);
        } else {
            this.callback.post(2, null);
        }
    }
}
