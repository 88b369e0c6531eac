/*
 * Shows the diseases of one category page by page, fetched through a category loader with a page
 * size of 15 and the current page number. The category id and title come from the starting intent,
 * and a missing or empty id stops the screen during creation. onCreate requests page 1 and then
 * attaches the scroll listener; nearing the end of the list increments page and requests it, as
 * long as more data is expected and no load is under way. Results, row taps and back clicks are
 * handled by separate classes that are given this activity.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.DiseaseCategoryLoader;
import com.brarevia.mobilehospital.ui.health.adapter.DiseaseSearchAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class IllnessInfoListActivity extends Activity implements AbsListView.OnScrollListener {
    ArrayList items = new ArrayList();
    private ListView listView;
    DiseaseSearchAdapter adapter;
    int page = 1;
    boolean hasMore = true;
    boolean loading = false;
    private TextView titleView;
    private Button backButton;
    private FrameLayout settingLayout;

    private ResultCallback callback = new IllnessInfoListCallback(this);
    private AdapterView.OnItemClickListener itemClickListener = new IllnessInfoListItemClickListener(this);
    private View.OnClickListener clickListener = new IllnessInfoListBackListener(this);
    private HttpResultListener task;
    private ProgressDialog progressDialog;

    private String categoryId;

    /**
     * categoryId must be non-empty, or onCreate throws.
     */
    public static void start(Context context, String keyword, String categoryId) {
        Intent intent = new Intent(context, IllnessInfoListActivity.class);
        intent.putExtra("title", keyword);
        intent.putExtra("DiseaseCategoryID", categoryId);
        context.startActivity(intent);
    }

    public final void dismissProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_body_part);
        Intent intent = getIntent();
        this.categoryId = intent.getStringExtra("DiseaseCategoryID");
        // Fails fast with an exception instead of sending a request with no category.
        if (TextUtils.isEmpty(categoryId)) {
            throw new RuntimeException("No extra: EXTRA_KEY_HEALTH_CATEGORY_ID");
        }
        titleView = (TextView) this.findViewById(R.id.title);
        titleView.setText(getIntent().getStringExtra("title"));
        backButton = (Button) this.findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);
        settingLayout = (FrameLayout) this.findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.INVISIBLE);
        listView = (ListView) this.findViewById(R.id.list_view);
        listView.setOnItemClickListener(itemClickListener);
        adapter = new DiseaseSearchAdapter(this);
        listView.setAdapter(adapter);
        adapter.setItems(items);
        this.page = 1;
        this.loadPage(page);
        listView.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Requests the next page when five or fewer rows remain below the visible ones; e.g. with
        // 15 rows loaded and rows 0 to 9 visible, 15 - 10 = 5, so page 2 is requested.
        boolean loadNext = totalItemCount - (firstVisibleItem + visibleItemCount) <= 5;
        // The loading check keeps repeated scroll events from calling loadPage a second time,
        // which would throw.
        if (loadNext && hasMore && !loading) {
            this.page++;
            this.loadPage(page);
        }
    }

    @Override
    protected void onDestroy() {
        // Only the latest request is cancelled, since each loadPage replaces task.
        if (task != null) {
            task.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported to the analytics agent.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    private void loadPage(int page) {
        if (loading) {
            // A second concurrent load is treated as a programming error rather than ignored.
            throw new IllegalStateException("It's already loading, can't do another loading action");
        }
        // The dialog is built on the first load and reused for every page after it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        Resources res = this.getResources();
        CharSequence text = res.getText(R.string.loading_text);
        progressDialog.setMessage(text);
        progressDialog.show();
        loading = true;
        task = new HttpResultListener(callback);
        HashMap attrMap = new HashMap();
        attrMap.put("DiseaseCategoryID",this.categoryId);
        // Parameters are sent as strings; e.g. page 3 is sent as PageNum "3" with PageSize "15".
        attrMap.put("PageSize", "15");
        attrMap.put("PageNum", String.valueOf(page));
        new DiseaseCategoryLoader(task, attrMap, getApplicationContext());
    }
}
