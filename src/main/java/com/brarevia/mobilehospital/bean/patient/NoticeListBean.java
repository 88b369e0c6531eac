package com.brarevia.mobilehospital.bean.patient;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a notices list that starts empty.
 */
public final class NoticeListBean extends BaseRecord {
    public List notices = new ArrayList();
}
