/*
 * Loads a list of health encyclopedia categories from the network and shows them, and tapping one
 * opens HealthPediaArticleListActivity for that category. onCreate shows a spinner dialog and
 * wraps a HealthPediaCallback in an HttpResultListener, which it hands to a DepartmentLoader. The
 * callback later fills the adapter field and calls dismissProgress. The listener is kept so that
 * onDestroy can cancel it.
 */
package com.brarevia.mobilehospital.ui.health;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.TitleValue;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.DepartmentLoader;
import com.brarevia.mobilehospital.ui.baike.HealthPediaArticleListActivity;
import com.brarevia.mobilehospital.ui.health.adapter.IllnessCategoryAdapter;
import com.umeng.analytics.MobclickAgent;

public class HealthPediaActivity extends ListActivity {

  /**
   * This field is package-visible so HealthPediaCallback can replace its items and refresh the
   * list.
   */
  IllnessCategoryAdapter adapter;
  private TextView titleView;
  private Button backButton;
  private FrameLayout settingLayout;
  private ProgressDialog progressDialog;
  private HttpResultListener loader;
  private ResultCallback callback = new HealthPediaCallback(this);
  private View.OnClickListener clickListener = new HealthPediaBackListener(this);

  /**
   * Dismisses the dialog only while it is showing, so the callback can call this from any of its
   * paths without closing a dialog that is already closed.
   */
  public final void dismissProgress()
  {
    if (this.progressDialog.isShowing()) {
      this.progressDialog.dismiss();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.fragment_health);

    adapter = new IllnessCategoryAdapter(this);
    titleView = (TextView) findViewById(R.id.title);
    titleView.setText(R.string.health_fitness_text);
    backButton = (Button) findViewById(R.id.back);
    backButton.setOnClickListener(clickListener);
    settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
    settingLayout.setVisibility(View.INVISIBLE);

    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
    }
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progressDialog.setMessage(getResources().getText(R.string.loading_text));
    progressDialog.show();
    this.loader = new HttpResultListener(this.callback);
    // The loader instance itself is not kept; only the listener is kept, for cancelling.
    new DepartmentLoader(loader, this);
    this.setListAdapter(adapter);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Log.d("HealthPediaFragment", "onDestroyView");
    this.loader.cancel();
  }

  @Override
  public void onListItemClick(ListView listView, View view, int position,
      long id) {
    try {
      // The adapter's item at the tapped position is read as a TitleValue, and its value and title
      // are passed to the article list intent.
      TitleValue titleValue = (TitleValue) adapter.getItems().get(position);
      startActivity(HealthPediaArticleListActivity.createIntent(this, titleValue.value, titleValue.title));
    } catch (ActivityNotFoundException e) {
      Log.e("", "no match activity");
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }
}
