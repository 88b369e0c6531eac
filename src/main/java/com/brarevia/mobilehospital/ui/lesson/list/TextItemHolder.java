/*
 * Holds the single name view of a text-only row for reuse through the row's tag.
 */
package com.brarevia.mobilehospital.ui.lesson.list;

import android.widget.TextView;

final class TextItemHolder {
    TextView nameView;

}
