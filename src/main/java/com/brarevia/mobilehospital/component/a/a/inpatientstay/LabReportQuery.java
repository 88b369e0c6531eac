/*
 * Requests the detail of one lab report and posts the parsed LabReport to a ResultPoster. Unlike
 * the XML-body queries, the constructor puts every value into the URL's query string and starts an
 * OctetRequestThread with a null body, using this object as its callback. onSuccess parses the
 * response bytes and maps the outcome to code 0 or 2, and onFailure reports code 1.
 */
package com.brarevia.mobilehospital.component.a.a.inpatientstay;

import android.content.Context;
import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.visit.LabReport;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.xml.handler.LabReportHandler;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 描    述：按接收日期、分组号、检验类型号和样本号请求报告详情
 */
public final class LabReportQuery implements BinaryResultCallback {
    /**
     * Set before the request starts, so any callback can post to it.
     */
    ResultPoster listener;
    LabReportHandler parser = new LabReportHandler();

    public LabReportQuery(ResultPoster listener, HashMap<String, String> params,
                          Context context) {
        this.listener = listener;
        // Starts from the bare base URL; when params is null, nothing is appended, not even "?",
        // and the request goes to the base URL unchanged.
        StringBuilder uri = new StringBuilder(ServerUrls.SEARCH_REPORT_DETAIL_URL);
        if (params != null) {
            uri.append("?");
            // The keys here are upper case ("SESSIONID", "USERNAME"), unlike the mixed-case keys
            // used by the formatted-URL queries.
            String sessionid = params.get("SESSIONID");
            // TextUtils.isEmpty treats null and "" alike, so a missing key still produces
            // "SESSIONID=" rather than the text "null".
            uri.append("SESSIONID").append("=")
                    .append(TextUtils.isEmpty(sessionid) ? "" : sessionid);

            String username = params.get("USERNAME");
            // Every later field is prefixed with "&", and all six names are always written,
            // whether or not they have values. For example, SESSIONID "s1" alone gives
            // "?SESSIONID=s1&USERNAME=&RECEIVEDATE=&SECTIONNO=&TESTTYPENO=&SAMPLENO=". Values are
            // appended as given, without URL encoding.
            uri.append("&").append("USERNAME").append("=")
                    .append(TextUtils.isEmpty(username) ? "" : username);

            String receiveDate = params.get("RECEIVEDATE");
            uri.append("&").append("RECEIVEDATE").append("=")
                    .append(TextUtils.isEmpty(receiveDate) ? "" : receiveDate);

            String sectionNo = params.get("SECTIONNO");
            uri.append("&").append("SECTIONNO").append("=")
                    .append(TextUtils.isEmpty(sectionNo) ? "" : sectionNo);

            String testTypeNo = params.get("TESTTYPENO");
            uri.append("&").append("TESTTYPENO").append("=")
                    .append(TextUtils.isEmpty(testTypeNo) ? "" : testTypeNo);

            String sampleNo = params.get("SAMPLENO");
            uri.append("&").append("SAMPLENO").append("=")
                    .append(TextUtils.isEmpty(sampleNo) ? "" : sampleNo);

        }
        // All inputs travel in the URL, so the body is null.
        new OctetRequestThread(uri.toString(), this, null, context).start();
    }

    @Override
    public void onFailure() {
        // Code 1 with a null payload signals a failed request.
        listener.post(1, null);
    }

    @Override
    public void onSuccess(byte[] data) {
        LabReport list = null;
        try {
            list = (LabReport) XmlParserHelper
                    .parseXml(data, parser);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A caught parse exception leaves list null, which is reported as (2, null), the same as a
        // parse that returned nothing; a parsed report is (0, list).
        if (list == null) {
            listener.post(2, null);
        } else {
            listener.post(0, list);
        }
    }
}
