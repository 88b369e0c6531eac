/*
 * Shows the encyclopedia category list: onCreate wires the title, the back button and the list,
 * then fills a BaikeListAdapter with eight fixed LabelCount entries, each pairing a drawable
 * resource id with a label string. Tapping a row goes to BaiKeItemClickListener, which reads the
 * label back from the adapter and derives the category from the row's position. The order in which
 * entries are added here therefore fixes which category each row opens. onPause and onResume
 * report the screen to the Umeng analytics agent.
 */
package com.brarevia.mobilehospital.ui.baike;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.LabelCount;
import com.brarevia.mobilehospital.ui.baike.adapter.BaikeListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 
 * @Description 百科活动
 */
public class BaiKeActivity extends Activity {

    /** 百科列表 */
    private ListView listView;

    /** 标题 */
    private TextView titleView;
    
    /** 返回键 */
    private Button backButton;
    
    /** 看不到的那个 */
    private FrameLayout settingLayout;

    /** 适配器 */
    BaikeListAdapter adapter;

    /**
     * Both listeners are built with the activity object and hold it; they only reach its views and
     * adapter once onCreate has run.
     */
    private AdapterView.OnItemClickListener itemClickListener = new BaiKeItemClickListener(
            this);

    private View.OnClickListener backClickListener = new BaiKeBackClickListener(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baike);

        titleView = (TextView) this.findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.title_baike));

        backButton = (Button) this.findViewById(R.id.back);
        backButton.setOnClickListener(backClickListener);
        
        settingLayout = (FrameLayout) this.findViewById(R.id.settinglayout);
        // INVISIBLE hides the setting area but keeps its space in the layout.
        settingLayout.setVisibility(View.INVISIBLE);
        
        listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(itemClickListener);

        adapter = new BaikeListAdapter(this);
        listView.setAdapter(adapter);

        ArrayList<LabelCount> arrayList = new ArrayList<LabelCount>();

        // count carries a drawable id here, not a number of items; the first entry is logo02, so
        // row 0 maps to category 02.
        LabelCount logo02 = new LabelCount();
        logo02.count = R.drawable.bg_article_title_logo2;
        logo02.label = getResources().getString(R.string.logo02_text);
        arrayList.add(logo02);

        LabelCount logo03 = new LabelCount();
        logo03.count = R.drawable.bg_article_title_logo3;
        logo03.label = getResources().getString(R.string.logo03_text);
        arrayList.add(logo03);

        LabelCount logo04 = new LabelCount();
        logo04.count = R.drawable.bg_article_title_logo4;
        logo04.label = getResources().getString(R.string.logo04_text);
        arrayList.add(logo04);

        LabelCount logo05 = new LabelCount();
        logo05.count = R.drawable.bg_article_title_logo5;
        logo05.label = getResources().getString(R.string.logo05_text);
        arrayList.add(logo05);

        LabelCount logo06 = new LabelCount();
        logo06.count = R.drawable.bg_article_title_logo6;
        logo06.label = getResources().getString(R.string.logo06_text);
        arrayList.add(logo06);

        LabelCount logo07 = new LabelCount();
        logo07.count = R.drawable.bg_article_title_logo7;
        logo07.label = getResources().getString(R.string.logo07_text);
        arrayList.add(logo07);

        LabelCount logo08 = new LabelCount();
        logo08.count = R.drawable.bg_article_title_logo8;
        logo08.label = getResources().getString(R.string.logo08_text);
        arrayList.add(logo08);

        LabelCount logo09 = new LabelCount();
        logo09.count = R.drawable.bg_article_title_logo9;
        logo09.label = getResources().getString(R.string.logo09_text);
        arrayList.add(logo09);

        // The list holds eight entries at positions 0 to 7, which BaiKeItemClickListener turns
        // into categories 02 to 09.
        adapter.setItems(arrayList);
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
