/*
 * Holds the sign string from the signing reply, with a plain getter and setter.
 */
package com.brarevia.mobilehospital.pay;

/**
 * 威富通下单签名（WeifutongSign.do 返回的 content）
 */
public class WxpaySignBean {

    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
