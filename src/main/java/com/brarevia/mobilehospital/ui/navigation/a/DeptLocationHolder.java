/*
 * Caches the two text views of one department row so that reused rows need no lookups.
 */
package com.brarevia.mobilehospital.ui.navigation.a;

import android.widget.TextView;

final class DeptLocationHolder {
	TextView name;
	TextView area;
}
