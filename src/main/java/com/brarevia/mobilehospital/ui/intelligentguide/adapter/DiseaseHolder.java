/*
 * Caches the name TextView of one recycled disease row.
 */
package com.brarevia.mobilehospital.ui.intelligentguide.adapter;

import android.widget.TextView;

final class DiseaseHolder {
	TextView nameView;
}
