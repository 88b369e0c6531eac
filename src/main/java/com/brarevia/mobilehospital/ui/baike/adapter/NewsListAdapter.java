/*
 * Binds DoctorBean items as article rows and exposes a Handler, so callers can make the list
 * redraw by sending message 1.
 */
package com.brarevia.mobilehospital.ui.baike.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.DoctorBean;
import com.brarevia.mobilehospital.ui.main.adapter.BaseItemAdapter;

/**
 * 百科文章列表适配器：标题（department）、摘要（title3）、时间（intro）。
 * 列表停止滚动时收到消息 1，刷新可见行。
 */
public final class NewsListAdapter extends BaseItemAdapter {

	/**
	 * The no-argument Handler constructor binds it to the looper of the thread that builds the
	 * adapter. The adapter must therefore be created on a thread with a looper, normally the main
	 * thread, where notifyDataSetChanged has to run. Any message code other than 1 is ignored.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				notifyDataSetChanged();
			}
		}
	};

	public NewsListAdapter(Activity activity) {
		super(activity);
	}

	/**
	 * Returns the same Handler on every call; senders use what == 1 to ask for a refresh.
	 */
	public final Handler getHandler() {
		return handler;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleHolder holder;
		if (convertView == null) {
			// Rows are inflated without a parent the first time and keep their ArticleHolder in
			// the view tag for reuse.
			convertView = activity.getLayoutInflater().inflate(R.layout.baike_article_list_item, null);
			holder = new ArticleHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.news_title);
			holder.contentView = (TextView) convertView.findViewById(R.id.news_content);
			holder.timeView = (TextView) convertView.findViewById(R.id.news_time);
			convertView.setTag(holder);
		} else {
			holder = (ArticleHolder) convertView.getTag();
		}
		// Every item must be a DoctorBean, or this cast throws ClassCastException.
		DoctorBean item = (DoctorBean) items.get(position);
		holder.titleView.setText(item.department);
		holder.contentView.setText(item.title3);
		holder.timeView.setText(item.intro);
		return convertView;
	}

	static final class ArticleHolder {
		TextView titleView;
		TextView contentView;
		TextView timeView;
	}
}
