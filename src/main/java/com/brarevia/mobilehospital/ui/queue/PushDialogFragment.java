/*
 * A dialog without a title, built from dialog_queue_order, with a rate spinner filled from the
 * push_rate string array and cancel and submit buttons that both report to one
 * PushDialogClickListener. QueueDepInfoActivity shows it under the tag "dialog".
 */
package com.brarevia.mobilehospital.ui.queue;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.brarevia.mobilehospital.R;

public class PushDialogFragment extends DialogFragment
{

	/**
	 * DialogFragment needs a public no-argument constructor so the framework can recreate it;
	 * newInstance uses it and sets no arguments.
	 */
	public PushDialogFragment()
	{
	}

	public static PushDialogFragment newInstance()
	{
		PushDialogFragment frag = new PushDialogFragment();

		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A theme of 0 keeps the default dialog theme.
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View v = inflater
				.inflate(R.layout.dialog_queue_order, container, false);

		v.findViewById(R.id.et_push_doctor_number);
		v.findViewById(R.id.et_push_cellphone_number);

		Spinner rateSpinner = (Spinner) v.findViewById(R.id.sp_queue_order);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this.getActivity(), R.array.push_rate,
				R.layout.text_spinner_item);
		// The closed spinner uses text_spinner_item, while the open list uses the platform
		// dropdown row.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		rateSpinner.setAdapter(adapter);
		rateSpinner.setPromptId(R.string.push_rate);
		
		((Button) v.findViewById(R.id.bt_order_cancel)).setOnClickListener(clickListener);

		((Button) v.findViewById(R.id.bt_order_submit)).setOnClickListener(clickListener);
		return v;
	}

	View.OnClickListener clickListener = new PushDialogClickListener(this);
}
