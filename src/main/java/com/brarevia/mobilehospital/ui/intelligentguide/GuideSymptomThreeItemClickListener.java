/*
 * Makes the third step's symptom list single-choice. A tap unchecks every other row, toggles the
 * tapped row's checkbox and records that state in the adapter. It leaves selectedSymptoms holding
 * at most the tapped name, keyed by itself, and moves the adapter's selected count up or down by
 * one.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.ui.intelligentguide.adapter.SymptomHolder;

final class GuideSymptomThreeItemClickListener implements AdapterView.OnItemClickListener {
    final GuideSymptomThreeActivity activity;

    GuideSymptomThreeItemClickListener(GuideSymptomThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        // The row's tag must be a SymptomHolder, since its checkbox and name view are read
        // directly.
        SymptomHolder holder = (SymptomHolder) view.getTag();

        // Single choice: uncheck every other item
        for (int i = 0; i < activity.adapter.getItems().size(); i++) {
            // Unboxing needs a stored state for every index below the item count; a missing entry
            // would throw NullPointerException.
            if ((Boolean) activity.adapter.getCheckedStates().get(i) && i != position) {
                activity.adapter.getCheckedStates().put(i, false);
            }
        }
        // Redraws the rows so the cleared checkboxes show before the tapped row is toggled.
        activity.adapter.notifyDataSetChanged();
        // Cleared before the toggle so a newly checked name is the only entry; for example, with
        // "cough" picked, tapping "fever" leaves just fever mapped to fever.
        activity.selectedSymptoms.clear();
        holder.checkBox.toggle();
        activity.adapter.getCheckedStates().put(position, holder.checkBox.isChecked());
        String name = holder.nameView.getText().toString();

        if (holder.checkBox.isChecked()) {
            activity.selectedSymptoms.put(name, name);
            activity.adapter.setSelectedCount(activity.adapter.getSelectedCount() + 1);
        } else {
            activity.selectedSymptoms.remove(name);
            activity.adapter.setSelectedCount(activity.adapter.getSelectedCount() - 1);
        }
    }
}
