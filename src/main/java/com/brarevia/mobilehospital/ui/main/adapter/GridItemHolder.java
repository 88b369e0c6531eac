/*
 * Caches the icon, title and background views of one grid cell so that recycled cells skip
 * findViewById.
 */
package com.brarevia.mobilehospital.ui.main.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class GridItemHolder {
	ImageView icon;
	TextView title;
	RelativeLayout background;
}
