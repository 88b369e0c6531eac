/*
 * Caches the single name TextView of a recycled row.
 */
package com.brarevia.mobilehospital.ui.queue.adapter;

import android.widget.TextView;

final class DepartmentViewHolder {

    TextView departmentName;

}
