/*
 * Fetches the fee batch for an inpatient. The constructor fills a parameter map from the patient
 * number, card number and patient id plus fixed values. It fills the PATIENT_INFO_URL format from
 * the stored user session and sends the map as root XML on an OctetRequestThread. The reply comes
 * back through onSuccess, where FeeItemParser turns it into a FeeBatch, or through onFailure. The
 * ResultPoster gets 0 with the batch, 1 on transport failure, or 2 when parsing fails or yields
 * null.
 */
package com.brarevia.mobilehospital.component.a.a.payment;

import android.content.Context;

import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.payment.FeeBatch;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.xml.parser.payment.FeeItemParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class InPatientRecordRequest implements BinaryResultCallback {
    FeeItemParser parser = new FeeItemParser();
    ResultPoster callback;
    public InPatientRecordRequest(Context con, String patientNo, String cardNo, String patientId, ResultPoster callback) {
        this.callback = callback;
        HashMap hm = new HashMap();
        hm.put("INPRENO", patientNo);
        hm.put("INCARDNO", cardNo);
        hm.put("INPATIENTID", patientId);
        // These three entries are fixed for every request and never come from the caller.
        hm.put("INSPECIALKINDDESC","01");
        hm.put("MACHINELOCATION", "ZSSB");
        hm.put("CardNoType", "C0514A"); //卡类型
        
        // The stored user's session id, user name and URL-encoded real name fill the placeholders
        // of PATIENT_INFO_URL in that order.
        UserInfo userInfo = UserSession.loadUserInfo(con);
        new OctetRequestThread(String.format(ServerUrls.PATIENT_INFO_URL, userInfo.sessionId, userInfo.userName,
                                           URLEncoder.encode(userInfo.realName)), this, XmlBuilder.buildRootXml(hm), con).start();
    }

    @Override
    public final void onFailure() {
        callback.post(1, null);
    }

    @Override
    public final void onSuccess(byte[] binary) {
        FeeBatch result = null;
        try {
			// Only the three checked parse exceptions are caught; each is printed and leaves
			// result null, so the caller gets code 2.
			result = (FeeBatch) XmlParserHelper.parseXml(binary, parser);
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
