/*
 * Pairs a notice object with a tag; the no-argument constructor leaves both null.
 */
package com.brarevia.mobilehospital.bean;

import com.brarevia.mobilehospital.bean.card.AccountInfo;

import java.io.Serializable;

public final class NoticeEntry implements Serializable {
    private AccountInfo notice;
    private String tag;

    public NoticeEntry() {
    }

    public NoticeEntry(AccountInfo notice, String tag) {
        this.notice = notice;
        this.tag = tag;
    }

    /**
     * Only the notice can be read back; the tag has no getter here.
     */
    public final AccountInfo getNotice() {
        return this.notice;
    }
}
