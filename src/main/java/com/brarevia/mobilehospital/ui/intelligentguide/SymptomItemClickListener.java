/*
 * Enforces single selection on GuideSymptomActivity's symptom list. A tap clears every other
 * checked state and toggles the tapped row's box. It then sets selectedSymptoms to that row's name
 * or to nothing.
 */
package com.brarevia.mobilehospital.ui.intelligentguide;

import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.ui.intelligentguide.adapter.SymptomHolder;

final class SymptomItemClickListener implements AdapterView.OnItemClickListener {
    final GuideSymptomActivity activity;

    SymptomItemClickListener(final GuideSymptomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        SymptomHolder holder = (SymptomHolder) arg1.getTag();

        // 单选：取消其他项的选中状态
        for (int i = 0; i < this.activity.adapter.getItems().size(); i++) {
            if ((Boolean) this.activity.adapter.getCheckedStates().get(i) && i != arg2) {
                this.activity.adapter.getCheckedStates().put(i, false);
            }
        }
        this.activity.adapter.notifyDataSetChanged();
        // Clearing before the toggle drops any name left from an earlier row. The name comes from
        // the holder's label, so rows with identical text share one key.
        this.activity.selectedSymptoms.clear();
        holder.checkBox.toggle();
        this.activity.adapter.getCheckedStates().put(arg2, holder.checkBox.isChecked());
        String value = holder.nameView.getText().toString();
        // The selected count moves by one from its stored value: checking the tapped row adds one,
        // and unchecking it subtracts one.
        if (holder.checkBox.isChecked()) {
            this.activity.selectedSymptoms.put(value, value);
            this.activity.adapter.setSelectedCount(this.activity.adapter.getSelectedCount() + 1);
        } else {

            this.activity.selectedSymptoms.remove(value);
            this.activity.adapter.setSelectedCount(this.activity.adapter.getSelectedCount() - 1);
        }
    }
}
