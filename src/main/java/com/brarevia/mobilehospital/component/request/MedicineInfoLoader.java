/*
 * Searches medicines by name and reports the parsed list through a ResultPoster. The constructor
 * puts the MedicineName entry, URL-encoded, into the query string, and sends the request with no
 * body. With a null map it requests the bare list URL. onSuccess posts code 0 with the result cast
 * to QueueInfo, or code 2 when parsing throws or returns null. onFailure posts code 1.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.QueueInfo;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.parser.MedicineListParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class MedicineInfoLoader implements BinaryResultCallback {
    ResultPoster callback;
    MedicineListParser parser = new MedicineListParser();

    public MedicineInfoLoader(ResultPoster resultPoster, HashMap<String, String> hashMap,
            Context context) {
        this.callback = resultPoster;
        // The body argument is null, so the request carries no body and everything goes in the
        // URL.
        new OctetRequestThread(buildUrl(hashMap), this, null, context).start();
    }

    /**
     * Builds the request URL. For MedicineName "a b" it gives MEDICINE_LIST_BY_NAME_URL followed
     * by "?medicineName=a+b", because URLEncoder turns spaces into plus signs.
     */
    private static String buildUrl(HashMap<String, String> hashMap) {
        if(hashMap != null){
            StringBuilder sb = new StringBuilder(ServerUrls.MEDICINE_LIST_BY_NAME_URL);
            sb.append("?medicineName=");
            try {
                // If the encoding step throws, the exception is printed and the URL ends at
                // "?medicineName=" with an empty value.
                sb.append(URLEncoder.encode(hashMap.get("MedicineName"), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return sb.toString();
        } else {
            return ServerUrls.MEDICINE_LIST_BY_NAME_URL;
        }
    }

    @Override
    public final void onFailure() {
        this.callback.post(1,  null);
    }

    @Override
    public final void onSuccess(byte[] bArr) {
        QueueInfo queueInfo;
        // Parse exceptions are printed and become null, so every failed parse is reported as code
        // 2.
        try {
            queueInfo = (QueueInfo) XmlParserHelper.parseXml(bArr, this.parser);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            queueInfo = null;
        } catch (SAXException e2) {
            e2.printStackTrace();
            queueInfo = null;
        } catch (IOException e3) {
            e3.printStackTrace();
            queueInfo = null;
        }
        if (queueInfo == null) {
            this.callback.post(2,  null);
        } else {
            this.callback.post(0, queueInfo);
        }
    }
}
