/*
 * Caches an analysis row's option container, heading and count views.
 */
package com.brarevia.mobilehospital.ui.survey.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class AnalysisViewHolder {
    LinearLayout layout;
    TextView title;
    TextView count;
}
