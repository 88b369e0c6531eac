/*
 * Keeps GuideSymptomActivity2's symptom list to a single selection. A tap clears every other
 * checked state and toggles the tapped row. It then rebuilds selectedSymptoms so it holds at most
 * that row's name.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.ui.intelligentguide.adapter.SymptomHolder;

final class Symptom2ItemClickListener implements AdapterView.OnItemClickListener {
    final GuideSymptomActivity2 activity;

    Symptom2ItemClickListener(final GuideSymptomActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The row view's tag must be the SymptomHolder set by the adapter, or the cast fails.
        SymptomHolder holder = (SymptomHolder) arg1.getTag();

        for (int i = 0; i < this.activity.adapter.getItems().size(); i++) {
            if ((Boolean) this.activity.adapter.getCheckedStates().get(i) && i != arg2) {
                this.activity.adapter.getCheckedStates().put(i, false);
            }
        }
        this.activity.adapter.notifyDataSetChanged();
        // The map is cleared before the toggle, so after a tap it holds either this name or
        // nothing. The count is moved by one from its stored value rather than recomputed. For
        // example, tapping a checked row unchecks it, removes its name and lowers the count by
        // one.
        this.activity.selectedSymptoms.clear();
        holder.checkBox.toggle();
        this.activity.adapter.getCheckedStates().put(arg2, holder.checkBox.isChecked());
        String value = holder.nameView.getText().toString();
        if (holder.checkBox.isChecked()) {
            this.activity.selectedSymptoms.put(value, value);
            this.activity.adapter.setSelectedCount(this.activity.adapter.getSelectedCount() + 1);
        } else {

            this.activity.selectedSymptoms.remove(value);
            this.activity.adapter.setSelectedCount(this.activity.adapter.getSelectedCount() - 1);
        }
    }
}
