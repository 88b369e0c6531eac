/*
 * Requests a generated link from the order endpoint and reports it wrapped in a NoticeBean. The
 * constructor fills the URL from the saved session and sends the caller's map as an XML body.
 * onSuccess does not use the XML parser: it scans the raw reply text for a LINK element with a
 * regular expression. A match posts code 0 with the captured text as content, no match or any
 * exception posts code 2, and onFailure posts code 1.
 */
package com.brarevia.mobilehospital.component.remote.task;

import android.content.Context;

import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.card.NoticeBean;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.parser.card.CardLinkParser;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LinkContentLoader implements BinaryResultCallback {
    ResultPoster callback;
    CardLinkParser parser = new CardLinkParser();

    public LinkContentLoader(Context context, HashMap<String, String> hashMap,
            ResultPoster resultPoster) {
        callback = resultPoster;
        // Needs a saved session; the session id and user name fill the two format slots of the
        // order URL.
        UserInfo userInfo = UserSession.loadUserInfo(context);
        new OctetRequestThread(String.format(ServerUrls.GENERATE_ORDER_URL, userInfo.sessionId, userInfo.userName), this, XmlBuilder.buildRootXml(hashMap), context).start();
    }

    @Override
    public final void onFailure() {
        this.callback.post(1, null);
    }

    @Override
    public final void onSuccess(byte[] rawData) {
        // Stays null unless a LINK element is found, and that null is what selects code 2 below.
        NoticeBean noticeBean = null;
        try {
            // take the text between the <LINK> tags of the response
            Matcher matcher =Pattern.compile("\\<LINK\\>([\\s\\S]+)\\</LINK\\>").matcher(new String(rawData));
            if(matcher.find()){
                noticeBean = new NoticeBean();
                noticeBean.setContent(matcher.group(1));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if (noticeBean != null) {
            this.callback.post(0, noticeBean);
        } else {
            this.callback.post(2, null);
        }
    }
}
