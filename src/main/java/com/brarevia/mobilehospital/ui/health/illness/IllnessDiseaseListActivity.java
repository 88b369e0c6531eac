/*
 * Shows a list of results for a name passed in the starting intent, fetched through a department
 * search request. The title extra serves both as the screen title and as the "name" request
 * parameter. onCreate wires the list and its listeners, starts the first load, and only then
 * attaches the scroll listener, whose callback asks for another load as the user nears the end of
 * the list. Result handling, row taps and back clicks are handled by separate classes constructed
 * with this activity.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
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
import com.brarevia.mobilehospital.component.request.DepartmentSearchRequest;
import com.brarevia.mobilehospital.ui.health.adapter.SubCategoryAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class IllnessDiseaseListActivity extends Activity implements AbsListView.OnScrollListener{
    private ArrayList items = new ArrayList();
    private ListView listView;
    SubCategoryAdapter adapter;
    private TextView titleView;

    private ResultCallback callback = new IllnessDiseaseListCallback(this);
    private AdapterView.OnItemClickListener itemClickListener =new IllnessDiseaseListItemClickListener(this);
    private View.OnClickListener clickListener=new IllnessDiseaseListBackListener(this);

    private int page =1;
    private Button backButton;
    private FrameLayout settingLayout;
    private boolean hasMore = true; 
    /**
     * Set when a load starts; onScroll starts no new load while it is true.
     */
    boolean loading =false;
    private HttpResultListener task;
    private ProgressDialog progressDialog;

    
    /**
     * Starts this screen; keyword becomes both the title and the searched name.
     */
    public static void start(Context context,String keyword){
        Intent intent = new Intent(context,IllnessDiseaseListActivity.class);
        intent.putExtra("title", keyword);
        context.startActivity(intent);
    }
    
    
    private void loadData(){
        // Calling loadData while a load is under way is treated as a programming error, so it
        // throws rather than queueing a second request.
        if(loading){
            throw new IllegalStateException("It's already loading, can't do another loading action");
        }
        if(progressDialog==null){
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
        attrMap.put("name", getIntent().getStringExtra("title"));
        // The request object is not kept; task is the handle that onDestroy later cancels.
        new DepartmentSearchRequest(task, attrMap, getApplicationContext());
    }

   /**
    * Assumes loadData has already created the dialog; it hides the dialog only if it is showing.
    */
   public final void dismissProgress(){
     if(progressDialog.isShowing()){
         progressDialog.dismiss();
     }
   }
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_body_part);
        titleView = (TextView) this.findViewById(R.id.title);
        titleView.setText(getIntent().getStringExtra("title"));
        backButton =(Button)this.findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);
        settingLayout=(FrameLayout)this.findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.INVISIBLE);
        listView = (ListView)this.findViewById(R.id.list_view);
        listView.setOnItemClickListener(itemClickListener);
        adapter =new SubCategoryAdapter(this);
		listView.setAdapter(adapter);
	    adapter.setItems(items);
	    this.page=1;
	    int t = this.page;
	    // The scroll listener is attached after the first load has set loading, so an early
	    // onScroll on the still-empty list cannot start a duplicate load.
	    this.loadData();
       listView.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

 
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Loads when at most five rows remain below the visible ones; e.g. 20 rows with rows 10 to
        // 14 visible gives 20 - 15 = 5, which triggers a load.
        boolean loadNext = totalItemCount - (firstVisibleItem+visibleItemCount)<=5;
        if(loadNext&&hasMore&&!loading){
            this.page++;
            this.loadData();
        }
        
    }
    
    @Override
    protected void onDestroy() {
      // Only the most recent request is cancelled, because each load replaces task.
      if(task!=null){
          task.cancel();
      }
      super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported to the analytics agent so sessions can be measured.
        MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
 
}
