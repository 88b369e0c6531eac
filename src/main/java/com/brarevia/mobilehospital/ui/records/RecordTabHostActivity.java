/*
 * Shows two swipeable pages of assay or check records, with a sliding cursor under two tabs.
 * onCreate reads activity_type to pick the titles and headers, builds each page's list from
 * generated sample rows and hands the pages to the pager adapter. It then sizes the cursor from
 * the screen width and installs the page-change listener, which updates lineLeft, lineRight,
 * cursor and currentIndex. Those fields are package-visible so the listener classes in this
 * package can reach them.
 */
package com.brarevia.mobilehospital.ui.records;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.FilterParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 检验/检查纪录界面
 */
public class RecordTabHostActivity extends Activity implements View.OnClickListener {
    private Button backButton;
    private TextView titleText;
    private TextView tabLeft, tabRight;
    private FrameLayout settingLayout;

    /**
     * One item-click listener, given this activity, serves the lists on both pages.
     */
    private AdapterView.OnItemClickListener itemClickListener = new RecordTabHostItemClickListener(
            this);

    ImageView lineLeft, lineRight;

    ViewPager viewPager;
    private List pages;
    ImageView cursor;
    int cursorWidth;
    /**
     * Left margin that centres the cursor within one third of the screen width.
     */
    int cursorOffset = 0;
    /**
     * Set by the page-change listener to the selected page.
     */
    int currentIndex = 0;

    // Builds four rows of random sample dates and numbers
    private static ArrayList createRecordList() {
        ArrayList result = new ArrayList();
        ArrayList psList = new ArrayList();
        psList.add(new FilterParams());
        psList.add(new FilterParams());
        psList.add(new FilterParams());
        psList.add(new FilterParams());
        for (Object ps : psList) {
            HashMap map = new HashMap();

            // Both strings start with the year 2013. time uses dashes between parts and office
            // does not.
            String time = "2013-", office = "2013";
            // month falls in 1 to 12 and day in 1 to 31, and each is padded to two digits when
            // below 10.
            int month = (int) (Math.random() * 12 + 1);
            int day = (int) (Math.random() * 31 + 1);
            time += month < 10 ? "0" + month : month;
            time += "-";
            time += day < 10 ? "0" + day : day;
            office += month < 10 ? "0" + month : month;
            office += day < 10 ? "0" + day : day;
            // This appends a random number from 1000 to 9999. office is therefore always 12
            // digits: 4 for the year, 2 for the month, 2 for the day and 4 random.
            office += (int) (Math.random() * 9000 + 1000);

            map.put("time", time);
            map.put("office", office);
            result.add(map);
        }

        return result;
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener; the tabs have their own
        // listeners.
        int id = view.getId();
        switch (id) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_tab);

        lineLeft = (ImageView) findViewById(R.id.line_left);
        lineRight = (ImageView) findViewById(R.id.line_right);
        tabLeft = (TextView) findViewById(R.id.tab_left);
        tabRight = (TextView) findViewById(R.id.tab_right);
        // Each tab listener carries the page index it stands for: 0 for the left tab and 1 for the
        // right.
        tabLeft.setOnClickListener(new RecordTabClickListener(this, 0));
        tabRight.setOnClickListener(new RecordTabClickListener(this, 1));

        titleText = (TextView) findViewById(R.id.title);
        settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.GONE);

        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.vPager);
        pages = new ArrayList();

        View v1, v2;
        TextView tvTitleLeft, tvTitleRight;
        ListView lvRecords;
        // cols and the id arrays pair up by position, so the time key fills R.id.time and the
        // office key fills R.id.office.
        String cols[] = {"time", "office"};
        int recordType = 1;
        SimpleAdapter adapter;
        List psList = null;

        pages.add(v1 = getLayoutInflater().inflate(R.layout.record_tab_view_item, null));
        lvRecords = (ListView) v1.findViewById(R.id.list_view);
        tvTitleLeft = (TextView) v1.findViewById(R.id.title_left);
        tvTitleRight = (TextView) v1.findViewById(R.id.title_right);

        // activity_type defaults to 1, assay records, and 2 selects check records. The title bar
        // text is set only in this first block.
        recordType = getIntent().getIntExtra("activity_type", 1);
        if (recordType == 1) {
            titleText.setText(getResources().getString(R.string.assay_record_text));

            tvTitleLeft.setText(getResources().getString(R.string.assay_date_text));
            tvTitleRight.setText(getResources().getString(R.string.assay_no_text));

            psList = createRecordList();
        } else if (recordType == 2) {
            titleText.setText(getResources().getString(R.string.check_record_text));

            tvTitleLeft.setText(getResources().getString(R.string.check_date_text));
            tvTitleRight.setText(getResources().getString(R.string.check_no_text));

            psList = createRecordList();
        }

        adapter = new SimpleAdapter(this, psList, R.layout.record_list_item, cols, new int[]{
                R.id.time, R.id.office});
        lvRecords.setAdapter(adapter);
        lvRecords.setOnItemClickListener(itemClickListener);

        // The second page repeats the same setup, with its own list, headers and freshly generated
        // rows.
        pages.add(v2 = getLayoutInflater().inflate(R.layout.record_tab_view_item, null));
        lvRecords = (ListView) v2.findViewById(R.id.list_view);
        tvTitleLeft = (TextView) v2.findViewById(R.id.title_left);
        tvTitleRight = (TextView) v2.findViewById(R.id.title_right);

        recordType = getIntent().getIntExtra("activity_type", 1);
        if (recordType == 1) {
            tvTitleLeft.setText(getResources().getString(R.string.assay_date_text));
            tvTitleRight.setText(getResources().getString(R.string.assay_no_text));

            psList = createRecordList();
        } else if (recordType == 2) {
            tvTitleLeft.setText(getResources().getString(R.string.check_date_text));
            tvTitleRight.setText(getResources().getString(R.string.check_no_text));

            psList = createRecordList();
        }

        adapter = new SimpleAdapter(this, psList, R.layout.record_list_item, cols, new int[]{
                R.id.time, R.id.office});
        lvRecords.setAdapter(adapter);
        lvRecords.setOnItemClickListener(itemClickListener);

        // The pages are fixed once the adapter is set. The pager starts on page 0, which matches
        // the initial currentIndex of 0.
        viewPager.setAdapter(new RecordTabHostActivity$MyPagerAdapter(this, pages));
        viewPager.setCurrentItem(0);

        cursor = (ImageView) findViewById(R.id.cursor);
        // The cursor width is the natural pixel width of the underline bitmap.
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.nav_tv_bottom_line)
                .getWidth();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: a 1080-pixel screen and a 120-pixel bitmap give (360 - 120) / 2 = 120.
        cursorOffset = (metrics.widthPixels / 3 - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        // The image matrix shifts the drawable inside the cursor view by that offset. Page changes
        // then animate the view itself.
        matrix.postTranslate(cursorOffset, 0);
        cursor.setImageMatrix(matrix);
        // The listener takes the cursor's width and offset when it is made, so it comes after them.
        viewPager.setOnPageChangeListener(new RecordTabHostActivity$MyOnPageChangeListener(this));

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause and resume are reported the same way as in the tabbed record screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
