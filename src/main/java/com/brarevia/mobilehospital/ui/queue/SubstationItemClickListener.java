/*
 * Opens QueueDepInfoActivity for the department tapped in SubstationListActivity's list.
 */
package com.brarevia.mobilehospital.ui.queue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.catalog.Department;

final class SubstationItemClickListener implements AdapterView.OnItemClickListener {

    final SubstationListActivity activity;

    SubstationItemClickListener(
            SubstationListActivity substationlistactivity) {
        super();
        this.activity = substationlistactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i,
                                  long l) {
        Intent intent = new Intent(
                this.activity,
                QueueDepInfoActivity.class);
        // The row position indexes the adapter's items directly, and the department's code travels
        // under the NURSERSTATIONITEMID extra, a key that the receiving activity must read by the
        // same name.
        Department departments = (Department) this.activity.adapter.getItems().get(
                i);
        intent.putExtra("NURSERSTATIONITEMID", departments.code);
        this.activity.startActivity(intent);
    }
}
