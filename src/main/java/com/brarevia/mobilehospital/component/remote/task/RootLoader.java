/*
 * Looks up payment details for a patient and reports them through a ResultPoster. The constructor
 * moves userName and sessionID out of the caller's map into the query string and sends the
 * remaining entries as an XML body named Root. The request thread then calls back into this
 * object. Code 0 carries the parsed PaymentInfo, code 2 means the reply could not be parsed into
 * one, and code 1 comes from onFailure.
 */
package com.brarevia.mobilehospital.component.remote.task;

import android.content.Context;

import com.brarevia.mobilehospital.bean.card.PaymentInfo;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.parser.card.CardDetailParser;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class RootLoader implements BinaryResultCallback {
    ResultPoster callback;
    CardDetailParser parser = new CardDetailParser();

    public RootLoader(ResultPoster resultPoster,
            HashMap<String, String> params, Context context) {

        this.callback = resultPoster;

        // Both values are read before the removals below. A missing key gives null, which is
        // appended as the text "null".
        String str = (String)params.get("userName");
        String str2 = (String)params.get("sessionID");

        // Removing the keys changes the caller's map, so a reused map no longer holds these two
        // entries. Removing them keeps the credentials out of the XML body.
        params.remove("userName");
        params.remove("sessionID");

        // The query order is USERNAME then SESSIONID. For example, u1 and s1 give
        // PATIENT_BY_IDENTIFY_URL followed by "?USERNAME=u1&SESSIONID=s1", with no URL encoding.
        new OctetRequestThread(
                    new StringBuilder(String.valueOf(ServerUrls.PATIENT_BY_IDENTIFY_URL))
                    .append("?USERNAME=").append(str)
                    .append("&SESSIONID=").append(str2).toString()
                    , this
                    , XmlBuilder.buildMapXml("Root",  params)
                    , context).start();
    }

    @Override
    public final void onFailure() {
        this.callback.post(1,  null);
    }

    @Override
    public final void onSuccess(byte[] bArr) {
        PaymentInfo paymentInfo;
        // Each checked parse exception is printed and leaves paymentInfo null, which leads to code
        // 2.
        try {
            paymentInfo = (PaymentInfo)XmlParserHelper.parseXml(bArr, this.parser);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            paymentInfo = null;
        } catch (SAXException e2) {
            e2.printStackTrace();
            paymentInfo = null;
        } catch (IOException e3) {
            e3.printStackTrace();
            paymentInfo = null;
        }
        if (paymentInfo != null) {
            this.callback.post(0, paymentInfo);
        } else {
            this.callback.post(2,  null);
        }
    }
}
