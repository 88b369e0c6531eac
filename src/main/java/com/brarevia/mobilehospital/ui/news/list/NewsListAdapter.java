/*
 * Adapter that turns each CardInfo in the inherited items list into a news_list row. It inflates a
 * row only when no recycled view is offered, and caches the row's three TextViews in a
 * NewsViewHolder stored as the view's tag, so later binds skip findViewById.
 */
package com.brarevia.mobilehospital.ui.news.list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.CardInfo;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

/**
 * 
 * 资讯列表适配器
 *
 */
public final class NewsListAdapter extends BaseItemAdapter {
    
    
    public NewsListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        NewsViewHolder holder = null;
        // A null convertView means no recycled row is available; a non-null one was built here
        // earlier and already carries a holder in its tag.
        if (convertView == null) {
        	convertView = activity.getLayoutInflater()
                    .inflate(R.layout.news_list, null);
        	holder = new NewsViewHolder();
        	holder.timeView  = (TextView) convertView.findViewById(R.id.news_time);
        	holder.titleView = (TextView) convertView.findViewById(R.id.news_title);
        	holder.contentView = (TextView) convertView.findViewById(R.id.news_content);
        	
             convertView.setTag(holder);
        }else {
            holder = (NewsViewHolder)convertView.getTag();
        }
         // Every entry in items must be a CardInfo; an entry of any other type at pos throws
         // ClassCastException at this cast.
         CardInfo info = (CardInfo)items.get(pos);     
			holder.timeView.setText(info.getBalance());
			holder.titleView.setText(info.getCardType());
			holder.contentView.setText(info.getBankName());
        return convertView; 
    }
    
}
