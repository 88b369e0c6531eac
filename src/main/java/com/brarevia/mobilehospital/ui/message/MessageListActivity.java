/*
 * Hosts a two-tab screen in a FragmentTabHost. The first tab shows UnreadMessageFragment and the
 * second ReadMessageFragment, both placed in R.id.realtabcontent. Back and settings clicks go to a
 * shared MessageListClickListener, and the settings area is hidden.
 */
package com.brarevia.mobilehospital.ui.message;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;

public class MessageListActivity extends FragmentActivity {

    private TextView titleView;
    private Button backButton;
    private Button settingsButton;

    private FragmentTabHost tabHost;
    /**
     * Built during field initialization, before onCreate; the listener uses the activity only when
     * a click arrives.
     */
    private View.OnClickListener clickListener = new MessageListClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testlist_list);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.health_knowledge_eg);
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(clickListener);
        settingsButton = (Button) findViewById(R.id.settings);
        settingsButton.setOnClickListener(clickListener);
        // INVISIBLE hides the settings area but keeps its space in the layout.
        findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before addTab, because the tab host needs the fragment manager and
        // content container to attach the tab fragments.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        // The first tab keeps the indicator layout's default text and divider. The second inflates
        // its own copy to set its label and hide the divider.
        tabHost.addTab(tabHost.newTabSpec("baike").setIndicator(LayoutInflater.from(this).inflate(R.layout.health_tabs_item, null)), UnreadMessageFragment.class, null);

        View view = LayoutInflater.from(this).inflate(R.layout.health_tabs_item, null);
        final TextView textView = (TextView)view.findViewById(R.id.tv_tabs_item);
        textView.setText(R.string.health_talk_text_eg);
        view.findViewById(R.id.tv_tabs_divider).setVisibility(View.GONE);
        tabHost.addTab(tabHost.newTabSpec("lesson").setIndicator(view), ReadMessageFragment.class, null);
    }
}
