/*
 * Lists encyclopedia articles of one category, loading them page by page as the user scrolls.
 * onCreate requires the category id extra, binds NewsListAdapter to the articles list and requests
 * page 1. ListResultCallback appends each returned page to that list, clears loading and sets
 * hasMore. onScroll asks for the next page near the end of the list, guarded by loading and
 * hasMore so only one request runs at a time. Tapping a row opens
 * HealthPediaArticleDetailActivity.
 */
package com.brarevia.mobilehospital.ui.baike;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.DoctorBean;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.HealthCategoryLoader;
import com.brarevia.mobilehospital.ui.baike.adapter.NewsListAdapter;
import com.brarevia.mobilehospital.ui.basic.MHActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @Description 百科文章列表
 */
public class HealthPediaArticleListActivity extends MHActivity implements
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /** 当前类别ID */
    private String categoryId;

    /** 数据列表 */
    private ListView listView;

    /** 适配器 */
    NewsListAdapter adapter;

    /** 数据列表 */
    ArrayList<DoctorBean> articles = new ArrayList<DoctorBean>();

    /** 页数 */
    int pageNum = 1;

    /** hasMore */
    boolean hasMore = true;

    /** loading */
    boolean loading = false;

    /** 请求任务 */
    private HttpResultListener requestTask;

    /** 回调 */
    private ResultCallback callback = new ListResultCallback(this);

    /** 滚动 */
    private volatile boolean scrolling = false;

    /** 进度条 */
    private ProgressDialog progressDialog;

    /** 消息对话框 */
    private Toast toast;

    /**
     * Builds the intent this screen reads: title for the heading and HealthCategoryID, without
     * which onCreate refuses to start.
     */
    public static Intent createIntent(Context context, String title,
            String categoryId) {
        Intent intent = new Intent(context,
                HealthPediaArticleListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("HealthCategoryID", categoryId);
        return intent;
    }

    /**
     * 获取更多数据
     * 
     * @param pageNum
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void loadPage(int pageNum) {
        // loading is set here and cleared only by ListResultCallback, so calling this again before
        // a reply arrives throws instead of issuing a second request.
        if (this.loading)
            throw new IllegalStateException(
                    "It's already loading, can't do another loading action");
        this.loading = true;

        requestTask = new HttpResultListener(callback);
        HashMap arguments = new HashMap();
        arguments.put("HealthCategoryID", categoryId);
        arguments.put("PageSize", "20");
        arguments.put("PageNum", String.valueOf(pageNum));

        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog
                .setMessage(getResources().getString(R.string.loading_text));
        progressDialog.show();

        // The loader object is not kept; requestTask is replaced on every page, so onDestroy
        // cancels only the latest request.
        new HealthCategoryLoader(requestTask, arguments, getApplicationContext());
    }

    /**
     * 取消进度条
     */
    public final void dismissProgress() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 显示信息
     * 
     * @param resourceId
     */
    final void showToast(int resourceId) {
        if (null == toast) {
            toast = Toast.makeText(getApplicationContext(), resourceId,
                    Toast.LENGTH_SHORT);
        }
        else {
            toast.setText(resourceId);
        }
        toast.show();
    }

    /**
     * Returns whether the user is scrolling or not
     * 
     * @return Whether the list is scrolling or not
     */
    public final boolean isScrolling() {
        return this.scrolling;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baike);

        categoryId = getIntent().getStringExtra("HealthCategoryID");
        // A missing or empty category id throws during creation.
        if (TextUtils.isEmpty(categoryId)) {
            throw new RuntimeException("No extra: EXTRA_KEY_HEALTH_CATEGORY_ID");
        }
        setTitleText(getIntent().getStringExtra("title"));

        hideSettingLayout();

        this.listView = (ListView) findViewById(R.id.list_view);
        this.listView.setOnItemClickListener(this);

        adapter = new NewsListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setItems(articles);

        // 加载第一页
        Log.d("HealthPediaArticleListActivity", "loadFirstPage");
        pageNum = 1;
        // Page 1 is requested before the scroll listener is registered, so loading is already true
        // when any onScroll call arrives, even one for the empty list where 0 - 0 <= 5.
        loadPage(pageNum);

        // 注册listener
        this.listView.setOnScrollListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.requestTask.cancel();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id) {
        // The row's department field is passed as the detail title and its name as the article id.
        DoctorBean item = (DoctorBean) adapter.getItem(position);
        startActivity(HealthPediaArticleDetailActivity.createIntent(
                getApplicationContext(), item.department, item.name));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Fires when five or fewer items lie below the visible window: with 40 items, first
        // visible 30 and 8 visible, 40 - 38 = 2, so the next page is requested.
        boolean shouldLoadNextPage = (totalItemCount
                - (firstVisibleItem + visibleItemCount) <= 5);
        if (shouldLoadNextPage && hasMore && !loading) {
            // pageNum is advanced before the request, and ListResultCallback compares this new
            // value with the server's page count to set hasMore.
            pageNum++;
            loadPage(pageNum);
            Log.d("HealthPediaArticleListActivity", "loadNextPage: " + pageNum);
            Log.d("HealthPediaArticleListActivity", "loadNextPage");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle clears the scrolling flag read through isScrolling and sends message 1 to the
        // adapter's handler; any other state marks the list as scrolling.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            this.scrolling = false;
            adapter.getHandler().sendEmptyMessage(1);
        }
        else {
            this.scrolling = true;
        }
    }
}
