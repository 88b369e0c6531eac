// Stand-in for the SwiftPass (WeiFuTong) pay SDK (com.switfpass.pay): the trade-type constants.
package com.switfpass.pay;

public class MainApplication {

	public static final String WX_APP_TYPE = "pay.weixin.app";
}
