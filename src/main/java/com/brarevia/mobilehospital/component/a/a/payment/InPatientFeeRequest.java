/*
 * Requests an inpatient's fee details and reports the outcome to a ResultPoster. The constructor
 * wraps the caller's map in XML under the root name QuerytInPatientFeeInfo and starts an
 * OctetRequestThread to the fee URL, with this object as its callback. The thread answers through
 * onFailure or onSuccess. The poster then gets code 1 on transport failure, 2 when the reply
 * cannot be parsed into a FeeItemList, and 0 with the list otherwise.
 */
package com.brarevia.mobilehospital.component.a.a.payment;

import android.content.Context;

import com.brarevia.mobilehospital.bean.payment.FeeItemList;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.OctetRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlBuilder;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.component.xml.parser.payment.InpatientFeeParser;

import java.util.HashMap;

/**
 * 查看住院病人费用
 */
public final class InPatientFeeRequest implements BinaryResultCallback {
    InpatientFeeParser parser = new InpatientFeeParser();
    ResultPoster callback;
    public InPatientFeeRequest(ResultPoster callback, HashMap hm, Context con) {
        this.callback = callback;
        // The thread is started only after callback is assigned, so a reply that arrives early
        // still finds a poster to report to.
        new OctetRequestThread(ServerUrls.INPATIENT_FEE_INFO_URL,
        		               this, XmlBuilder.buildMapXml("QuerytInPatientFeeInfo", hm), con).start();
    }

    @Override
    public final void onFailure() {
        callback.post(1, null);
    }

    @Override
    public final void onSuccess(byte[] binary) {
        FeeItemList fil = null;
        try {
			// Any exception during parsing is caught here, so fil stays null and the caller gets
			// code 2 instead of a crash.
			fil = (FeeItemList)XmlParserHelper.parseXml(binary, parser);
		} catch (Exception e) {
			e.printStackTrace();
		}
        if (null == fil) {
            callback.post(2, null);
        } else {
            callback.post(0, fil);
        }
    }
}
