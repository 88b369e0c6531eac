/*
 * Sends an unbind-family-card request and reports the updated card list through a ResultPoster.
 * The constructor sends the caller's map as an XML body named UnBindFamilyCard to a fixed URL,
 * with this object as the request thread's callback. The reply is parsed into an ItemListBean, the
 * same shape the family card list request uses. Code 0 carries that bean, code 2 follows a parse
 * that throws or returns null, and code 1 comes from onFailure.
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

public final class UnbindFamilyCardLoader implements BinaryResultCallback {
    ResultPoster callback;
    /**
     * Uses the same parser type as the family card list request, so both replies yield an
     * ItemListBean.
     */
    PatientCardParser parser = new PatientCardParser();

    public UnbindFamilyCardLoader(ResultPoster resultPoster,
            HashMap<String, String> params,
            Context context) {
        this.callback = resultPoster;
        // The element name UnBindFamilyCard differs in letter case from the bind request's
        // BindFamilyCard. Changing it changes the body the server receives.
        new OctetRequestThread(ServerUrls.UNBIND_FAMILY_HEALTH_CARD_URL, this, XmlBuilder.buildMapXml("UnBindFamilyCard", params), context).start();
    }

    @Override
    public final void onFailure() {
        this.callback.post(1, null);
    }

    @Override
    public final void onSuccess(byte[] rawData) {
        ItemListBean itemListBean;
        // Parse exceptions are printed and treated as a null result, so the caller sees code 2 for
        // any reply it cannot read.
        try {
            itemListBean = (ItemListBean)XmlParserHelper.parseXml(rawData, this.parser);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            itemListBean = null;
        } catch (SAXException e) {
            e.printStackTrace();
            itemListBean = null;
        } catch (IOException e) {
            e.printStackTrace();
            itemListBean = null;
        }
        if (itemListBean != null) {
            this.callback.post(0,  itemListBean);
        } else {
            this.callback.post(2,  null);
        }
    }
}
