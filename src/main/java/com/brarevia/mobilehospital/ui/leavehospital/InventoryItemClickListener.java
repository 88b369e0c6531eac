package com.brarevia.mobilehospital.ui.leavehospital;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.HospitalInfo;

/**
 * Opens the leave-hospital detail screen for the tapped inventory row. It passes that row's
 * HospitalInfo as "patientInfo" and the ID card field's trimmed text as "idNo". The item is read
 * from the activity's adapter at the clicked position.
 */
final class InventoryItemClickListener implements AdapterView.OnItemClickListener {
    final InventoryActivity activity;

    InventoryItemClickListener(InventoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        HospitalInfo patientInfo = (HospitalInfo) activity.adapter.getItem(position);
        Intent intent = new Intent(activity, LeaveHospitalDetailActivity.class);
    	// Passing HospitalInfo as an extra requires it to be Serializable or Parcelable.
    	intent.putExtra("patientInfo", patientInfo);
    	intent.putExtra("idNo", activity.idCardInput.getText().toString().trim());
    	activity.startActivity(intent);		
	}

}
