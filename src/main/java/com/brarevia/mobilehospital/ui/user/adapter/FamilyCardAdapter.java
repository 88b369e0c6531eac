/*
 * Renders AccountInfo entries from BaseItemAdapter's items as family card rows. The name view
 * shows getMobile(). When a card number is present it is shown with its title; otherwise the title
 * is hidden and a prompt to complete identity information appears.
 */
package com.brarevia.mobilehospital.ui.user.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

/**
 * The Class FamilyCardAdapter.使用BaseItemAdapter中的Items，
 */
public final class FamilyCardAdapter extends BaseItemAdapter {
	
	/**
	 * Instantiates a new family card adapter.
	 *
	 * @param activity the activity
	 */
	public FamilyCardAdapter(Activity activity) {
		super(activity);
	}
	
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FamilyCardViewHolder holder = null;
		AccountInfo item = (AccountInfo)getItem(position);
		View view = null;
		if (convertView == null) {
			view = activity.getLayoutInflater().inflate(R.layout.family_card_list_item, null);
			// The holder keeps only the name and id views, so the card number title is looked up
			// with findViewById on every call.
			holder = new FamilyCardViewHolder();
			holder.nameView = (TextView) view.findViewById(R.id.family_card_name);
			holder.idView = (TextView) view.findViewById(R.id.family_card_id);
			view.setTag(holder);
		}else{
			view = convertView;
			holder = (FamilyCardViewHolder) view.getTag();
		}
		holder.nameView.setText(item.getMobile());
		// TextUtils.isEmpty treats null and "" alike, so both produce the prompt branch.
		if(!TextUtils.isEmpty(item.getCardNo())){
			// Visibility is set in both branches because a recycled row may still hold the other
			// state.
			view.findViewById(R.id.family_card_id_title).setVisibility(View.VISIBLE);
			holder.idView.setText(item.getCardNo());
		}else{
			view.findViewById(R.id.family_card_id_title).setVisibility(View.GONE);
			holder.idView.setText("未查询到健康卡，请补全身份信息");
		}
		// The row's AccountInfo can be read back with getTag(R.id.family_card_id); this keyed tag
		// is separate from the plain tag that holds the holder.
		view.setTag(R.id.family_card_id, item);
		return view;
	}

}
