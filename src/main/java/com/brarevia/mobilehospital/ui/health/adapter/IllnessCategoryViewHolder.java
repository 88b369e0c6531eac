/*
 * Holds a row's name TextView and icon ImageView for reuse.
 */
package com.brarevia.mobilehospital.ui.health.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class IllnessCategoryViewHolder
{
    TextView nameText;
    ImageView iconView;
}
