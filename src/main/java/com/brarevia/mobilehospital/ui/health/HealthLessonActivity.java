/*
 * Shows a fixed list of four health sections and opens the matching screen when an entry is
 * tapped. Each entry is a StatusCount whose count field holds an icon drawable id and whose status
 * field holds the label. onListItemClick switches on that id, so the list built in onCreate and
 * the cases there must use the same drawables. Pauses and resumes are reported to MobclickAgent.
 */
package com.brarevia.mobilehospital.ui.health;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.StatusCount;
import com.brarevia.mobilehospital.ui.health.illness.IllnessCategoryListActivity;
import com.brarevia.mobilehospital.ui.health.medicine.MedicineCategoryListActivity;
import com.brarevia.mobilehospital.ui.health.selftesttools.SelfTestToolsActivity;
import com.brarevia.mobilehospital.ui.lesson.examination.ExaminationListActivity;
import com.brarevia.mobilehospital.ui.lesson.list.LessonAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HealthLessonActivity extends ListActivity {

	private TextView titleView;
	private Button backButton;
	private FrameLayout settingLayout;
	private LessonAdapter adapter;
	private View.OnClickListener clickListener = new HealthLessonBackListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.fragment_health);

		adapter = new LessonAdapter(this);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.health_talk_text);
		backButton = (Button) findViewById(R.id.back);
		// Only the back button gets a listener, and it finishes this activity.
		backButton.setOnClickListener(clickListener);
		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
		// The settings area of the shared layout is hidden on this screen.
		settingLayout.setVisibility(View.INVISIBLE);

		// the drawable id of each entry also identifies which screen it opens
		ArrayList<StatusCount> counts = new ArrayList<StatusCount>();
		StatusCount count = new StatusCount();
		count.count = R.drawable.bg_article_title_logo2;
		count.status = this.getResources().getString(R.string.disease_library_text);
		counts.add(count);
		count = new StatusCount();
		count.count = R.drawable.bg_article_title_logo3;
		count.status = this.getResources().getString(R.string.drug_Library_text);
		counts.add(count);
		count = new StatusCount();
		count.count = R.drawable.bg_article_title_logo5;
		count.status = this.getResources().getString(R.string.examination_text);
		counts.add(count);
		count = new StatusCount();
		count.count = R.drawable.bg_article_title_logo6;
		count.status = this.getResources().getString(R.string.health_tool_text);
		counts.add(count);
		// The adapter receives the entries in this order: disease library, drug library,
		// examination, health tools.
		adapter.setItems(counts);
		this.setListAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		// The entry is looked up by position, but the screen is chosen by its drawable id, not by
		// the position.
		StatusCount count = (StatusCount) adapter.getItem(position);

		// An id that matches none of the four cases does nothing.
		switch (count.count) {
			case R.drawable.bg_article_title_logo2:
				IllnessCategoryListActivity.start(this);
				break;
			case R.drawable.bg_article_title_logo3:
				MedicineCategoryListActivity.start(this);
				break;
			case R.drawable.bg_article_title_logo5:
				ExaminationListActivity.start(this);
				break;
			case R.drawable.bg_article_title_logo6:
				SelfTestToolsActivity.start(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// This is paired with the onResume call, so the analytics agent sees matching pause and
		// resume events for this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
