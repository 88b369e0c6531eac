/*
 * Caches the name TextView of one disease category row, stored in that row's tag.
 */
package com.brarevia.mobilehospital.ui.main.adapter;

import android.widget.TextView;

final class DiseaseCategoryHolder {
	TextView nameView;
}
