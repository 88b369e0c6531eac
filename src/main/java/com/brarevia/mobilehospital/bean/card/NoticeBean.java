/*
 * Carries one content string with a getter and setter; it stays null until setContent is called.
 */
package com.brarevia.mobilehospital.bean.card;

import com.brarevia.mobilehospital.bean.BaseRecord;

public final class NoticeBean extends BaseRecord {
    private String content;

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }
}
