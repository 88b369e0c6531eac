/*
 * Result of GetWxpaySignAction: BaseInfo's result fields plus signature beans, at most one per
 * reply.
 */
package com.brarevia.mobilehospital.pay;

import com.brarevia.mobilehospital.base.BaseInfo;

import java.util.ArrayList;

public class WxpaySignList extends BaseInfo {

    public ArrayList<WxpaySignBean> list = new ArrayList<WxpaySignBean>();

}
