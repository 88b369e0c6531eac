// Stand-in for the SwiftPass pay SDK (com.switfpass.pay): billing stand-in for the SwiftPass
// gateway. httpPost does not go online; it answers the unified-order request it is given as the
// gateway does, status "0" with a token_id made from the request's out_trade_no. The payment itself
// never completes (PayPlugin keeps it unpaid).
package com.switfpass.pay.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class Util {

	public static byte[] httpPost(String url, String entity) {
		try {
			Map<String, String> req = XmlUtils.parse(entity);
			Map<String, String> reply = new LinkedHashMap<String, String>();
			String outTradeNo = req.get("out_trade_no");
			if (outTradeNo == null || outTradeNo.length() == 0) {
				reply.put("status", "400");
				reply.put("message", "out_trade_no missing");
			} else {
				reply.put("status", "0");
				reply.put("token_id", "tk" + Integer.toHexString(outTradeNo.hashCode()));
				reply.put("out_trade_no", outTradeNo);
			}
			return XmlUtils.toXml(reply).getBytes("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
