/*
 * Record returned by RspCodeHandler; it keeps a reference to the handler that built it.
 */
package com.brarevia.mobilehospital.component.parser;

import com.brarevia.mobilehospital.bean.BaseRecord;

final class RspCodeBean extends BaseRecord{
    
    final RspCodeHandler handler;

    RspCodeBean(RspCodeHandler handler) {
        this.handler = handler;
    }

}
