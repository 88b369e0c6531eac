/*
 * Shows a fixed list of eight common disease names under a title taken from the category that
 * launched the page. start packs the chosen StatusCount into the intent, and onCreate reads it
 * back to set the title. onCreate then wires the shared click and item listeners to the title-bar
 * buttons and the list, and fills a TextLessonAdapter with DiseaseDetail beans built from string
 * resources. onPause and onResume report the page to Umeng analytics.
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
import com.brarevia.mobilehospital.bean.DiseaseDetail;
import com.brarevia.mobilehospital.bean.StatusCount;
import com.brarevia.mobilehospital.ui.lesson.list.TextLessonAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CommonDiseaseListActivity extends Activity {
    private TextView titleView;
    private Button backButton, settingsButton;
    private ListView listView;
    private TextLessonAdapter adapter;

    /**
     * Both listeners are built while the activity object is constructed, before onCreate; they
     * only keep the activity reference, so the views do not need to exist yet.
     */
    private AdapterView.OnItemClickListener itemClickListener = new CommonDiseaseItemListener(this);
    private View.OnClickListener clickListener = new CommonDiseaseClickListener(this);

    /**
     * 启动常见疾病列表页。
     *
     * @param context
     *            Context
     * @param category
     *            所选分类，其名称用作标题
     */
    public static void start(Context context, StatusCount category) {
        // The key_lesson key must match the one read in onCreate, and the category is read back as
        // a Serializable, which the cast there relies on.
        Intent intent = new Intent(context, CommonDiseaseListActivity.class);
        intent.putExtra("key_lesson", category);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the category list layout, which supplies the title, back, settings and list_view
        // ids looked up below.
        setContentView(R.layout.activity_disease_category_list);

        StatusCount category = (StatusCount) getIntent().getSerializableExtra("key_lesson");

        titleView = (TextView) findViewById(R.id.title);
        // This default title is kept only when the intent has no key_lesson extra; otherwise the
        // category's status replaces it.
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

        // The adapter is attached while still empty; setItems at the end of onCreate supplies the
        // rows.
        adapter = new TextLessonAdapter(this);
        listView.setAdapter(adapter);
        ArrayList<DiseaseDetail> list = new ArrayList<DiseaseDetail>();

        // Each bean gets only diseaseName, the one field TextLessonAdapter shows; rows appear in
        // the order added, from viral hepatitis at position 0 to chronic bronchitis at position 7.
        DiseaseDetail diseasedetail = new DiseaseDetail();
        diseasedetail.diseaseName = getResources().getString(R.string.viral_hepatitis_text);
        list.add(diseasedetail);

        diseasedetail = new DiseaseDetail();
        diseasedetail.diseaseName = getResources().getString(R.string.chronic_gastritis_text);
        list.add(diseasedetail);

        diseasedetail = new DiseaseDetail();
        diseasedetail.diseaseName = getResources().getString(R.string.peptic_ulcer_text);
        list.add(diseasedetail);

        diseasedetail = new DiseaseDetail();
        diseasedetail.diseaseName = getResources().getString(R.string.hypertension_text);
        list.add(diseasedetail);

        diseasedetail = new DiseaseDetail();
        diseasedetail.diseaseName = getResources().getString(R.string.gallstones_text);
        list.add(diseasedetail);

        diseasedetail = new DiseaseDetail();
        diseasedetail.diseaseName = getResources().getString(R.string.diabetes_text);
        list.add(diseasedetail);

        diseasedetail = new DiseaseDetail();
        diseasedetail.diseaseName = getResources().getString(R.string.kidney_stones_text);
        list.add(diseasedetail);

        diseasedetail = new DiseaseDetail();
        diseasedetail.diseaseName = getResources().getString(R.string.chronic_bronchitis_text);
        list.add(diseasedetail);

        adapter.setItems(list);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the call in onResume so the analytics agent can time each visit to this
        // page.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
