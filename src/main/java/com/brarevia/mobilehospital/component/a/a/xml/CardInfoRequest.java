/*
 * Looks up an inpatient's hospital history by card number with a request that has no body. The
 * constructor appends SESSIONID, USERNAME and INCARDNO from the map as query parameters to
 * INPATIENT_INFO_URL. For a null map it uses the bare URL. In both cases it passes null as the
 * body to the OctetRequestThread. The reply arrives in onSuccess, where InHospitalHistoryParser
 * produces a RecordItemList, or in onFailure. The codes posted are 0 with the list, 1 for
 * transport failure, and 2 for a failed parse.
 */
package com.brarevia.mobilehospital.component.a.a.xml;

import android.content.Context;
import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.record.RecordItemList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.xml.parser.record.InHospitalHistoryParser;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 查询住院病人的详细信息
 */
public final class CardInfoRequest implements BinaryResultCallback {
    InHospitalHistoryParser parser = new InHospitalHistoryParser();
    ResultPoster callback;
    public CardInfoRequest(ResultPoster callback, HashMap hm, Context con) {
        this.callback = callback;
        // Missing or empty values become blank parameters: a map holding only INCARDNO=123 gives
        // INPATIENT_INFO_URL?SESSIONID=&USERNAME=&INCARDNO=123. Values are appended as they are,
        // and present values must be Strings for the casts to pass.
        new OctetRequestThread(hm == null ? ServerUrls.INPATIENT_INFO_URL
        		                   : new StringBuilder(ServerUrls.INPATIENT_INFO_URL)
        		                           .append("?SESSIONID=")
        		                           .append(TextUtils.isEmpty((CharSequence) hm.get("SESSIONID")) ? "" : (String) hm.get("SESSIONID"))
        		                           .append("&USERNAME=")
        		                           .append(TextUtils.isEmpty((CharSequence) hm.get("USERNAME"))  ? "" : (String) hm.get("USERNAME"))
        		                           .append("&INCARDNO=")
        		                           .append(TextUtils.isEmpty((CharSequence) hm.get("INCARDNO"))  ? "" : (String) hm.get("INCARDNO"))
        		                           .toString(), this, null, con).start();
    }

    @Override
    public final void onFailure() {
        callback.post(1, null);
    }

    @Override
    public final void onSuccess(byte[] binary) {
        RecordItemList result = null;
        try {
			// The three checked parse exceptions are printed and swallowed, leaving result null
			// for the code-2 branch.
			result = (RecordItemList) XmlParserHelper.parseXml(binary, parser);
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
