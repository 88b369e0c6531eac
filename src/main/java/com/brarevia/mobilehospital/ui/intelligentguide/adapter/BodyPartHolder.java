/*
 * Caches the name TextView of one inflated body-part row for reuse.
 */
package com.brarevia.mobilehospital.ui.intelligentguide.adapter;

import android.widget.TextView;

final class BodyPartHolder {
	TextView nameView;
}
