/*
 * Shows a zoomable floor-plan image of the hospital next to a department list with a search box,
 * and can open BuildingIntroduceActivity for a tapped ClickArea through openBuildingIntroduce.
 * onCreate decodes the plan image downsampled to the screen size. Only when that succeeds does it
 * attach PhotoViewAttacher for zoom and taps and parse the tappable regions from XML.
 * loadDepartments parses department entries into PatientCard objects, and onDestroy releases the
 * attacher and the bitmap.
 */
package com.brarevia.mobilehospital.ui.navigation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.ERPApp;
import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.PatientCard;
import com.brarevia.mobilehospital.bean.area.ClickArea;
import com.brarevia.mobilehospital.ui.navigation.a.DepartmentAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PlaneNavigationActivity extends Activity {

    private Bitmap planeMap;
    private ImageView planeMapView;
    List regionList;

    private PhotoViewAttacher photoAttacher;

    static List departmentList;

    private ProgressDialog progressDialog;

    Handler handler = new PlaneHandler(this);

    LinearLayout mapLayout;

    ListView deptListView;
    DepartmentAdapter departmentAdapter;
    private EditText searchText;

    private TextWatcher searchWatcher;

    public static void start(Context context) {
        Intent intent = new Intent(context, PlaneNavigationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the area's name as the building name and its ID as the building ID; that ID selects
     * which floor XML BuildingIntroduceActivity loads.
     */
    static void openBuildingIntroduce(PlaneNavigationActivity activity, ClickArea area) {
        BuildingIntroduceActivity.start(activity, area.getName(), area.getId());
    }

    /**
     * Decodes the plan drawable from a raw stream using the options from decodeOptions. Any
     * exception is printed and null is returned, and the stream is closed in every case.
     */
    private Bitmap loadPlaneMap() {

        Bitmap planeMap = null;
        InputStream inputStream = null;

        try {
            BitmapFactory.Options opt = decodeOptions();
            Rect outPadding = new Rect(0, 0, 0, 0);
            inputStream = getResources().openRawResource(R.drawable.hospital_plane_map);
            planeMap = BitmapFactory.decodeStream(inputStream, outPadding, opt);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(inputStream != null) {
                try{
                    inputStream.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        return planeMap;
    }

    /**
     * Opens its own stream on the same resource, because the bounds-only decode reads through it.
     */
    private BitmapFactory.Options decodeOptions(){

        InputStream inputStream = getResources().openRawResource(R.drawable.hospital_plane_map);
        int screenScale;
        // The longer screen side is the target size, so the plan is matched against the screen in
        // either orientation.
        if(ERPApp.getScreenHeight() > ERPApp.getScreenWidth()){
            screenScale = ERPApp.getScreenHeight();
        } else {
            screenScale = ERPApp.getScreenWidth();
        }

        BitmapFactory.Options opt = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight and
        // allocates no pixels.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, opt);
        int sourceWidth = opt.outWidth;
        int sourceHeight = opt.outHeight;
        opt.inDither = false;
        // RGB_565 uses two bytes per pixel, half of ARGB_8888, and has no alpha channel.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inSampleSize = 1;

        // The sample size is the average of the integer ratios of each source side to the target
        // size. For example, 6000x4000 on a 1280 px screen gives 4 and 3, so (4+3)/2 = 3. A zero
        // size anywhere keeps the default of 1.
        if (screenScale != 0 && sourceWidth != 0 && sourceHeight != 0) {
            int widthRatio = sourceWidth / screenScale;
            int heightRatio = sourceHeight / screenScale;
            opt.inSampleSize = (widthRatio + heightRatio) / 2;
        }

        // Integer division gives 0 when the image is smaller than the screen, e.g. 1000x800 on
        // 1280 gives 0 and 0; 1 means no downsampling.
        if (opt.inSampleSize <= 0) {
            opt.inSampleSize = 1;
        }

        // Cleared so that the options returned to loadPlaneMap decode real pixels.
        opt.inJustDecodeBounds = false;
        try {
            if(inputStream != null){
                inputStream.close();
            }
        } catch (Exception e) {
        }
        return opt;

    }

    /**
     * Reads main tags from the region XML into ClickArea objects, passing the rect attribute when
     * present and the vertexs attribute otherwise. Parse errors are printed and the regions
     * collected so far are returned.
     */
    private List loadRegions() {

        List regionList = new ArrayList();
        ClickArea region = null;

        try {
            XmlResourceParser parser = getResources().getXml(R.xml.building_region);
            while (parser.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlResourceParser.START_TAG) {
                    if(parser.getName().equals("main")) {
                        String id = parser.getAttributeValue(null,"id");
                        String name = parser.getAttributeValue(null,"name");
                        String rect = parser.getAttributeValue(null,"rect");
                        if(rect != null) {
                            region = new ClickArea(name, id, rect);
                        } else {
                            String vertexs = parser.getAttributeValue(null, "vertexs");
                            if(vertexs != null) {
                                region = new ClickArea(name, id, vertexs);
                            }
                        }
                    }
                } else if (parser.getEventType() == XmlResourceParser.END_TAG) {
                    if(region != null) {
                        regionList.add(region);
                    }
                }
                parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return regionList;
    }


    /**
     * Each Department start tag becomes a new PatientCard whose fields carry department data:
     * phone holds the department name, name the area, idNo the building number, address the floor
     * and remark the navigation search name. Parse errors are printed and the entries read so far
     * are returned.
     */
    final List loadDepartments() {
        List departmentList = new ArrayList();
        PatientCard department = null;

        try {
            XmlResourceParser parser = getResources().getXml(R.xml.department);
            while (parser.getEventType() != XmlResourceParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlResourceParser.START_TAG && parser.getName().equals("Department")) {
                    department = new PatientCard();
                    String name = parser.getAttributeValue(null,"departmentName");
                    String area = parser.getAttributeValue(null,"area");
                    String building = parser.getAttributeValue(null, "buildingNumber");
                    String floors = parser.getAttributeValue(null, "floor");
                    String searchName = parser.getAttributeValue(null, "navigationDepartmentName");
                    department.phone = name;
                    department.name = area;
                    department.idNo = building;
                    department.address = floors;
                    department.remark = searchName;
                    departmentList.add(department);
                }
                parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return departmentList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plane_navigation);
        
        TextView titleText = (TextView) findViewById(R.id.title);
        titleText.setText(R.string.building_navigation_text);
        
        planeMapView = (ImageView) findViewById(R.id.plane_map);
        findViewById(R.id.back).setOnClickListener(backListener);
        findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);

        mapLayout = (LinearLayout) findViewById(R.id.map_ll);
        deptListView = (ListView) findViewById(R.id.dept_lv);
        searchText = (EditText) findViewById(R.id.et_search_text);

        departmentAdapter = new DepartmentAdapter(this);
        deptListView.setAdapter(departmentAdapter);
        progressDialog = new ProgressDialog(this);
        searchWatcher = new SearchTextWatcher(this);
        searchText.addTextChangedListener(searchWatcher);

        // Throwable is caught so that an OutOfMemoryError while decoding a large plan ends in a
        // toast rather than a crash.
        try {
            planeMap = loadPlaneMap();
            planeMapView.setImageBitmap(planeMap);
        } catch (Throwable e) {
            Toast.makeText(this, R.string.load_image_failed, Toast.LENGTH_LONG).show();
        }

        // Zooming, tap handling and region parsing are set up only for a decoded image; without
        // one, regionList stays null.
        if (planeMap != null) {

            photoAttacher = new PhotoViewAttacher(planeMapView);
            photoAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
            regionList = loadRegions();
        }
    }

    /**
     * Although declared after onCreate, this field is initialized when the instance is
     * constructed, so it is ready when onCreate registers it on the back button.
     */
    private View.OnClickListener backListener = new BackClickListener(this);

    @Override
    protected void onDestroy() {
        // The attacher is cleaned up before the bitmap it displays is recycled; recycling frees
        // the pixel memory without waiting for garbage collection.
        if(photoAttacher != null) {
            photoAttacher.cleanup();
        }
        if(planeMap != null) {
            planeMap.recycle();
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
