/*
 * Opens SubstationListActivity when a row in DepartmentListActivity's list is tapped, passing an
 * id from the tapped ContactInfo.
 */
package com.brarevia.mobilehospital.ui.queue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.catalog.ContactInfo;

final class DepartmentItemClickListener
        implements android.widget.AdapterView.OnItemClickListener {

    final DepartmentListActivity activity;

    DepartmentItemClickListener(DepartmentListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i,
            long l) {
        Intent intent = new Intent(
                this.activity,
                SubstationListActivity.class);
        // Position i is used as-is as an index into the adapter's items, so list rows and entries
        // must line up one to one; the entry's phone field is what goes out under NURSERSTATIONID.
        ContactInfo contactinfo = (ContactInfo) this.activity.adapter.getItems().get(
                i);

        intent.putExtra("NURSERSTATIONID", contactinfo.phone);
        this.activity.startActivity(intent);

    }
}
