/*
 * Renders AccountInfo rows for choosing a health card, and decides per row whether it shows a
 * selectable card or a prompt to add one. Rows with a card number show a check mark that reflects
 * the host OrderSelectCardActivity's selection. The user's own card-less row opens a bottom dialog
 * through CardShowDialogListener, and other card-less rows open UpdateHeathCardActivity through
 * CardUpdateListener. The adapter owns one lazily created BottomDialog and one
 * CardDialogClickListener, which every prompt reuses.
 */
package com.brarevia.mobilehospital.ui.order.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;
import com.brarevia.mobilehospital.ui.order.OrderSelectCardActivity;
import com.brarevia.mobilehospital.widget.BottomDialog;

public final class CardSelectAdapter extends BaseItemAdapter {
    /**
     * Stays null until CardShowDialogListener first creates it, then is reused for each later
     * prompt.
     */
    BottomDialog dialog;
    /**
     * A single instance serves the first, second and cancel buttons of every prompt this adapter
     * shows.
     */
    OnClickListener dialogClickListener = new CardDialogClickListener(this);

	public CardSelectAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

	    AccountInfo info = (AccountInfo)getItem(position);
	    CardViewHolder holder = null;
	    
		if (null == convertView) {
			convertView = activity.getLayoutInflater().inflate(R.layout.order_select_card_item, null);
			holder = new CardViewHolder();
			holder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.item_layout);
			holder.nameView = (TextView)convertView.findViewById(R.id.family_card_name);
			holder.idView = (TextView)convertView.findViewById(R.id.family_card_id);
			holder.checkView = (ImageView)convertView.findViewById(R.id.order_card_list_item_check);
			convertView.setTag(holder);
		} else {
		    holder = (CardViewHolder)convertView.getTag();
		}

        // The name line shows the account's mobile number.
        String mobile = info.getMobile();
        String name = mobile;
        holder.nameView.setText(name);
        
        //有科健卡
        if (!TextUtils.isEmpty(info.getCardNo())) {
            holder.idView.setText(info.getCardNo());
            // The adapter's activity must be an OrderSelectCardActivity, but this cast is only
            // reached for rows that have a card number.
            holder.checkView.setImageResource(((OrderSelectCardActivity)activity).isSelectedCard(info) ? R.drawable.email_check_true : R.drawable.email_check_false);
            holder.checkView.setVisibility(View.VISIBLE);
            // Clearing the listener matters for recycled rows, which may still carry a dialog or
            // update listener from a card-less item.
            holder.itemLayout.setOnClickListener(null);
        } else if (UserSession.loadUserInfo(activity).userId.equals(info.getPatientId())) {
            //本人
            holder.idView.setText("点击添加本人健康卡");
            holder.checkView.setVisibility(View.GONE);
            // This branch applies only when the logged-in user's userId equals the row's
            // patientId.
            holder.itemLayout.setOnClickListener(new CardShowDialogListener(this));
        } else {
            holder.idView.setText("未查询到健康卡，点击补全");
            holder.checkView.setVisibility(View.GONE);
            holder.itemLayout.setOnClickListener(new CardUpdateListener(this));
        }
		
		// A keyed tag coexists with the holder stored in the plain tag; CardUpdateListener reads
		// this key to get the row's account.
		convertView.setTag(R.id.family_card_id, info);

		return convertView;
	}
}
