/*
 * Handles a tap on one expert name in a DayVisitListAdapter row. It packs the stored id and name
 * into a new KeyValueBean (value is the id, key is the name), puts it in the "expert" extra, and
 * starts ExpertDetialActivity from the adapter's activity.
 */
package com.brarevia.mobilehospital.ui.visitlist.adapter;

import android.content.Intent;
import android.view.View;

import com.brarevia.mobilehospital.bean.KeyValueBean;
import com.brarevia.mobilehospital.ui.expert.ExpertDetialActivity;

final class DayExpertClickListener implements android.view.View.OnClickListener {
    final DayVisitListAdapter adapter;
    /**
     * Captured per TextView when the row is built, so each name opens its own expert.
     */
    private final String expertId;
    private final String expertName;

    DayExpertClickListener(DayVisitListAdapter adapter, String expertId, String expertName) {
        this.adapter = adapter;
        this.expertId = expertId;
        this.expertName = expertName;
    }

    @Override
    public final void onClick(View view) {
        KeyValueBean keyValueBean = new KeyValueBean();
        keyValueBean.setValue(this.expertId);
        keyValueBean.setKey(this.expertName);
        Intent intent = new Intent(adapter.activity, ExpertDetialActivity.class);
        intent.putExtra("expert", keyValueBean);
        adapter.activity.startActivity(intent);
    }
}
