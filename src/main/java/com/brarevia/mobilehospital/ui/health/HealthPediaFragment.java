/*
 * Tab content that loads health encyclopedia categories over the network and lists them, opening
 * HealthPediaArticleListActivity for a tapped category. HealthPediaFragmentCallback keeps the
 * loaded ItemList in the data field. That field outlives the fragment's view, so when the view is
 * rebuilt the list is refilled from it instead of loading again.
 */
package com.brarevia.mobilehospital.ui.health;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.ItemList;
import com.brarevia.mobilehospital.bean.TitleValue;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.DepartmentLoader;
import com.brarevia.mobilehospital.ui.baike.HealthPediaArticleListActivity;
import com.brarevia.mobilehospital.ui.health.adapter.IllnessCategoryAdapter;

public class HealthPediaFragment extends ListFragment {

	IllnessCategoryAdapter adapter;

	/**
	 * The callback sets this field, and a non-null list with items makes onActivityCreated skip
	 * the network load.
	 */
	ItemList data;

	private ProgressDialog progressDialog;

	private HttpResultListener loader;

	private ResultCallback callback = new HealthPediaFragmentCallback(this);

	public final void dismissProgress() {
		this.progressDialog.dismiss();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		adapter = new IllnessCategoryAdapter(getActivity());
		// only load from the network when no data was kept from an earlier view
		if ((data == null) || (data.items.isEmpty())) {

			// The dialog is built once per fragment instance and reused on later loads.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage(getResources().getText(R.string.loading_text));
			}
			progressDialog.show();
			this.loader = new HttpResultListener(this.callback);
			// Only the listener is kept, so that onDestroyView can cancel it.
			new DepartmentLoader(loader, getActivity());
		} else {
			adapter.setItems(data.items);
		}
		this.setListAdapter(adapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_health, container, false);
		View top_title = view.findViewById(R.id.top_title);
		// The title bar is hidden because the hosting tab activity has its own.
		top_title.setVisibility(View.GONE);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.loader.cancel();
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		try {
			// The tapped row's TitleValue supplies the category value and title for the article
			// list.
			TitleValue title = (TitleValue) adapter.getItems().get(position);
			startActivity(HealthPediaArticleListActivity.createIntent(this.getActivity(),
					title.value, title.title));
		} catch (ActivityNotFoundException e) {
			Log.e("", "no match activity");
		}
	}
}
