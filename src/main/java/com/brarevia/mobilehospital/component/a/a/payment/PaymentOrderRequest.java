/*
 * Builds a JSON payment request for the sign URL from a caller map and posts the returned
 * signature string back. The constructor writes a body of the form {"content":{...}} by hand,
 * escaping each value, and sends it on a JsonRequestThread with this object as callback. onSuccess
 * reads header.resultCode and resultMsg from the reply. Only when the code is "0" does it wrap the
 * content string in a PaymentReference. The ResultPoster gets 0 when a reference was added, 2
 * otherwise, and 1 on transport failure.
 */
package com.brarevia.mobilehospital.component.a.a.payment;

import android.content.Context;
import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.payment.PaymentItemList;
import com.brarevia.mobilehospital.bean.payment.PaymentReference;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取支付宝签名串
 */
public final class PaymentOrderRequest implements BinaryResultCallback {
    ResultPoster callback;
    @SuppressWarnings({ "rawtypes", "unused" })
	public PaymentOrderRequest(ResultPoster callback, Map map, Context con) {
        this.callback = callback;
        //map接口参数
        String url = ServerUrls.ALIPAY_SIGN_URL;
        // sign, tradeUser and ccardNo are always written, each with a trailing comma because more
        // fields follow; a missing key is sent as the text null, since escapeJson uses
        // String.valueOf.
        String url1 = "{" + "\"content\": {" //报文主体
        		+  "\"sign\": \"" + escapeJson(map.get("sign")) + "\"," //签名串
        		+  "\"tradeUser\": \"" + escapeJson(map.get("tradeUser")) + "\"," //交易用户
        		+  "\"ccardNo\": \"" + escapeJson(map.get("ccardNo")) + "\"," ; //卡号
        // The three patient fields are added only when non-empty; each value must be a String or
        // the cast throws ClassCastException.
        if (!TextUtils.isEmpty((String)map.get("patientHealthCardID"))) {
        	url1 += "\"patientHealthCardID\": \"" + escapeJson(map.get("patientHealthCardID")) + "\","; //就诊卡号
        }
        if (!TextUtils.isEmpty((String)map.get("inPatientNo"))) {
        	url1 += "\"inPatientNo\": \"" + escapeJson(map.get("inPatientNo")) + "\","; //住院号
        }
        if (!TextUtils.isEmpty((String)map.get("patientName"))) {
        	url1 += "\"patientName\": \"" + escapeJson(map.get("patientName")) + "\","; //姓名
        }
        // The closing fields come last, so the comma left by the fixed or optional section is
        // always followed by a field; idCardNo has no comma because it ends the object.
        String url2 =  url1
        		+  "\"payType\": \"" + escapeJson(map.get("payType")) + "\","  //支付类型
        		+  "\"tradeFor\": \"" + escapeJson(map.get("tradeFor")) + "\"," //支付事务类型
        		+  "\"idCardNo\": \"" + escapeJson(map.get("idCardNo")) + "\"" //身份证号
        		+  "}"  //报文主体的结束符
        		+  "}";
        new JsonRequestThread(url, this, url2, con).start();
    }

    // 转义 JSON 字符串值中的反斜杠和双引号
    private static String escapeJson(Object value) {
        // Backslashes are doubled before quotes are escaped; in the other order a"b would become
        // a\\"b, and the quote would end the JSON string early.
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    public final void onFailure() {
        callback.post(1, null);
    }
    
    @Override
    public final void onSuccess(byte[] binary) {
        // The reply bytes are decoded with the platform default charset.
        String xml = new String(binary);
        PaymentItemList pil = new PaymentItemList();
    	pil.items = new ArrayList<PaymentReference>();
    	try {
			// A JSON error, such as a missing header, resultCode, resultMsg or content, is caught
			// below and leaves items empty, which leads to code 2.
			JSONObject jo = new JSONObject(xml);
			JSONObject header = jo.getJSONObject("header");
			pil.status = header.getString("resultCode");
			pil.extra = header.getString("resultMsg");
			if (pil.status.equals("0")) {
				PaymentReference pr = new PaymentReference();
				pr.setReference(jo.getString("content"));
				pil.items.add(pr);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A non-zero resultCode also ends here as code 2; status and extra were set, but null is
        // posted, so resultMsg does not reach the caller.
        if (pil.items.size() <=0) {
            callback.post(2, null);
        } else {
            callback.post(0, pil);
        }
    }
}
