/*
 * Holds the department name, disease name and disease list views of one recycled row.
 */
package com.brarevia.mobilehospital.ui.intelligentguide.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class DepartmentHolder {
	public TextView departmentName;
	public TextView diseaseName;
	public LinearLayout diseaseList;
}
