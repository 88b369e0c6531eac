/*
 * Fragment for a deposit payment form with name, hospital number and amount fields. Tapping the
 * pay button opens DepositAmountResultActivity, shows a spinner and sends a PatientListRequest.
 * The request body carries the stored session id, the user name and the patient name, and the
 * hospital number goes in the PatientNO query pair. One Toast and one ProgressDialog are kept in
 * fields and reused across calls. The two HttpResultListener fields wrap handlers built with this
 * fragment and are cancelled in onDestroy.
 */
package com.brarevia.mobilehospital.ui.payment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.TextPair;
import com.brarevia.mobilehospital.bean.payment.FeeSummary;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.a.a.payment.PatientListRequest;
import com.brarevia.mobilehospital.storage.StoragePaths;

import java.util.ArrayList;
import java.util.HashMap;

public class DepositAmountFragment2 extends Fragment implements View.OnClickListener {

	EditText nameEdit;
	EditText hospitalNumberEdit;
	EditText amountEdit;
	private Button payButton;
	FeeSummary depositInfo;
	private ProgressDialog progressDialog;
	private Toast toast;
	/**
	 * Passed as the listener to the PatientListRequest built in onClick.
	 */
	private HttpResultListener queryCallback = new HttpResultListener(new DepositAmountFragment2QueryCallback(this));
	HttpResultListener payCallback = new HttpResultListener(new DepositAmountFragment2PayCallback(this));
	
	/**
	 * A single Toast is reused, so a new message replaces the text of the one on screen instead of
	 * queueing another toast.
	 */
	void showToast(String msg) {
		if(toast == null) {
			toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}
	
	public final void showProgress() {

		getResources().getString(R.string.loading_text);
		// The dialog is created on first use and kept; each call sets its style and message again
		// before showing it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.loading_text));
		progressDialog.show();
	}

	
	final void showToastRes(int resId) {
		showToast(getString(resId));
	}

	/**
	 * Does nothing if showProgress was never called or the dialog is already hidden, so it can be
	 * called more than once.
	 */
	public final void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.payment_determine_pay: {
			DepositAmountResultActivity.launch(getActivity());
			
			String name = nameEdit.getText().toString();
			String hospitalNumber = hospitalNumberEdit.getText().toString();
			String amount = amountEdit.getText().toString();
			
			// Each empty field triggers its own toast. Because the toast is shared, the last empty
			// field's message is the one left showing.
			if (TextUtils.isEmpty(name))
				showToast("姓名不能为空！");
			if (TextUtils.isEmpty(hospitalNumber))
				showToast("住院号不能为空！");
			if (TextUtils.isEmpty(amount))
				showToast("金额不能为空！");
	
			showProgress();
	
			HashMap<String, String> bodyMaps = new HashMap<String, String>();
			// Session id and user name are both read from the stored user info, which is loaded
			// separately for each value.
			bodyMaps.put("SESSIONID", UserSession.loadUserInfo(getActivity()).sessionId);
			bodyMaps.put("USERNAME", UserSession.loadUserInfo(getActivity()).userName);
			bodyMaps.put("PATIENTNAME", name);
	
			ArrayList<TextPair> queryStrings = new ArrayList<TextPair>();
			queryStrings.add(new TextPair("PatientNO", hospitalNumber));
	
			// queryCallback is passed here as the listener for this request.
			new PatientListRequest(queryCallback, bodyMaps, queryStrings, getActivity());
			break;
		}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_deposit_amount, container, false);
		nameEdit = (EditText) view.findViewById(R.id.payment_name);
		hospitalNumberEdit = (EditText) view.findViewById(R.id.payment_hospital_number);
		amountEdit = (EditText) view.findViewById(R.id.payment_prepaid_amount);
		payButton = (Button) view.findViewById(R.id.payment_determine_pay);
		payButton.setOnClickListener(this);
		// Checked only when the view is created; when downloadActive is true the pay button is
		// hidden, so its click handler cannot be reached from this screen.
		if(StoragePaths.downloadActive) {
			view.findViewById(R.id.payment_determine_pay).setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public void onDestroy() {
		// Both listeners are cancelled before the fragment is destroyed because each wraps a
		// handler that holds this fragment.
		queryCallback.cancel();
		payCallback.cancel();
		super.onDestroy();
	}
}
