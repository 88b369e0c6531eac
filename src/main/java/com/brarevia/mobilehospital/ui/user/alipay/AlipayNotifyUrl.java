/*
 * Holds one constant, the server's base URL with the payment-notification path appended, built
 * once when the class is loaded.
 */
package com.brarevia.mobilehospital.ui.user.alipay;

import com.brarevia.mobilehospital.component.network.ServerUrls;

public final class AlipayNotifyUrl {
    public static final String NOTIFY_URL;
    static {
        StringBuilder builder = new StringBuilder(
                String.valueOf(ServerUrls.BASE_URL));
        builder = builder.append("alipayNotify.do");
        NOTIFY_URL = builder.toString();
    }
}
