/*
 * Lets the user type a disease name and search for it, showing the matches in a list. onCreate
 * builds the screen and binds the adapter to an initially empty items list, but makes no request.
 * searchIllness sends a request with the text currently in the input. Results, row taps, and
 * clicks on the back and search buttons are handled by separate classes given this activity.
 */
package com.brarevia.mobilehospital.ui.health.illness;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.component.request.DiseaseSearchLoader;
import com.brarevia.mobilehospital.ui.health.adapter.DiseaseSearchAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * @ClassName: IllnessSearchActivity
 * @Description: 疾病信息搜索实现类
 */
public class IllnessSearchActivity extends Activity implements AbsListView.OnScrollListener {

    private TextView titleView;
    private Button backButton;
    private Button searchButton;
    private ListView listView;
    TextView nameInput;
    /**
     * The last text searched, refreshed from the input on each search.
     */
    String keyword;
    ArrayList items = new ArrayList();
    DiseaseSearchAdapter adapter;
    HttpResultListener task;
    ProgressDialog progressDialog;

    ResultCallback callback = new IllnessSearchCallback(this);

    private AdapterView.OnItemClickListener itemClickListener = new IllnessSearchItemClickListener(this);
    private View.OnClickListener clickListener = new IllnessSearchClickListener(this);

    /**
     * 
     * @Title: searchIllness
     * @Description: 按输入的疾病名称发起搜索
     * @return void
     */
    void searchIllness() {
        // The dialog is created once and shown again for each search.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getText(R.string.loading_text));
        progressDialog.show();
        // Each search replaces task, so onDestroy cancels only the newest request.
        task = new HttpResultListener(callback);
        HashMap attrMap = new HashMap();
        // The text is read at search time, so an empty input is sent as an empty DiseaseName.
        keyword = nameInput.getText().toString();
        attrMap.put("DiseaseName", keyword);
        new DiseaseSearchLoader(task, attrMap, getApplicationContext());
    }

    /**
     * 
     * @Title: onCreate
     * @Description: 页面创建方法
     * @param Bundle
     *            savedInstanceState
     * @return void
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illness_search);
        titleView = (TextView) this.findViewById(R.id.title);
        titleView.setText(R.string.disease_search_title);
        nameInput = (TextView) this.findViewById(R.id.etSearchedName);
        // Captures any initial text in the input before a search is made.
        keyword = nameInput.getText().toString();
        backButton = (Button) this.findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);
        searchButton = (Button) this.findViewById(R.id.btSearchIllness);
        searchButton.setOnClickListener(clickListener);
        listView = (ListView) this.findViewById(R.id.lvsearchedIllnessList);
        listView.setOnItemClickListener(itemClickListener);
        adapter = new DiseaseSearchAdapter(this);
        listView.setAdapter(adapter);
        adapter.setItems(items);
        // INVISIBLE hides the settings area of the shared layout but leaves its space in place.
        this.findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
    }

    /**
     * 
     * @Title: onDestroy
     * @Description: 页面销毁方法
     * @return void
     */
    @Override
    protected void onDestroy() {

        if (task != null) {
            task.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

}
