/*
 * Record type returned by ResultCodeHandler, holding a reference back to the handler that created
 * it.
 */
package com.brarevia.mobilehospital.component.parser;

import com.brarevia.mobilehospital.bean.BaseRecord;

final class ResultCodeBean extends BaseRecord {
    final ResultCodeHandler handler;

    ResultCodeBean(ResultCodeHandler handler) {
        this.handler = handler;
    }
}
