package com.brarevia.mobilehospital.bean.patient;

import com.brarevia.mobilehospital.bean.BaseRecord;

public class DeptInfo extends BaseRecord {
}
