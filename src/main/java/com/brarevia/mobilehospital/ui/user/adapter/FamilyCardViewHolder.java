/*
 * Caches the name and card number views of a family card row.
 */
package com.brarevia.mobilehospital.ui.user.adapter;

import android.widget.TextView;

final class FamilyCardViewHolder {
	TextView nameView;
	TextView idView;
}
