/*
 * Caches a survey row's two text views, stored as that row's tag.
 */
package com.brarevia.mobilehospital.ui.evelation.survey;

import android.widget.TextView;

final class SurveyItemHolder {
	/**
	 * 列表排序序号
	 */
	public TextView sortCodeView;

	/**
	 * 列表项标题
	 */
	public TextView titleView;
}
