/*
 * Asks the server for one user's account record and reports the result through a ResultPoster. The
 * constructor puts SESSIONID and USERNAME in the query string, turns the whole params map into an
 * XML body, and starts an OctetRequestThread with this object as its callback. The thread later
 * calls either onFailure or onSuccess. The posted codes are 0 with the parsed StatusBean, 1 from
 * onFailure, and 2 when the reply does not yield a StatusBean.
 */
package com.brarevia.mobilehospital.component.remote.task;

import android.content.Context;

import com.brarevia.mobilehospital.bean.card.StatusBean;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.parser.card.CardBalanceParser;

import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public final class AccountInfoLoader implements BinaryResultCallback {

    /**
     * Receives every outcome. It is set before the request thread starts, so a callback that
     * arrives at once already finds it.
     */
    ResultPoster callback;
    /**
     * Handed to XmlParserHelper to turn each reply into a StatusBean.
     */
    CardBalanceParser parser = new CardBalanceParser();

    public AccountInfoLoader(ResultPoster callback, HashMap<String, String> params,
            Context context) {
        this.callback = callback;
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(ServerUrls.PERSONAL_INFO_URL);
        // Missing keys, or a null params map, are added as "null".
        urlBuffer.append("?SESSIONID=").append(params != null ? params.get("SESSIONID") : null);
        urlBuffer.append("&USERNAME=").append(params != null ? params.get("USERNAME") : null);
        // With SESSIONID s1 and USERNAME u1 the URL becomes PERSONAL_INFO_URL followed by
        // "?SESSIONID=s1&USERNAME=u1". The values are appended without URL encoding.
        String url = urlBuffer.toString();

        // Stays null when params is null, so the request then goes out with no body.
        String body = null;
        if(params != null) {
            body = XmlBuilder.buildRootXml(params);
        }

        new OctetRequestThread(url, this, body, context).start();
    }

    @Override
    public final void onFailure() {
        this.callback.post(1,  null);
    }

    @Override
    public final void onSuccess(byte[] data) {
        StatusBean statusBean;
        // Each of the three checked parse exceptions is printed and becomes a null result. A parse
        // error and a null parse therefore both end in code 2.
        try{
            statusBean = (StatusBean)XmlParserHelper.parseXml(data, this.parser);
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            statusBean = null;
        } catch (SAXException e) {
            e.printStackTrace();
            statusBean = null;
        } catch (IOException e) {
            e.printStackTrace();
            statusBean = null;
        }

        if(statusBean == null){
            this.callback.post(2,  null);
        } else {
            this.callback.post(0, statusBean);
        }
    }
}
