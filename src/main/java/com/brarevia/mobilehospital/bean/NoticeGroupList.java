package com.brarevia.mobilehospital.bean;

import java.util.ArrayList;

/**
 * 公告按日期分组后的列表，每项为一个 GroupInfo（日期与当天的公告）。
 */
public final class NoticeGroupList extends BaseRecord {
    public ArrayList items = new ArrayList();
}
