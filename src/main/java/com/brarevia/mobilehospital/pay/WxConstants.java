/*
 * Fixed gateway request values: app id, device info, merchant id, service name, and a notify URL
 * made by appending weiNotify.do to HttpConstants.SERVER_ADDRESS.
 */
package com.brarevia.mobilehospital.pay;

import com.brarevia.mobilehospital.base.HttpConstants;

public class WxConstants {
    public static final String appid = "YOUR_WECHAT_APP_ID";

    public static final String deviceInfo = "WP10000100001";
    public static final String mch_id = "YOUR_MERCHANT_ID";
    public static final String notify_url = HttpConstants.SERVER_ADDRESS + "weiNotify.do";
    public static final String service = "unified.trade.pay";



}
