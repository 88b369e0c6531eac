/*
 * Shows a Baidu map centred on a fixed target point and plans a driving, walking or transit route
 * from the device's current location to that point. onCreate sets up the map, a RoutePlanSearch
 * whose results go to routeListener, and a LocationClient that reports to myListener every five
 * seconds. planRoute reads the current location back from the map's location data, so it does
 * nothing until that data is present. onDestroy stops the client and releases the search and the
 * map view.
 */
package com.brarevia.mobilehospital.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.brarevia.mobilehospital.R;
import com.umeng.analytics.MobclickAgent;

public class MapActivity extends Activity implements View.OnClickListener {
    
    private MapView mapView = null;

    public LocationClient locClient = null;
    public BDLocationListener myListener = new MapLocationListener(this);
    /**
     * Fixed target point: the map opens centred on it at zoom 15, and every planned route ends
     * there.
     */
    private LatLng point = new LatLng(32.39003, 119.438008);

    private LinearLayout driveLayout;
    private LinearLayout busLayout;
    private LinearLayout walkLayout;
    
    private Button backButton;
    private FrameLayout settingLayout;
    private TextView titleView;
    private RoutePlanSearch routeSearch;

    BaiduMap baiduMap;
    /**
     * Boxed values, overwritten from the map's location data in planRoute before they are used.
     */
    private Double longitude = 0d;
    private Double latitude =0d;

    private Handler handler = new MapHandler(this);

    OnGetRoutePlanResultListener routeListener = new RoutePlanResultListener(this);

    /**
     * Type 1 plans a driving route, 2 a walking route, and any other value a transit route. The
     * search runs asynchronously and its result arrives in routeListener. With no location data on
     * the map, the call does nothing and shows no message.
     */
    private void planRoute(int type) {

        Log.i("MapActivity", "type = " + type);
        if (baiduMap.getLocationData() != null) {
            latitude = baiduMap.getLocationData().latitude;
            longitude = baiduMap.getLocationData().longitude;

            // A latitude or longitude below 1, such as an unset 0, counts as no fix: a toast is
            // shown and no search is started.
            if(latitude < 1 || longitude <1 ){
                Toast.makeText(this,R.string.shop_lat_lon_wrong,Toast.LENGTH_SHORT).show();
            }else{
                LatLng start = new LatLng(latitude, longitude);
                LatLng end = point;

                if(type == 1) {
                    DrivingRoutePlanOption driveOption = new DrivingRoutePlanOption().
                            from(PlanNode.withLocation(start)).to(PlanNode.withLocation(end));
                    routeSearch.drivingSearch(driveOption);

                }else if(type ==2){

                    WalkingRoutePlanOption walkingOption = new WalkingRoutePlanOption()
                            .from(PlanNode.withLocation(start))
                            .to(PlanNode.withLocation(end));
                    routeSearch.walkingSearch(walkingOption);

                }else{
                    // Transit planning needs a city as well as the two points; the city comes from
                    // a string resource.
                    TransitRoutePlanOption transitOption = new TransitRoutePlanOption()
                            .city(getResources().getString(R.string.yangzhou_text))
                            .from(PlanNode.withLocation(start))
                            .to(PlanNode.withLocation(end));
                    routeSearch.transitSearch(transitOption);

                }
            }
        }
    }

    public static void start(Context c){
        Intent intent = new Intent(c, MapActivity.class);
        c.startActivity(intent);
    }

    @Override
    public void onClick(View v) {

        // Button IDs map onto planRoute types: drive 1, walk 2, bus 3, which falls into the
        // transit branch.
        switch(v.getId()) {

        case R.id.back:
            finish();
            break;

        case R.id.drive:
            planRoute(1);
            break;

        case R.id.walk:
            planRoute(2);
            break;

        case R.id.bus:
            planRoute(3);
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_map_navigation);
        
        mapView = (MapView) findViewById(R.id.bmapsView);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Enables the my-location layer that holds the location data planRoute reads back.
        baiduMap.setMyLocationEnabled(true);

        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(point,15));
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(routeListener);

        driveLayout = (LinearLayout)findViewById(R.id.drive);
        driveLayout.setOnClickListener(this);
        busLayout = (LinearLayout)findViewById(R.id.bus);
        busLayout.setOnClickListener(this);
        walkLayout = (LinearLayout)findViewById(R.id.walk);
        walkLayout.setOnClickListener(this);
        backButton = (Button)findViewById(R.id.back);
        backButton.setOnClickListener(this);

        settingLayout = (FrameLayout)findViewById(R.id.settinglayout);
        settingLayout.setVisibility(View.INVISIBLE);
        titleView = (TextView)findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.hospital_map_nav));
        
        // 定位初始化
        locClient = new LocationClient(getApplicationContext());
        locClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // The scan span is in milliseconds, so the client reports a new location about every 5
        // seconds.
        option.setScanSpan(5000);
        locClient.setLocOption(option);
        locClient.start();

        // After start, an immediate location request is made only if the client reports that it is
        // running; otherwise the state is only logged.
        if (locClient != null && locClient.isStarted()) {
            Log.i("MapActivity", "start requestLocation");
            locClient.requestLocation();
        } else
            Log.d("MapActivity", "locClient is null or not started");
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped before the search and the map view are released and before
        // the framework's own teardown.
        if (locClient != null && locClient.isStarted()) {
            locClient.stop();
        }
        routeSearch.destroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The MapView has its own pause and resume hooks, which are forwarded from the activity
        // lifecycle.
        mapView.onPause();
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
