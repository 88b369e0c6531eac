/*
 * Message code checked by the payment handler, and the app id set on payment requests.
 */
package com.brarevia.mobilehospital.pay;

public class PayConstants {
	public static final int SDK_PAY_FLAG = 1;
	public static final int SDK_PAY_FLAG_TOKEN = 2;
	public static final String appid = "YOUR_WECHAT_APP_ID";
}
