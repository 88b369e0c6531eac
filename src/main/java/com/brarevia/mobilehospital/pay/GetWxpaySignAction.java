/*
 * Fetches a payment signature from the app's server. The constructor serialises the parameter map
 * to JSON and immediately starts an HttpThreadByJSON to GET_WXPAY_SIGN, with this object as
 * listener. onFinish reads the header and, for resultCode "0", wraps the content string in a
 * WxpaySignBean inside a WxpaySignList. The HttpDataListener then gets code 0 with that list, 2
 * when no signature came back, or 1 when the request failed.
 */
package com.brarevia.mobilehospital.pay;

import android.content.Context;

import com.brarevia.mobilehospital.base.HttpConstants;
import com.brarevia.mobilehospital.base.HttpDataListener;
import com.brarevia.mobilehospital.base.HttpListener;
import com.brarevia.mobilehospital.base.HttpThreadByJSON;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class GetWxpaySignAction implements HttpListener {

    /**
     * Assigned before the thread starts, so callbacks never see it unset.
     */
    HttpDataListener mListener;

    public GetWxpaySignAction(HttpDataListener listener,
                              Map<String, String> params, Context context) {
        this.mListener = listener;

        new HttpThreadByJSON(HttpConstants.GET_WXPAY_SIGN, this, parseJson(params),
                context).start();
    }

    /**
     * Builds the body by concatenation in a fixed key order under "content", giving {"content":
     * {"INRCPTSTREAMNO": "...", ..., "version": "..."}}. A key absent from the map is written as
     * the text null inside quotes, because concatenating a null reference produces that string.
     */
    private String parseJson(Map<String, String> params) {
        String result = "{";
        result += "\"content\": {";

        //INRCPTSTREAMNO
        result += "\"" + "INRCPTSTREAMNO" + "\": \""
                + params.get("INRCPTSTREAMNO") + "\",";
        //body
        result += "\"" + "body" + "\": \""
                + params.get("body") + "\",";
        //ccardNo
        result += "\"" + "ccardNo" + "\": \""
                + params.get("ccardNo") + "\",";
        //charset
        result += "\"" + "charset" + "\": \""
                + params.get("charset") + "\",";
        //device_info
        result += "\"" + "device_info" + "\": \""
                + params.get("device_info") + "\",";
        //idCardNo  身份证
        result += "\"" + "idCardNo" + "\": \""
                + params.get("idCardNo") + "\",";
        //mch_create_ip
        result += "\"" + "mch_create_ip" + "\": \""
                + params.get("mch_create_ip") + "\",";
        //mch_id
        result += "\"" + "mch_id" + "\": \""
                + params.get("mch_id") + "\",";

        //nonce_str
        result += "\"" + "nonce_str" + "\": \""
                + params.get("nonce_str") + "\",";
        //notify_url
        result += "\"" + "notify_url" + "\": \""
                + params.get("notify_url") + "\",";

        //orderId
        result += "\"" + "orderId" + "\": \""
                + params.get("orderId") + "\",";
        //out_trade_no
        result += "\"" + "out_trade_no" + "\": \""
                + params.get("out_trade_no") + "\",";
        //patientHealthCardID
        result += "\"" + "patientHealthCardID" + "\": \""
                + params.get("patientHealthCardID") + "\",";
        //payType
        result += "\"" + "payType" + "\": \""
                + params.get("payType") + "\",";
        //service
        result += "\"" + "service" + "\": \""
                + params.get("service") + "\",";
        //sign_type
        result += "\"" + "sign_type" + "\": \""
                + params.get("sign_type") + "\",";
        //total_fee
        result += "\"" + "total_fee" + "\": \""
                + params.get("total_fee") + "\",";
        //tradeFor
        result += "\"" + "tradeFor" + "\": \""
                + params.get("tradeFor") + "\",";
        //tradeUser
        result += "\"" + "tradeUser" + "\": \""
                + params.get("tradeUser") + "\",";
        //version
        result += "\"" + "version" + "\": \""
                + params.get("version") + "\"";

        // Only the last field, version, has no trailing comma. Any new field has to keep that
        // pattern for the result to stay valid JSON.
        result += "}";// end of content

        result += "}";
        return result;
    }

    @Override
    public void onFinish(byte[] data) {
        // The bytes are decoded with the platform default charset.
        String info = new String(data);
        WxpaySignList list = new WxpaySignList();
        // The list starts empty, and its size later signals success. A parse exception, a missing
        // header key, or a non-"0" code all leave it empty.
        list.list = new ArrayList<WxpaySignBean>();

        try {
            JSONObject json = new JSONObject(info);
            JSONObject header = json.getJSONObject("header");

            list.resultCode = header.getString("resultCode");
            list.errorMsg = header.getString("resultMsg");
            // Example: header {"resultCode":"0","resultMsg":"ok"} with content "ABC" yields one
            // bean whose sign is "ABC". resultCode "1" yields none.
            if(list.resultCode.equals("0")){
                WxpaySignBean signBean = new WxpaySignBean();
                signBean.setSign(json.getString("content"));
                list.list.add(signBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Code 2 means a reply arrived without a signature. This is kept separate from code 1 in
        // onError, which means the request itself failed.
        if (list.list.size() <= 0) {
            mListener.setData(2, null);
        } else {
            mListener.setData(0, list);
        }
    }

    @Override
    public void onSetSize(int size) {

    }

    @Override
    public void onProgress(int progress) {

    }

    /**
     * Every transport error maps to code 1, whatever errorCode and info hold.
     */
    @Override
    public void onError(int errorCode, String info) {
        mListener.setData(1, null);
    }

}
