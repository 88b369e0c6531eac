/*
 * Caches the name TextView of one recycled guide list row.
 */
package com.brarevia.mobilehospital.ui.intelligentguide.adapter;

import android.widget.TextView;

final class GuideListHolder {
	TextView nameView;
}
