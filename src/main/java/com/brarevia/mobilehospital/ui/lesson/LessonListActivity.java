/*
 * Shows the health lesson menu. onCreate binds the title, the back and settings buttons and the
 * list, then fills a LessonAdapter with six fixed entries. Each entry is a StatusCount whose count
 * holds a drawable resource id and whose status holds a title string. Clicks go to
 * LessonButtonListener and LessonItemClickListener, and onPause and onResume report the page to
 * MobclickAgent.
 */
package com.brarevia.mobilehospital.ui.lesson;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.StatusCount;
import com.brarevia.mobilehospital.ui.lesson.list.LessonAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class LessonListActivity extends Activity {
	private ListView listView;
	private TextView titleView;
	private Button backButton;
	private Button settingsButton;
	/**
	 * Package-private so LessonItemClickListener can look up the tapped entry.
	 */
	LessonAdapter adapter;

	/**
	 * The listeners are built at field initialization and only keep the activity reference; their
	 * methods run after onCreate has attached them to views.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new LessonItemClickListener(this);
	private View.OnClickListener clickListener = new LessonButtonListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_lesson);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.title_health_lesson);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(clickListener);
		settingsButton = (Button) findViewById(R.id.settings);
		settingsButton.setOnClickListener(clickListener);
		listView = (ListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(itemClickListener);

		// The adapter is attached to the list first, and setItems at the end supplies its entries.
		adapter = new LessonAdapter(this);
		listView.setAdapter(adapter);

		ArrayList<StatusCount> items = new ArrayList<StatusCount>();
		String title = "";
		// The entries appear in the order added: vaccination, disease library, drug library, first
		// aid, examinations and health tools. Each pairs a logo drawable id with its title.
		StatusCount tmp = new StatusCount();
		tmp.count = R.drawable.bg_article_title_logo7;
		title = getResources().getString(R.string.vaccination_text);
		tmp.status = title;
		items.add(tmp);
		tmp = new StatusCount();
		tmp.count = R.drawable.bg_article_title_logo2;
		title = getResources().getString(R.string.disease_library_text);
		tmp.status = title;
		items.add(tmp);
		tmp = new StatusCount();
		tmp.count = R.drawable.bg_article_title_logo3;
		title = getResources().getString(R.string.drug_Library_text);
		tmp.status = title;
		items.add(tmp);
		tmp = new StatusCount();
		tmp.count = R.drawable.bg_article_title_logo4;
		title = getResources().getString(R.string.first_aid_Library_text);
		tmp.status = title;
		items.add(tmp);
		tmp = new StatusCount();
		tmp.count = R.drawable.bg_article_title_logo5;
		title = getResources().getString(R.string.examination_text);
		tmp.status = title;
		items.add(tmp);
		tmp = new StatusCount();
		tmp.count = R.drawable.bg_article_title_logo6;
		title = getResources().getString(R.string.health_tool_text);
		tmp.status = title;
		items.add(tmp);
		adapter.setItems(items);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the onResume call so the analytics library can time how long the page was
		// shown.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
