/*
 * Caches the department title view and the expert button container of one recycled list row.
 */
package com.brarevia.mobilehospital.ui.expert.adapter;

import android.widget.TextView;

import com.brarevia.mobilehospital.widget.FlowLayout;

final class ViewHolder
{
	final ExpertDepartmentAdapter adapter;
	
	ViewHolder(ExpertDepartmentAdapter adapter) {
		this.adapter = adapter;
	}
	  
	TextView departName;
	FlowLayout expertNames;
}
