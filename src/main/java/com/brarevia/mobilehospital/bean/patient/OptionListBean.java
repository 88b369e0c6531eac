package com.brarevia.mobilehospital.bean.patient;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an options list that starts empty.
 */
public final class OptionListBean extends BaseRecord {
    public List options = new ArrayList();
}
