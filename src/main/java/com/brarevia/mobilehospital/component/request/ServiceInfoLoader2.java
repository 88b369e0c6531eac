/*
 * Fetches a fixed disease category list and reports it through a ResultPoster. The constructor
 * starts an OctetRequestThread on DISEASE_CATEGORY_LIST_URL_2 with no body and no parameters, with
 * this object as the callback. onSuccess parses the reply and posts code 0 with the result cast to
 * RegisterList, or code 2 when parsing throws or returns null. onFailure posts code 1.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.RegisterList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.parser.DiseaseCategoryListHandler;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class ServiceInfoLoader2 implements BinaryResultCallback {
    ResultPoster callback;
    DiseaseCategoryListHandler parser = new DiseaseCategoryListHandler();

    public ServiceInfoLoader2(ResultPoster resultPoster, Context context) {
        callback = resultPoster;
        // No caller input is involved, so every instance sends the same request.
        new OctetRequestThread(ServerUrls.DISEASE_CATEGORY_LIST_URL_2, this, null, context).start();
    }

    @Override
    public final void onFailure() {
        this.callback.post(1, null);
    }

    @Override
    public final void onSuccess(byte[] rawData) {
        RegisterList registerList;
        // Each checked parse exception is printed and turns into a null result, so a parse error
        // and an empty parse both post code 2.
        try {
            registerList = (RegisterList)XmlParserHelper.parseXml(rawData, this.parser);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            registerList = null;
        } catch (SAXException e) {
            e.printStackTrace();
            registerList = null;
        } catch (IOException e) {
            e.printStackTrace();
            registerList = null;
        }

        if (registerList == null) {
            this.callback.post(2, null);
        } else {
            this.callback.post(0, registerList);
        }
    }
}
