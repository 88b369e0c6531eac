/*
 * Opens the health-card prompt for the user's own card-less row. The adapter's BottomDialog is
 * created on the first tap and kept afterwards. Each tap inflates a fresh alert_dialog view into
 * that dialog and labels the first two buttons as already having or not having a card. It then
 * wires all three buttons to the adapter's shared CardDialogClickListener before showing the
 * dialog.
 */
package com.brarevia.mobilehospital.ui.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.widget.BottomDialog;

final class CardShowDialogListener implements OnClickListener {
    final CardSelectAdapter adapter;
    
    CardShowDialogListener(CardSelectAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.dialog == null) {
            adapter.dialog = new BottomDialog(adapter.activity);
        }
        
        // Inflating new content on every tap means the button texts and listeners are set again
        // each time instead of relying on a previous showing.
        View dialogView = LayoutInflater.from(adapter.activity).inflate(R.layout.alert_dialog, null);
        
        adapter.dialog.setDialogContent(dialogView);
        adapter.dialog.fitToScreenWidth();
        Button btnFirst = (Button) dialogView.findViewById(R.id.btn_first);
        Button btnSecond = (Button) dialogView.findViewById(R.id.btn_second);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);

        btnFirst.setText("已办理健康卡");
        btnSecond.setText("未办理健康卡");
        
        btnFirst.setOnClickListener(adapter.dialogClickListener);
        btnSecond.setOnClickListener(adapter.dialogClickListener);
        btnCancel.setOnClickListener(adapter.dialogClickListener);

        adapter.dialog.show();
    }
    
}
