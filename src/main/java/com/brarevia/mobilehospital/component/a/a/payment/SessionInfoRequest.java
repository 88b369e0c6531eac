/*
 * Requests registration records and posts them to the caller as a FeeHistory. With a null map the
 * constructor calls PRENOS_INFO_URL bare and sends no body. Otherwise it appends SESSIONID and
 * USERNAME query parameters, each empty when missing, and sends the whole map as root XML. The
 * OctetRequestThread reports back through onSuccess, where RegistrationParser builds the result,
 * or through onFailure. Codes are 0 with the result, 1 on transport failure, and 2 when parsing
 * gives nothing.
 */
package com.brarevia.mobilehospital.component.a.a.payment;

import android.content.Context;
import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.payment.FeeHistory;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.xml.parser.payment.RegistrationParser;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class SessionInfoRequest implements BinaryResultCallback {
    RegistrationParser parser = new RegistrationParser();
    ResultPoster callback;
    public SessionInfoRequest(ResultPoster callback, HashMap hm, Context con) {
        this.callback = callback;
        // Values are appended as they are, with no encoding: SESSIONID abc and USERNAME u1 give
        // PRENOS_INFO_URL?SESSIONID=abc&USERNAME=u1, and a null or empty value leaves its
        // parameter blank. Both values must be Strings for the CharSequence and String casts to
        // pass.
        new OctetRequestThread(hm == null ? ServerUrls.PRENOS_INFO_URL
        		                   : new StringBuilder(ServerUrls.PRENOS_INFO_URL)
        		                           .append("?SESSIONID=")
        		                           .append(TextUtils.isEmpty((CharSequence) hm.get("SESSIONID")) ? "" : (String) hm.get("SESSIONID"))
        		                           .append("&USERNAME=")
        		                           .append(TextUtils.isEmpty((CharSequence) hm.get("USERNAME")) ? "" : (String) hm.get("USERNAME"))
        		                           .toString(), this,
        		                           hm == null ? null : XmlBuilder.buildRootXml(hm) , con).start();

    }

    @Override
    public final void onFailure() {
        callback.post(1, null);
    }

    @Override
    public final void onSuccess(byte[] binary) {
        FeeHistory result = null;
        try {
			// Checked parse exceptions are printed and swallowed, so result stays null and code 2
			// is posted.
			result = (FeeHistory) XmlParserHelper.parseXml(binary, parser);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        if (null == result) {
            callback.post(2, null);
        } else {
            callback.post(0, result);
        }
    }
}
