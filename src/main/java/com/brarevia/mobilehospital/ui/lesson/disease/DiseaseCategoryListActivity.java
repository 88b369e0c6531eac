/*
 * Shows four fixed ways to browse diseases (common diseases, by area, by alphabet and by
 * department) as rows of a LessonAdapter. start and onCreate share the key_lesson extra, whose
 * StatusCount sets the title when present. A row tap hands that row's StatusCount to the common
 * disease list, while the title-bar buttons go through the category click listener. Umeng
 * analytics is told of each pause and resume.
 */
package com.brarevia.mobilehospital.ui.lesson.disease;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

/**
 * 疾病(症状)分类页。
 */
public class DiseaseCategoryListActivity extends Activity {
    private TextView titleView;
    private Button backButton, settingsButton;
    private ListView listView;
    /**
     * Left package-private because DiseaseCategoryItemListener reads rows back from it by
     * position.
     */
    LessonAdapter adapter;

    private AdapterView.OnItemClickListener itemClickListener = new DiseaseCategoryItemListener(this);
    private View.OnClickListener clickListener = new DiseaseCategoryClickListener(this);

    /**
     * 启动疾病分类页。
     *
     * @param context
     *            Context
     * @param category
     *            所选分类，其名称用作标题
     */
    public static void start(Context context, StatusCount category) {
        Intent intent = new Intent(context, DiseaseCategoryListActivity.class);
        intent.putExtra("key_lesson", category);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_category_list);

        // Null when the intent carries no key_lesson extra, in which case the default title stays.
        StatusCount category = (StatusCount) getIntent().getSerializableExtra("key_lesson");

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.title_health_lesson);
        if (category != null) {
            titleView.setText(category.status);
        }

        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);

        settingsButton = (Button) findViewById(R.id.settings);
        settingsButton.setOnClickListener(clickListener);

        listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(itemClickListener);

        adapter = new LessonAdapter(this);
        listView.setAdapter(adapter);
        ArrayList<StatusCount> list = new ArrayList<StatusCount>();

        StatusCount categroy = new StatusCount();
        // A count of 0 makes LessonAdapter hide the icon, so all four rows show text only; a
        // nonzero value there would be used as a drawable resource id.
        categroy.count = 0;
        categroy.status = getResources().getString(R.string.common_diseases_text);
        list.add(categroy);

        categroy = new StatusCount();
        categroy.count = 0;
        categroy.status = getResources().getString(R.string.by_area_text);
        list.add(categroy);

        categroy = new StatusCount();
        categroy.count = 0;
        categroy.status = getResources().getString(R.string.by_alphabet_text);
        list.add(categroy);

        categroy = new StatusCount();
        categroy.count = 0;
        categroy.status = getResources().getString(R.string.by_departments_text);
        list.add(categroy);

        // The order added here is the order of list positions, so a tap on position 0 passes the
        // common diseases entry to the next page.
        adapter.setItems(list);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matched with the analytics resume call so each visit to this page is timed.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
