/*
 * Builds a JSON payment request for the WEIFUTONG sign URL from a caller map and posts the
 * returned signature string back. The constructor writes {"content":{...}} by hand: merchant,
 * order and fee fields first, then optional patient fields, then the closing payment fields. It
 * escapes each value and sends the body on a JsonRequestThread that reports to this object.
 * onSuccess checks header.resultCode and, only for "0", wraps the content string in a
 * PaymentStatus inside a ReceiptList. The caller receives 0 with the list, 2 when nothing was
 * wrapped, or 1 on transport failure.
 */
package com.brarevia.mobilehospital.component.a.a.payment;

import android.content.Context;
import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.payment.PaymentStatus;
import com.brarevia.mobilehospital.bean.payment.ReceiptList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取微信支付签名串
 */
public final class WeChatPayRequest implements BinaryResultCallback {
    /**
     * The poster that receives the outcome; it is set before the request thread starts.
     */
    ResultPoster callback;
    @SuppressWarnings({ "rawtypes", "unused" })
	public WeChatPayRequest(ResultPoster callback, Map map, Context con) {
        this.callback = callback;
        //map接口参数
        String url = ServerUrls.WEIFUTONG_SIGN_URL;
        // All thirteen of these fields are always written, each with a trailing comma because
        // later fields always follow. Every value becomes a JSON string: an Integer total_fee of
        // 100 is sent as "100", and an absent key as "null".
        String url1 = "{" + "\"content\": {" //报文主体
        		+  "\"body\": \"" + escapeJson(map.get("body")) + "\"," //商品描述
        		+  "\"service\": \"" + escapeJson(map.get("service")) + "\"," //接口类型
        		+  "\"version\": \"" + escapeJson(map.get("version")) + "\"," //接口版本
        		+  "\"mch_id\": \"" + escapeJson(map.get("mch_id")) + "\"," //商户号
        		+  "\"notify_url\": \"" + escapeJson(map.get("notify_url")) + "\"," //异步通知回调地址
        		+  "\"nonce_str\": \"" + escapeJson(map.get("nonce_str")) + "\"," //随机数
        		+  "\"out_trade_no\": \"" + escapeJson(map.get("out_trade_no")) + "\"," //商户订单号
        		+  "\"mch_create_ip\": \"" + escapeJson(map.get("mch_create_ip")) + "\"," //支付请求 ip
        		+  "\"total_fee\": \"" + escapeJson(map.get("total_fee")) + "\"," //总费用
        		+  "\"device_info\": \"" + escapeJson(map.get("device_info")) + "\"," //设备号
        		+  "\"limit_credit_pay\": \"" + escapeJson(map.get("limit_credit_pay")) + "\"," //指定是否能用信用卡
        		+  "\"tradeUser\": \"" + escapeJson(map.get("tradeUser")) + "\"," //交易用户
            	+  "\"ccardNo\": \"" + escapeJson(map.get("ccardNo")) + "\","; //卡号
        // Optional patient fields are included only when the value is a non-empty String; a
        // non-String value makes the cast throw ClassCastException.
        if (!TextUtils.isEmpty((String)map.get("patientHealthCardID"))) {
        	url1 += "\"patientHealthCardID\": \"" + escapeJson(map.get("patientHealthCardID")) + "\","; //就诊卡号
        }
        if (!TextUtils.isEmpty((String)map.get("inPatientNo"))) {
        	url1 += "\"inPatientNo\": \"" + escapeJson(map.get("inPatientNo")) + "\","; //住院号
        }
        if (!TextUtils.isEmpty((String)map.get("patientName"))) {
        	url1 += "\"patientName\": \"" + escapeJson(map.get("patientName")) + "\","; //姓名
        }
        // payType, tradeFor and idCardNo close the object, so the comma left after the last fixed
        // or optional field is always followed by another field.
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
        // Backslashes must be doubled before quotes are escaped; with the order reversed, a"b
        // would become a\\"b, and the quote would end the JSON string early.
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    public final void onFailure() {
        callback.post(1, null);
    }
    
    @Override
    public final void onSuccess(byte[] binary) {
        // The reply is decoded with the platform default charset; the variable holds JSON despite
        // its name.
        String xml = new String(binary);
        ReceiptList rl = new ReceiptList();
    	rl.receipts = new ArrayList<PaymentStatus>();
    	try {
			// A missing header, resultCode, resultMsg or content throws JSONException, which is
			// caught below and leaves receipts empty.
			JSONObject jo = new JSONObject(xml);
			JSONObject header = jo.getJSONObject("header");
			rl.status = header.getString("resultCode");
			rl.extra = header.getString("resultMsg");
			if (rl.status.equals("0")) {
				PaymentStatus ps = new PaymentStatus();
	            ps.setStatus(jo.getString("content"));
	            rl.receipts.add(ps);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A non-zero resultCode also lands here: status and extra were set, but null is posted
        // with code 2, so the server message is not passed on.
        if (rl.receipts.size() <=0) {
            callback.post(2, null);
        } else {
            callback.post(0, rl);
        }
    }
}
