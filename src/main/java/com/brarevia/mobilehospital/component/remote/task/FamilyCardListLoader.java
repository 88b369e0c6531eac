/*
 * Fetches the list of family cards and reports it through a ResultPoster. The constructor sends
 * the caller's map as an XML body under GetFamilyCardList to a fixed URL, with this object as the
 * request thread's callback. onSuccess parses the reply into an ItemListBean. It posts code 0 with
 * that bean, or code 2 when parsing throws or returns null, while onFailure posts code 1.
 */
package com.brarevia.mobilehospital.component.remote.task;

import android.content.Context;

import com.brarevia.mobilehospital.bean.card.ItemListBean;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.parser.card.PatientCardParser;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class FamilyCardListLoader implements BinaryResultCallback {
    ResultPoster callback;
    /**
     * Shared with the unbind-family-card request, which parses its reply into the same
     * ItemListBean shape.
     */
    PatientCardParser parser = new PatientCardParser();

    public FamilyCardListLoader(ResultPoster resultPoster,
            HashMap<String, String> params,
            Context context) {
        this.callback = resultPoster;
        // The request thread is started inside the constructor, so creating the loader is enough
        // to send the request.
        new OctetRequestThread(ServerUrls.FAMILY_CARD_LIST_URL, this, XmlBuilder.buildMapXml("GetFamilyCardList", params), context).start();
    }

    @Override
    public final void onFailure() {
        this.callback.post(1, null);
    }

    @Override
    public final void onSuccess(byte[] rawData) {
        ItemListBean itemListBean;
        // The parse result is cast to ItemListBean. A parser that returned another type would
        // throw ClassCastException here, which none of the catches below handle.
        try {
            itemListBean = (ItemListBean)XmlParserHelper.parseXml(rawData, this.parser);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            itemListBean = null;
        } catch (SAXException e2) {
            e2.printStackTrace();
            itemListBean = null;
        } catch (IOException e3) {
            e3.printStackTrace();
            itemListBean = null;
        }
        if (itemListBean != null) {
            this.callback.post(0,  itemListBean);
        } else {
            this.callback.post(2, null);
        }
    }
}
