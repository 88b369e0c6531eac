/*
 * Binds LabelCount items to rows of an icon and a name, keeping a holder in each row so
 * findViewById runs only when a row is first inflated.
 */
package com.brarevia.mobilehospital.ui.baike.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.LabelCount;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

/**
 * 百科分类列表适配器：图标（count 为图片资源 id）加名称（label）。
 */
public final class BaikeListAdapter extends BaseItemAdapter {

	public BaikeListAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaikeHolder holder;
		if (convertView == null) {
			// A new row is inflated without a parent and tagged with its holder; recycled rows get
			// their holder back from the tag.
			convertView = activity.getLayoutInflater().inflate(R.layout.baike_list_item, null);
			holder = new BaikeHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (BaikeHolder) convertView.getTag();
		}
		LabelCount item = (LabelCount) items.get(position);
		// count is passed as a drawable resource id, so every item must carry an image resource in
		// that field, not a number to display.
		holder.iconView.setImageResource(item.count);
		holder.nameView.setText(item.label);
		return convertView;
	}

	/**
	 * Caches the two child views of one row.
	 */
	static final class BaikeHolder {
		ImageView iconView;
		TextView nameView;
	}
}
