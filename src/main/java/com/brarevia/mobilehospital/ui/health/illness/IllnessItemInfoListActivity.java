/*
 * Lists results for a name taken from the starting intent, loaded through a unit loader with that
 * name as its only parameter. The same title extra labels the screen. onCreate sets up the list,
 * issues the first load and only then attaches the scroll listener, which requests more when the
 * end of the list comes near and no load is running. The loading flag is set by each load, and a
 * concurrent call throws. Result, row-tap and back handling live in separate classes built with
 * this activity.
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
import com.brarevia.mobilehospital.component.request.UnitLoader;
import com.brarevia.mobilehospital.ui.health.adapter.SubCategoryAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class IllnessItemInfoListActivity extends Activity implements AbsListView.OnScrollListener{
    private ArrayList items = new ArrayList();
    private ListView listView;
	SubCategoryAdapter adapter;
    private TextView titleView;

   private ResultCallback callback = new IllnessItemInfoListCallback(this);
   private AdapterView.OnItemClickListener itemClickListener =new IllnessItemInfoListItemClickListener(this);
   private View.OnClickListener clickListener=new IllnessItemInfoListBackListener(this);

   private int page =1;
   private Button backButton;
   private FrameLayout settingLayout;
   private boolean hasMore = true; 
   boolean loading =false;
   private HttpResultListener task;
   private ProgressDialog progressDialog;

   
   /**
    * keyword is both the screen title and the name sent to the loader.
    */
   public static void start(Context context,String keyword){
       Intent intent = new Intent(context,IllnessItemInfoListActivity.class);
       intent.putExtra("title", keyword);
       context.startActivity(intent);
   }
   
   
   private void loadData(){
       // Overlapping loads are rejected with an exception, so callers must check loading first, as
       // onScroll does.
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
       // The name is read again from the intent on each load, so every load sends the same value.
       attrMap.put("name", getIntent().getStringExtra("title"));
       new UnitLoader(task, attrMap, getApplicationContext());
   }

  public final void dismissProgress(){
    // Relies on loadData having created the dialog before this is called.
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
       // Because the scroll listener is attached after this call, loading is already true when the
       // first scroll event arrives, so no second load starts.
       this.loadData();
      listView.setOnScrollListener(this);
   }

   @Override
   public void onScrollStateChanged(AbsListView view, int scrollState) {
   }

   @Override
   public void onScroll(AbsListView view, int firstVisibleItem,
           int visibleItemCount, int totalItemCount) {
       // Fires when at most five rows lie below the last visible one; e.g. 8 rows in total with
       // rows 0 to 7 visible leaves 0, so it loads if allowed.
       boolean loadNext = totalItemCount - (firstVisibleItem+visibleItemCount)<=5;
       if(loadNext&&hasMore&&!loading){
           this.page++;
           this.loadData();
       }
       
   }
   
   @Override
   protected void onDestroy() {
	   
     // task holds only the newest request, so that is the one cancelled.
     if(task!=null){
         task.cancel();
     }
     super.onDestroy();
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
