/*
 * Confirm-button handler for the cancel-order dialog. It closes the dialog, shows the cancel
 * progress and sends one of two cancel requests depending on payment status. Both requests report
 * to the activity's cancelRequest listener.
 */
package com.brarevia.mobilehospital.ui.records;

import android.app.AlertDialog;
import android.view.View;

import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.task.PatientInfoTask;
import com.brarevia.mobilehospital.component.network.task.RegisterQueryTask;

import java.util.HashMap;

final class CancelOrderClickListener  implements View.OnClickListener {
	
	final OrderRecordDetailActivity activity;
	
	private final AlertDialog dialog ;
	
	CancelOrderClickListener( OrderRecordDetailActivity act, AlertDialog dialog ){
		this.activity = act;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		this.activity.showCancelProgress();
		// An unpaid order (payStatusId "0") is cancelled by its reservation flow; any other status
		// goes through the card-based path below.
		if ( this.activity.reservation.payStatusId.equals("0")){
			final HashMap params = new HashMap();
			params.put("SESSIONID", UserSession.loadUserInfo(activity).sessionId );
			params.put("USERNAME", UserSession.loadUserInfo(activity).userName );
			params.put("INRESERVATEFLOW", this.activity.reservation.reservationFlow);
			params.put("PATIENTNAME", this.activity.cardItem.getMobile());
			new RegisterQueryTask( params, activity.cancelRequest, activity );
		}else{
			final HashMap params = new HashMap();
			params.put("SESSIONID", UserSession.loadUserInfo(activity).sessionId );
			params.put("USERNAME", UserSession.loadUserInfo(activity).userName );
			params.put("INCARDNO", this.activity.cardItem.getCardNo());
			// Only the part before the first '#' is sent, so a flow of "A12#B3" yields "A12".
			params.put("INRCPTSTREAMNO", this.activity.reservation.reservationFlow.split("#")[0]);
			params.put("INRESERVATEOTHERINFO", this.activity.reservation.reserveOtherInfo );
			// Dashes are stripped, turning a yyyy-MM-dd date into yyyyMMdd.
			params.put("INREGDATE", this.activity.reservation.regDate.replace("-", ""));
			new PatientInfoTask( params, activity.cancelRequest, activity );
		} 
	}
	

}
