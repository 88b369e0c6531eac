/*
 * Fetches news messages for one user as JSON and reports them through a ResultPoster. The
 * constructor builds a small JSON body by string concatenation and starts a JsonRequestThread with
 * this object as its callback. onSuccess reads a header object and a content array, and maps each
 * array element into a CardInfo inside a SlotList. It posts code 0 when at least one item was
 * read, and code 2 otherwise. onFailure posts code 1.
 */
package com.brarevia.mobilehospital.component.request;

import android.content.Context;

import com.brarevia.mobilehospital.bean.CardInfo;
import com.brarevia.mobilehospital.bean.SlotList;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessageListLoader implements BinaryResultCallback {
    ResultPoster callback;

    public MessageListLoader(ResultPoster resultPoster,
            HashMap<String, String> params,
            Context context) {
        callback = resultPoster;
        String url = ServerUrls.NEWS_URL;
        
        // With userName u1 the body becomes {"content": {"userName": "u1"}}. A missing userName
        // becomes the quoted string "null", because String.valueOf turns null into "null" before
        // quoting.
        String str = "{";
        
        str = String.valueOf(str) + "\"content\": {";
        
        // JSONObject.quote escapes quotes and backslashes in the name, so the concatenated body
        // stays valid JSON.
        str = str +  "\"userName\": " + JSONObject.quote(String.valueOf(params.get("userName"))) + "}}";
        
        new JsonRequestThread(url, this, str, context).start();
    }

    @Override
    public final void onFailure() {
        this.callback.post(1, null);
    }

    @Override
    public final void onSuccess(byte[] rawData) {
        String json = new String(rawData);
        
        CardInfo cardInfo = null;
     
        // The list is created before parsing, so slotList.slots is never null when its size is
        // checked below.
        SlotList slotList = new SlotList();
        ArrayList slots = new ArrayList();
        slotList.slots = slots;
        // Any JSONException stops the loop. Items already added are kept, and header fields
        // already read stay set.
        try {
            JSONObject object = new JSONObject(json);
            JSONObject header = object.getJSONObject("header");
            
            slotList.status = header.getString("resultCode");
            slotList.title = header.getString("resultMsg");
            
            JSONArray content = object.getJSONArray("content");
            
            int length = content.length();
            for(int i = 0; i < length; i++){
                // Each message is stored in CardInfo fields under other names: the ID goes to card
                // number, the title to card type, the content to bank name, and the creation time
                // string to balance. Readers of SlotList must use the same mapping.
                cardInfo = new CardInfo();
                JSONObject slot = content.getJSONObject(i);
                cardInfo.setCardNo(slot.getString("ID"));
                cardInfo.setCardType(slot.getString("title"));
                cardInfo.setBankName(slot.getString("content"));
                cardInfo.setBalance(slot.getString("createTimeStr"));
                slotList.slots.add(cardInfo);
            }
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        
        // Success depends only on the item count. A reply with a valid header but an empty content
        // array posts code 2, while a reply that fails partway through still posts code 0 if some
        // items were read.
        if(slotList.slots.size() > 0) {
        	this.callback.post(0, slotList);
        } else {
            this.callback.post(2,  null);
        }
    }
}
