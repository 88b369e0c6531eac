/*
 * Click handler for one announcement child row: it keeps the id given at construction and, on
 * click, starts AnnouncementInfoActivity from the adapter's activity with that id under the extra
 * key ID.
 */
package com.brarevia.mobilehospital.ui.announcement.adapter;

import android.content.Intent;
import android.view.View;

import com.brarevia.mobilehospital.ui.announcement.AnnouncementInfoActivity;

/**
 * 
 * @Description 点击事件
 */
final class NoticeClickListener implements View.OnClickListener {

    /** NoticeAdapter */
    final NoticeAdapter adapter;

    /** id */
    private final String id;

    /**
     * constructed
     * 
     * @param adapter NoticeAdapter
     * @param id String
     */
    NoticeClickListener(NoticeAdapter adapter, String id) {
        this.adapter = adapter;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity,
                AnnouncementInfoActivity.class);
        intent.putExtra("ID", id);
        adapter.activity.startActivity(intent);
    }
}
