/*
 * Sends a caller-supplied parameter map to the bill-items save URL and reports the parsed reply.
 * The constructor puts the stored user's session id, user name and URL-encoded real name into the
 * SAVE_BILL_ITEMS_INFO_URL format and wraps the map as root XML. It then starts an
 * OctetRequestThread that answers through onSuccess or onFailure. A reply that
 * PaymentReceiptParser turns into a PrescriptionInfo is posted with code 0; transport failure
 * posts 1 and an unparseable reply posts 2.
 */
package com.brarevia.mobilehospital.component.a.a.payment;

import android.content.Context;

import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.payment.PrescriptionInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.xml.parser.payment.PaymentReceiptParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class MedicalRecordRequest implements BinaryResultCallback {
    PaymentReceiptParser parser = new PaymentReceiptParser();
    ResultPoster callback;

    @SuppressWarnings("rawtypes")
	public MedicalRecordRequest(Context con, HashMap hm, ResultPoster callback) {
        this.callback = callback;
        UserInfo userInfo = UserSession.loadUserInfo(con);
        // The thread is started last, after callback is set, because it may report back at any
        // time once running.
        new OctetRequestThread(String.format(ServerUrls.SAVE_BILL_ITEMS_INFO_URL,
                                             userInfo.sessionId, userInfo.userName,
                                             URLEncoder.encode(userInfo.realName)), this, XmlBuilder.buildRootXml(hm), con).start();
    }

    @Override
    public final void onFailure() {
        callback.post(1, null);
    }

    @Override
    public final void onSuccess(byte[] binary) {
        PrescriptionInfo result = null;
        try {
			// A checked parse exception is printed and swallowed, leaving result null, so the null
			// check below reports code 2.
			result = (PrescriptionInfo) XmlParserHelper.parseXml(binary, parser);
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
