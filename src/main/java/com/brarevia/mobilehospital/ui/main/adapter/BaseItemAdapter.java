/*
 * Abstract list adapter that holds an untyped item list and the owning Activity. Subclasses supply
 * getView, and this class provides the count, item lookup and ids. setItems swaps the list and
 * asks any attached list to redraw.
 */
package com.brarevia.mobilehospital.ui.main.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseItemAdapter extends BaseAdapter {
	public Activity activity;

	protected ArrayList items;


	public BaseItemAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setItems(ArrayList items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public final ArrayList getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an item's id changes whenever the list is replaced or
		// reordered.
		return position;
	}
}
