/*
 * Queries inpatient visit information for a list of cards and posts a FeeSummary back to the
 * caller. The session id, user name and patient name come from the caller's map rather than the
 * stored session. They fill the INPATIENT_INFO_BY_ID_URL format, while the card list becomes the
 * leaf XML body. Replies arrive through onSuccess, parsed by PatientInfoParser, or through
 * onFailure. They map to code 0 with the summary, 2 when parsing gives nothing, and 1 on transport
 * failure.
 */
package com.brarevia.mobilehospital.component.a.a.payment;

import android.content.Context;

import com.brarevia.mobilehospital.bean.payment.FeeSummary;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.xml.parser.payment.PatientInfoParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 住院就诊信息
 */
public final class PatientListRequest implements BinaryResultCallback {
    PatientInfoParser parser = new PatientInfoParser();
    ResultPoster callback;
    @SuppressWarnings("rawtypes")
	public PatientListRequest(ResultPoster callback, HashMap hm, ArrayList cards, Context con) {
        this.callback = callback;
        // PATIENTNAME is cast to String and URL-encoded, so it must be a non-null String;
        // SESSIONID and USERNAME are formatted into the URL as they are.
        new OctetRequestThread(String.format(ServerUrls.INPATIENT_INFO_BY_ID_URL,
                                             hm.get("SESSIONID"),
                                             hm.get("USERNAME"), 
                                             URLEncoder.encode((String) hm.get("PATIENTNAME"))), 
                                             this, XmlBuilder.buildLeafXml(cards), con).start();
    }

    @Override
    public final void onFailure() {
        callback.post(1, null);
    }

    @Override
    public final void onSuccess(byte[] binary) {
        FeeSummary ps = null;
        try {
			// Parse exceptions are printed and swallowed here, so ps stays null and the branch
			// below posts code 2.
			ps = (FeeSummary) XmlParserHelper.parseXml(binary, parser);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        if (null == ps) {
            callback.post(2, null);
        } else {
            callback.post(0, ps);
        }
    }
}
