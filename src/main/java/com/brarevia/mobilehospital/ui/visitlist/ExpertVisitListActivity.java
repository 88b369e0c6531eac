/*
 * Shows a seven-day expert visit list: a ViewPager of seven list fragments, Monday to Sunday,
 * under a row of day tabs. tabs maps each tab's view ID to a holder that draws selected or
 * unselected state and knows its page index, and tabIds maps a page index back to a tab view ID,
 * so clicks and page changes can keep tab and page in step. On create it opens today's page and
 * highlights today's tab. Each fragment gets its weekday number 1 to 7 as type and 0 as flag.
 * Analytics sessions follow onResume and onPause.
 */
package com.brarevia.mobilehospital.ui.visitlist;

import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.Calendar;

public class ExpertVisitListActivity extends FragmentActivity implements
        View.OnClickListener {

    /**
     * Keyed by tab view ID; each value is the holder for that day, with its level-list background
     * and its page index 0 to 6.
     */
    private final SparseArray tabs = new SparseArray<ExpertVisitLevelHolder>(
            7);
    private ViewPager viewPager;

    /**
     * Converts Calendar's Sunday=1 to Saturday=7 into Monday=1 to Sunday=7. Example: Friday is 6
     * in Calendar and becomes 5; Sunday is 1 and becomes 7.
     */
    private static int getTodayIndex() {
        int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Calendar.SUNDAY) {
            dayOfWeek = 7;
        } else {
            dayOfWeek -= 1;
        }
        return dayOfWeek;
    }

    /**
     * Page index 0 to 6 to tab view ID, the reverse of the index stored in each holder; used below
     * to find today's tab from today's page.
     */
    final SparseIntArray tabIds = new SparseIntArray(7);

    /**
     * viewId must be a key of tabs. It marks that tab selected and every other tab unselected, so
     * exactly one tab shows as selected afterwards.
     */
    final void selectTab(int viewId) {
        final ExpertVisitLevelHolder selected = (ExpertVisitLevelHolder) this.tabs
                .get(viewId);
        selected.showSelected();
        for (int i = 0, size = tabs.size(); i < size; i++) {
            final int key = tabs.keyAt(i);
            if (key != viewId) {
                ((ExpertVisitLevelHolder) tabs.get(key)).showUnselected();
            }
        }

    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        // A tab click selects the tab and moves the pager to that holder's page; the back view
        // closes the screen; any other ID does nothing.
        if (tabs.indexOfKey(id) >= 0) {
            selectTab(id);
            viewPager.setCurrentItem(((ExpertVisitLevelHolder) tabs.get(id)).index);
        } else if (R.id.back == id) {
        	finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_visit_list);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.expert_visit_list_tab);

        FrameLayout settings = (FrameLayout) findViewById(R.id.settinglayout);
        // INVISIBLE, not GONE, so the settings area stays hidden but keeps its space and the title
        // row does not shift.
        settings.setVisibility(View.INVISIBLE);

        TextView back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);

        final FragmentManager fm = getSupportFragmentManager();

        // Seven instances of the same fragment class, told apart only by the arguments set below.
        final Fragment mondayFrag = Fragment.instantiate(this,
                VisitListFrament.class.getName());
        final Fragment tuesdayFrag = Fragment.instantiate(this,
                VisitListFrament.class.getName());
        final Fragment wednesdayFrag = Fragment.instantiate(this,
                VisitListFrament.class.getName());
        final Fragment thursdayFrag = Fragment.instantiate(this,
                VisitListFrament.class.getName());
        final Fragment fridayFrag = Fragment.instantiate(this,
                VisitListFrament.class.getName());
        final Fragment saturdayFrag = Fragment.instantiate(this,
                VisitListFrament.class.getName());
        final Fragment sundayFrag = Fragment.instantiate(this,
                VisitListFrament.class.getName());

        // type is the weekday number, Monday=1 to Sunday=7, the same numbering getTodayIndex
        // returns; flag is 0 for every page on this screen.
        Bundle args1 = new Bundle();
        args1.putInt("type", 1);
        args1.putInt("flag", 0);
        mondayFrag.setArguments(args1);
        Bundle args2 = new Bundle();
        args2.putInt("type", 2);
        args2.putInt("flag", 0);
        tuesdayFrag.setArguments(args2);
        Bundle args3 = new Bundle();
        args3.putInt("type", 3);
        args3.putInt("flag", 0);
        wednesdayFrag.setArguments(args3);
        Bundle args4 = new Bundle();
        args4.putInt("type", 4);
        args4.putInt("flag", 0);
        thursdayFrag.setArguments(args4);
        Bundle args5 = new Bundle();
        args5.putInt("type", 5);
        args5.putInt("flag", 0);
        fridayFrag.setArguments(args5);
        Bundle args6 = new Bundle();
        args6.putInt("type", 6);
        args6.putInt("flag", 0);
        saturdayFrag.setArguments(args6);
        Bundle args7 = new Bundle();
        args7.putInt("type", 7);
        args7.putInt("flag", 0);
        sundayFrag.setArguments(args7);

        final TextView monday = (TextView) findViewById(R.id.monday);
        final TextView tuesday = (TextView) findViewById(R.id.tuesday);
        final TextView wednesday = (TextView) findViewById(R.id.wednesday);
        final TextView thursday = (TextView) findViewById(R.id.thursday);
        final TextView friday = (TextView) findViewById(R.id.friday);
        final TextView saturday = (TextView) findViewById(R.id.saturday);
        final TextView sunday = (TextView) findViewById(R.id.sunday);

        monday.setOnClickListener(this);
        tuesday.setOnClickListener(this);
        wednesday.setOnClickListener(this);
        thursday.setOnClickListener(this);
        friday.setOnClickListener(this);
        saturday.setOnClickListener(this);
        sunday.setOnClickListener(this);

        // The cast needs each day view's background to be a LevelListDrawable; the third argument
        // is that day's page index, Monday 0 to Sunday 6.
        ExpertVisitLevelHolder week1 = new ExpertVisitLevelHolder(this,
                (LevelListDrawable) monday.getBackground(), 0);
        ExpertVisitLevelHolder week2 = new ExpertVisitLevelHolder(this,
                (LevelListDrawable) tuesday.getBackground(), 1);
        ExpertVisitLevelHolder week3 = new ExpertVisitLevelHolder(this,
                (LevelListDrawable) wednesday.getBackground(), 2);
        ExpertVisitLevelHolder week4 = new ExpertVisitLevelHolder(this,
                (LevelListDrawable) thursday.getBackground(), 3);
        ExpertVisitLevelHolder week5 = new ExpertVisitLevelHolder(this,
                (LevelListDrawable) friday.getBackground(), 4);
        ExpertVisitLevelHolder week6 = new ExpertVisitLevelHolder(this,
                (LevelListDrawable) saturday.getBackground(), 5);
        ExpertVisitLevelHolder week7 = new ExpertVisitLevelHolder(this,
                (LevelListDrawable) sunday.getBackground(), 6);

        // Both maps are filled before the pager and selectTab below use them.
        tabs.put(monday.getId(), week1);
        tabs.put(tuesday.getId(), week2);
        tabs.put(wednesday.getId(), week3);
        tabs.put(thursday.getId(), week4);
        tabs.put(friday.getId(), week5);
        tabs.put(saturday.getId(), week6);
        tabs.put(sunday.getId(), week7);
        tabIds.put(0, monday.getId());
        tabIds.put(1, tuesday.getId());
        tabIds.put(2, wednesday.getId());
        tabIds.put(3, thursday.getId());
        tabIds.put(4, friday.getId());
        tabIds.put(5, saturday.getId());
        tabIds.put(6, sunday.getId());

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The list order sets page order: Monday is page 0 and Sunday page 6, the same indices
        // given to the holders.
        viewPager.setAdapter(new VisitFragmentPagerAdapter(fm, Arrays.asList(
                mondayFrag, tuesdayFrag, wednesdayFrag, thursdayFrag,
                fridayFrag, saturdayFrag, sundayFrag)));
        viewPager.setOnPageChangeListener(new ExpertVisitPageListener(this));
        // A limit of 7 is more than the six other pages, so all seven day lists stay attached
        // while the user swipes.
        viewPager.setOffscreenPageLimit(7);
        // Today's index is 1-based, so one is subtracted: on Monday, 1 - 1 opens page 0. The
        // matching tab is then selected directly so the tab row agrees with the first page.
        viewPager.setCurrentItem(getTodayIndex() - 1);
        selectTab(tabIds.get(getTodayIndex() - 1));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call below, so the analytics session follows this screen's
        // visible time.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
