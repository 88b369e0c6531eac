/*
 * Makes the second step's symptom list single-choice. A tap clears the other checked rows, toggles
 * the tapped checkbox and stores its state in the adapter. It keeps selectedSymptoms holding at
 * most the tapped name, keyed by itself, and shifts the adapter's selected count by one.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.ui.intelligentguide.adapter.SymptomHolder;

final class GuideSymptomTwoItemClickListener implements AdapterView.OnItemClickListener {
    final GuideSymptomTwoActivity activity;

    GuideSymptomTwoItemClickListener(GuideSymptomTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        // The row view's tag must be the SymptomHolder the adapter attached, because its checkbox
        // and name view are used directly.
        SymptomHolder holder = (SymptomHolder) view.getTag();
        // Single choice: uncheck every other item
        for (int i = 0; i < activity.adapter.getItems().size(); i++) {
            // The unboxing cast needs a stored state for each index below the item count, or a
            // NullPointerException is thrown.
            if ((Boolean) activity.adapter.getCheckedStates().get(i) && i != position) {
                activity.adapter.getCheckedStates().put(i, false);
            }
        }
        // Refreshes the rows so the unchecked states appear before the tapped row changes.
        activity.adapter.notifyDataSetChanged();
        // Emptied before the toggle so one name at most remains; for example, with "cough" chosen,
        // tapping "fever" leaves only fever mapped to fever, and tapping "fever" again leaves the
        // map empty.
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
