/*
 * Shows a shop on a Baidu map and plans a route to it. onCreate geocodes the address from the
 * intent within the city resource, with results going to GeoCodeResultListener, while route
 * results go to RouteResultListener. Choosing drive, bus or walk stores routeType and restarts
 * location updates, whose fixes reach ShopLocationListener. searchRoute plans a route of the
 * stored type from defaultLatLng to shopLatLng. onResume also posts a delayed message to
 * ShopNavigationHandler.
 */
package com.brarevia.mobilehospital.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.brarevia.mobilehospital.R;

/**
 * 周边商店导航
 */
public class ShopNavigationActivity extends Activity implements View.OnClickListener {
	private LinearLayout busLayout;
	private LinearLayout driveLayout;
	private LinearLayout walkLayout;
	
	private Button backButton;
	private FrameLayout settingLayout;
	private TextView titleView;
	
	private MapView mapView = null;
	/**
	 * Left package-private, like the fields below, so the listener and handler classes can reach
	 * them through their activity reference.
	 */
	BaiduMap baiduMap;
	RoutePlanSearch routePlanSearch;
	private GeoCoder geoCoder;
	private String shopAddress;
	/**
	 * Never assigned in this class; searchRoute will not plan a route while it is null.
	 */
	LatLng shopLatLng;
	/**
	 * Start point of every planned route and the map's initial centre at zoom 15.
	 */
	LatLng defaultLatLng = new LatLng(32.054227, 118.774746);
	private Handler handler = new ShopNavigationHandler(this);
	/**
	 * 1 = driving, 2 = walking, 3 = transit, as read by searchRoute; it stays 0 until a mode is
	 * picked, and 0 plans nothing.
	 */
	int routeType;
	
	OnGetRoutePlanResultListener routePlanListener = new RouteResultListener(this);
	OnGetGeoCoderResultListener geoCoderListener = new GeoCodeResultListener(this);
	
	/** 定位相关 */
	public LocationClient locationClient = null;
	public BDLocationListener locationListener = new ShopLocationListener(this);
	
	/**
	 * 启动位置定位服务
	 */
	private void startLocation() {
		// A running client is stopped before it is replaced, so repeated mode taps do not leave
		// older clients reporting.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// Asks for a fix every 5000 ms.
		option.setScanSpan(5000);
		locationClient.setLocOption(option);
		locationClient.start();
		
		// requestLocation is issued only once the client reports started; otherwise the failure is
		// just logged.
		if (locationClient != null && locationClient.isStarted()) {
			Log.i("ShopNavigationActivity", "start requestLocation");
			locationClient.requestLocation();
		} else {
			Log.d("ShopNavigationActivity", "locClient is null or not started");
		}
	}
	
	/**
	 * The address travels as the shop_address extra, which onCreate and onResume read back.
	 */
	public static void start(Context context, String shopAddress) {
		Intent intent = new Intent(context, ShopNavigationActivity.class);
		intent.putExtra("shop_address", shopAddress);
		context.startActivity(intent);
	}
	
	/**
	 * 检查网络后，按所选方式规划从默认位置到商店的路线
	 */
	static void searchRoute(ShopNavigationActivity activity) {
		ConnectivityManager connectivityManager;
		NetworkInfo networkInfo;
		boolean available;
		// The network counts as unavailable when the connectivity service or the active network
		// info is missing.
		if (activity != null
				&& (connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)) != null
				&& (networkInfo = connectivityManager.getActiveNetworkInfo()) != null) {
			available = networkInfo.isAvailable();
		} else {
			available = false;
		}
		// The checks run in order, no network and then a missing shop position, and each is
		// reported by a toast instead of a search.
		if (!available) {
			Toast.makeText(activity, R.string.no_net_connected, Toast.LENGTH_LONG).show();
		} else if (activity.shopLatLng == null) {
			Toast.makeText(activity, R.string.shop_lat_lon_wrong, Toast.LENGTH_LONG).show();
		} else {
			LatLng start = activity.defaultLatLng;
			LatLng end = activity.shopLatLng;
			switch (activity.routeType) {
			case 1: // 自驾车导航
				activity.routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(PlanNode.withLocation(start))
						.to(PlanNode.withLocation(end)));
				break;
			case 2: // 步行导航
				activity.routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(PlanNode.withLocation(start))
						.to(PlanNode.withLocation(end)));
				break;
			case 3: // 公共交通导航
				// Transit search also needs a city, taken from the same string resource that
				// onCreate uses for geocoding.
				activity.routePlanSearch.transitSearch(new TransitRoutePlanOption()
						.city(activity.getResources().getString(R.string.yangzhou_text))
						.from(PlanNode.withLocation(start)).to(PlanNode.withLocation(end)));
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Centres the map on the shop with an animation and adds a marker there; markers added earlier
	 * are not removed.
	 */
	protected final void showShopLocation(LatLng shopLatLng) {
		MapStatusUpdate center = MapStatusUpdateFactory.newLatLng(shopLatLng);
		baiduMap.animateMapStatus(center);
		BitmapDescriptor mapIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
		MarkerOptions markerOptions = new MarkerOptions()
        	.position(shopLatLng)
        	.icon(mapIcon);
		baiduMap.addOverlay(markerOptions);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each mode button only records routeType and restarts location; no route search starts
		// here.
		case R.id.drive:
			routeType = 1;
			startLocation();
			break;
		case R.id.bus:
			routeType = 3;
			startLocation();
			break;
		case R.id.walk:
			routeType = 2;
			startLocation();
			break;
		case R.id.back:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.acitivity_map_navigation);
		
		mapView = (MapView) findViewById(R.id.bmapsView);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(defaultLatLng, 15));
		
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
		
		shopAddress = getIntent().getStringExtra("shop_address");
		// Geocoding is skipped for an empty address, and shopLatLng then stays null.
		if (! TextUtils.isEmpty(shopAddress)) {
			GeoCodeOption option = new GeoCodeOption().city(getResources().getString(R.string.yangzhou_text)).address(shopAddress);
			geoCoder.geocode(option);
		}
		
		routePlanSearch = RoutePlanSearch.newInstance();
		routePlanSearch.setOnGetRoutePlanResultListener(routePlanListener);
		
		driveLayout = (LinearLayout) findViewById(R.id.drive);
		driveLayout.setOnClickListener(this);
		busLayout = (LinearLayout) findViewById(R.id.bus);
		busLayout.setOnClickListener(this);
		walkLayout = (LinearLayout) findViewById(R.id.walk);
		walkLayout.setOnClickListener(this);
		
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		
		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
		settingLayout.setVisibility(View.INVISIBLE);
		
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.shop_navigation_text));
	}
	
	protected void onDestroy() {
		// Location is stopped, then the geocoder and route search are released, then the map view,
		// all before super.onDestroy.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}
		geoCoder.destroy();
		routePlanSearch.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}
	
	protected void onPause() {
		// The map view is paused before the activity is paused and resumed after it.
		mapView.onPause();
		super.onPause();
	}
	
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		
		Message msg = new Message();
		// Reads the address again on every resume; when it is present, message 1 is posted with a
		// 2000 ms delay, and otherwise a toast reports a bad shop position.
		String shopAddress = getIntent().getStringExtra("shop_address");
		if (TextUtils.isEmpty(shopAddress)) {
			Toast.makeText(this, R.string.shop_lat_lon_wrong, Toast.LENGTH_LONG).show();
		} else {
			this.shopAddress = shopAddress;
			msg.what = 1;
			handler.sendMessageDelayed(msg, 2000);
			Log.d("ShopNavigationActivity", "==send msg HANDLER_SEARCH_SHOP");
		}
	}
}
