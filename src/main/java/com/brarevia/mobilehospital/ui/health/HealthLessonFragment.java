/*
 * Tab content that lists the health sections: the same four StatusCount entries, with the icon id
 * in count and the label in status, are built when the hosting activity is created. A tap opens
 * the screen chosen by the entry's drawable id. onCreateView inflates the shared health layout
 * with its title bar hidden. onActivityCreated runs after it and attaches the adapter to that
 * list.
 */
package com.brarevia.mobilehospital.ui.health;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.StatusCount;
import com.brarevia.mobilehospital.ui.health.illness.IllnessMainUnitListActivity;
import com.brarevia.mobilehospital.ui.health.medicine.MedicineCategoryListActivity;
import com.brarevia.mobilehospital.ui.health.selftesttools.SelfTestToolsActivity;
import com.brarevia.mobilehospital.ui.lesson.examination.ExaminationListActivity;
import com.brarevia.mobilehospital.ui.lesson.list.LessonAdapter;

import java.util.ArrayList;
import java.util.List;

public class HealthLessonFragment extends ListFragment {

  private LessonAdapter adapter;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // A new adapter and entry list are built each time this callback runs, so recreating the
    // fragment's view rebuilds the list.
    adapter = new LessonAdapter(getActivity());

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
    adapter.setItems(counts);

    this.setListAdapter(adapter);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_health, container, false);
    View top_title = view.findViewById(R.id.top_title);
    // The title bar is hidden because the hosting tab activity supplies its own.
    top_title.setVisibility(View.GONE);

    return view;
  }

  @Override
  public void onListItemClick(ListView listView, View view, int position,
      long id) {
    // The item is fetched from the adapter by position, and its drawable id picks the screen, so
    // an id with no case opens nothing.
    StatusCount count = (StatusCount) adapter.getItem(position);

    // The disease entry opens IllnessMainUnitListActivity, and the other three open the same
    // screens as in HealthLessonActivity.
    switch (count.count) {
      case R.drawable.bg_article_title_logo2:
        IllnessMainUnitListActivity.start(getActivity());
        break;
      case R.drawable.bg_article_title_logo3:
        MedicineCategoryListActivity.start(getActivity());
        break;
      case R.drawable.bg_article_title_logo5:
        ExaminationListActivity.start(getActivity());
        break;
      case R.drawable.bg_article_title_logo6:
        SelfTestToolsActivity.start(getActivity());
        break;
    }
  }

}
