/*
 * Caches the name TextView of one disease search result row.
 */
package com.brarevia.mobilehospital.ui.health.adapter;

import android.widget.TextView;

final class DiseaseSearchViewHolder
{
    TextView nameText;
}
