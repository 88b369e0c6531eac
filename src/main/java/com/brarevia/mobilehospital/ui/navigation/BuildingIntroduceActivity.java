/*
 * Shows one building's floor directory, chosen by the building ID passed in the launch intent.
 * onCreate maps that ID to an XML resource, parses its floor entries into KeyValue pairs and hands
 * them to a FloorListAdapter. Only building "101" gets two tabs, each with its own list and
 * adapter, and showFirstPart and showSecondPart switch between them. Analytics tracking follows
 * the pause and resume callbacks.
 */
package com.brarevia.mobilehospital.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.KeyValue;
import com.brarevia.mobilehospital.ui.navigation.a.FloorListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class BuildingIntroduceActivity extends Activity {

    private TextView titleView;
    private TextView introduceText;
    TextView buildingPart1;
    TextView buildingPart2;

    private FloorListAdapter floorAdapter;
    private FloorListAdapter floorAdapterPart2;

    ListView floorList;
    ListView floorListPart2;

    /**
     * One listener instance serves the back button and, for the two-part building, both tab views.
     */
    private View.OnClickListener backListener = new BuildingIntroduceClickListener(this);

    /**
     * Walks the parser event by event and turns each floor start tag into a KeyValue of its num
     * and detail attributes, in document order. A parse or read error is printed and the entries
     * gathered so far are returned, so the caller always gets a list, possibly empty.
     */
    private ArrayList loadFloors(int resId) {
        ArrayList floorList = new ArrayList();
        try {
            XmlResourceParser parser = getResources().getXml(resId);
            while (parser.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlResourceParser.START_TAG && parser.getName().equals("floor")) {
                    String num = parser.getAttributeValue(null,"num");
                    String detail = parser.getAttributeValue(null,"detail");
                    floorList.add(new KeyValue(num, detail));
                }
                parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return floorList;
    }

    /**
     * Marks the first tab as selected by giving it a white background and the second the pressed
     * colour, then shows only the first list; showSecondPart does the mirror image.
     */
    final void showFirstPart() {
        buildingPart1.setBackgroundColor(getResources().getColor(R.color.white));
        buildingPart2.setBackgroundColor(getResources().getColor(R.color.queue_list_item_pressed));
        floorList.setVisibility(View.VISIBLE);
        floorListPart2.setVisibility(View.GONE);
    }

    /**
     * Both extras are read back in onCreate: the name becomes the title and the ID picks the floor
     * data.
     */
    public static void start(Context context, String testo, String id) {
        Intent intent = new Intent(context, BuildingIntroduceActivity.class);
        intent.putExtra("building_name", testo);
        intent.putExtra("building_id", id);
        context.startActivity(intent);
    }

    /**
     * Static form of the tab switch that works through the given activity's package-visible tab
     * and list fields, selecting the second tab and its list.
     */
    static void showSecondPart(BuildingIntroduceActivity activity) {
        activity.buildingPart1.setBackgroundColor(activity.getResources().getColor(R.color.queue_list_item_pressed));
        activity.buildingPart2.setBackgroundColor(activity.getResources().getColor(R.color.white));
        activity.floorList.setVisibility(View.GONE);
        activity.floorListPart2.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_building_detail);

        titleView = (TextView) findViewById(R.id.title);
        floorList = (ListView) findViewById(R.id.floor_list);
        floorListPart2 = (ListView) findViewById(R.id.floor_list_part_2);

        introduceText = (TextView) findViewById(R.id.building_introduce);
        buildingPart1 = (TextView) findViewById(R.id.building_part_1);
        buildingPart2 = (TextView) findViewById(R.id.building_part_2);

        // The settings area of the title bar is hidden but keeps its space, because INVISIBLE is
        // used rather than GONE.
        findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);
        findViewById(R.id.back).setOnClickListener(backListener);


        floorAdapter = new FloorListAdapter(this);
        floorList.setAdapter(floorAdapter);

        floorAdapterPart2 = new FloorListAdapter(this);
        floorListPart2.setAdapter(floorAdapterPart2);

        titleView.setText(getIntent().getStringExtra("building_name"));

        String buildingID = getIntent().getStringExtra("building_id");
        // Only this ID shows the tab views and fills both lists; each other listed ID fills just
        // the first list. For an unknown or missing ID no setItems call is made. Comparing from
        // the literal side means a missing extra matches nothing instead of throwing.
        if("101".equals(buildingID)) {
            buildingPart1.setVisibility(View.VISIBLE);
            buildingPart2.setVisibility(View.VISIBLE);
            buildingPart1.setText(R.string.building_intro_mz_out);
            buildingPart2.setText(R.string.building_intro_mz_emer);
            floorAdapter.setItems(loadFloors(R.xml.building_detail_mz));
            floorAdapterPart2.setItems(loadFloors(R.xml.building_detail_mz_emergency));
            // Selecting the first tab here sets the starting tab colours and shows only the first
            // list.
            showFirstPart();
            buildingPart1.setOnClickListener(backListener);
            buildingPart2.setOnClickListener(backListener);
        }else if("001".equals(buildingID)) {
            floorAdapter.setItems(loadFloors(R.xml.building_detail_first));
        } else if("002".equals(buildingID)) {
            floorAdapter.setItems(loadFloors(R.xml.building_detail_sec));
        } else if("003".equals(buildingID)) {
            floorAdapter.setItems(loadFloors(R.xml.building_detail_third));
        } else if("005".equals(buildingID)) {
            floorAdapter.setItems(loadFloors(R.xml.building_detail_fifth));
        } else if("006".equals(buildingID)) {
            floorAdapter.setItems(loadFloors(R.xml.building_detail_sixth));
        } else if("007".equals(buildingID)) {
            floorAdapter.setItems(loadFloors(R.xml.building_detail_seventh));
        } else if("008".equals(buildingID)) {
            floorAdapter.setItems(loadFloors(R.xml.building_detail_eighth));
        } else if("009".equals(buildingID)) {
            floorAdapter.setItems(loadFloors(R.xml.building_detail_ninth));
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
