/*
 * Caches the name and address text views of one shop row.
 */
package com.brarevia.mobilehospital.ui.navigation.a;

import android.widget.TextView;

final class ShopListHolder {
	TextView name;
	TextView address;
}
