/*
 * Vertical list of tappable text rows inside a ScrollView, one per NoticeEntry, each showing
 * getNotice().getMobile(). setItems stores the list and resets the selection to the first row but
 * draws nothing; show or refresh rebuilds the rows. A tap recolours the rows in place and passes
 * the entry to the listener, while setItems and refresh never call the listener.
 */
package com.brarevia.mobilehospital.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarevia.mobilehospital.bean.NoticeEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling picker of patients (family cards): one row per entry showing the patient name
 * (NoticeEntry.getNotice().getMobile()); tapping a row selects it and tells the listener.
 */
public class PickerScrollView extends ScrollView {

	private final LinearLayout rows;
	/**
	 * Kept by reference, so changes to the caller's list appear on the next refresh.
	 */
	private List<NoticeEntry> items = new ArrayList<NoticeEntry>();
	/**
	 * Index of the black row; all other rows are grey.
	 */
	private int selected = 0;
	private OnItemSelectedListener listener;

	public PickerScrollView(Context context) {
		this(context, null);
	}

	public PickerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	public void setItems(List<NoticeEntry> items) {
		this.items = items;
		selected = 0;
	}

	public void show() {
		refresh();
		setVisibility(View.VISIBLE);
	}

	public void refresh() {
		rows.removeAllViews();
		float density = getResources().getDisplayMetrics().density;
		for (int i = 0; i < items.size(); i++) {
			// Each click listener captures its own row index.
			final int position = i;
			TextView row = new TextView(getContext());
			row.setGravity(Gravity.CENTER);
			// 10 dp top and bottom, for example 20 px at density 2.0.
			row.setPadding(0, (int) (10 * density), 0, (int) (10 * density));
			// 18 sp, since setTextSize(float) takes scaled pixels.
			row.setTextSize(18);
			row.setText(items.get(i).getNotice().getMobile());
			row.setTextColor(i == selected ? Color.BLACK : Color.GRAY);
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					select(position);
				}
			});
			rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	private void select(int position) {
		selected = position;
		for (int i = 0; i < rows.getChildCount(); i++) {
			((TextView) rows.getChildAt(i)).setTextColor(i == selected ? Color.BLACK : Color.GRAY);
		}
		if (listener != null) {
			listener.onItemSelected(items.get(position));
		}
	}
}
