/*
 * Holds the name text view of one examination row so it can be found again from the row's tag.
 */
package com.brarevia.mobilehospital.ui.lesson.examination;

import android.widget.TextView;

final class ExaminationItemHolder {
    TextView nameView;

}
