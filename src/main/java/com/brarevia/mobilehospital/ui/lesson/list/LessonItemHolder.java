/*
 * Holds the icon and name views of one lesson row so a recycled row needs no lookups.
 */
package com.brarevia.mobilehospital.ui.lesson.list;

import android.widget.ImageView;
import android.widget.TextView;

final class LessonItemHolder {
    ImageView iconView;
    TextView nameView;

}
