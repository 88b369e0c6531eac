/*
 * Lists outpatient visit records for a card over a date range. The constructor turns the map's
 * SESSIONID, USERNAME, INBEGINDATE, INENDDATE and INCARDNO into query parameters on MZ_LIST_URL.
 * It uses the bare URL when the map is null. It then starts an OctetRequestThread with no body.
 * The reply comes back through onSuccess, where OutpatientItemParser builds a RecordEntryList, or
 * through onFailure. The ResultPoster gets code 0 with the list, 1 on transport failure, and 2
 * when parsing throws or returns null.
 */
package com.brarevia.mobilehospital.component.a.a.xml;

import android.content.Context;
import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.record.RecordEntryList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.xml.parser.record.OutpatientItemParser;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 查看某段时间内所有门诊就诊记录
 */
public final class DateRangeRequest implements BinaryResultCallback {
    /**
     * A parser instance per request, used only in onSuccess.
     */
    OutpatientItemParser parser = new OutpatientItemParser();
    ResultPoster callback;
    public DateRangeRequest(ResultPoster callback, HashMap hm, Context con) {
        this.callback = callback;
        // Parameters always appear in this fixed order, each blank when its key is missing or
        // empty: a map with only INBEGINDATE=d1 and INENDDATE=d2 gives
        // ?SESSIONID=&USERNAME=&INBEGINDATE=d1&INENDDATE=d2&INCARDNO=. Dates go out exactly as the
        // caller formatted them, with no checking or encoding here.
        new OctetRequestThread(hm == null ? ServerUrls.MZ_LIST_URL
        		                   : new StringBuilder(ServerUrls.MZ_LIST_URL)
        		                           .append("?SESSIONID=")
        		                           .append(TextUtils.isEmpty((CharSequence) hm.get("SESSIONID")   ) ? ""   : (String) hm.get("SESSIONID"))
        		                           .append("&USERNAME=")
        		                           .append(TextUtils.isEmpty((CharSequence) hm.get("USERNAME")    ) ? ""   : (String) hm.get("USERNAME"))
        		                           .append("&INBEGINDATE=")
        		                           .append(TextUtils.isEmpty((CharSequence) hm.get("INBEGINDATE") ) ? ""   : (String) hm.get("INBEGINDATE")) //开始日期
        		                           .append("&INENDDATE=")
        		                           .append(TextUtils.isEmpty((CharSequence) hm.get("INENDDATE")   ) ? ""   : (String) hm.get("INENDDATE")  ) //结束日期
        		                           .append("&INCARDNO=")
        		                           .append(TextUtils.isEmpty((CharSequence) hm.get("INCARDNO")    ) ? ""   : (String) hm.get("INCARDNO")   )
        		                           .toString(), this, null, con).start();
    }

    @Override
    public final void onFailure() {
        callback.post(1, null);
    }

    @Override
    public final void onSuccess(byte[] binary) {
        RecordEntryList result = null;
        try {
			// Each checked parse exception is printed and swallowed, so result stays null and the
			// code-2 branch runs.
			result = (RecordEntryList) XmlParserHelper.parseXml(binary, parser);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        // Code 2 covers both a parse exception and a parser that returns null; the caller cannot
        // tell them apart.
        if (null == result) {
            callback.post(2, null);
        } else {
            callback.post(0, result);
        }
    }
}
