/*
 * Checks the hospital navigation screens against the local server and the Baidu map objects. The
 * hub's map tile leads to a located map that draws a driving route to the hospital. The shop
 * tile's popup leads to a typed shop list and a walking route to the chosen shop. The building
 * plan turns taps into building pages and filters departments by search text. Each test builds the
 * next screen from the intent the previous one started, so the extras passed along are checked on
 * the way. waitFor handles replies from other threads, and tap turns a point on the plan into a
 * touch.
 */
package com.brarevia.mobilehospital.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.ui.navigation.BuildingIntroduceActivity;
import com.brarevia.mobilehospital.ui.navigation.HospitalNavigationActivity;
import com.brarevia.mobilehospital.ui.navigation.MapActivity;
import com.brarevia.mobilehospital.ui.navigation.PlaneNavigationActivity;
import com.brarevia.mobilehospital.ui.navigation.ShopListActivity;
import com.brarevia.mobilehospital.ui.navigation.ShopNavigationActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Navigation: the hub, the route to the hospital, nearby shops and the building plan. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	@BeforeClass
	public static void server() {
		hospitalserver.HospitalServer.ensureStarted();
	}

	/**
	 * Same polling as Steps.waitFor: up to 500 rounds of idling the main looper and sleeping 10
	 * ms. One more idle follows, so work posted while the last reply was handled also runs.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The route screen and the shop screen both keep their MapView under bmapsView, so one helper
	 * reaches either map.
	 */
	static BaiduMap map(android.app.Activity a) {
		return ((MapView) a.findViewById(R.id.bmapsView)).getMap();
	}

	@Test
	public void hubMapTileLocatesAndDrawsTheDrivingRouteToTheHospital() {
		HospitalNavigationActivity hub = Robolectric.buildActivity(HospitalNavigationActivity.class).setup().get();
		hub.findViewById(R.id.map).performClick();
		Intent next = shadowOf(hub).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());

		MapActivity mapScreen = Robolectric.buildActivity(MapActivity.class, next).setup().get();
		// Idling lets the location result be handled. After it, the map has location data and the
		// location client has stopped, as the next two checks expect.
		shadowOf(Looper.getMainLooper()).idle();
		BaiduMap map = map(mapScreen);
		assertNotNull(map.getLocationData());
		assertFalse(mapScreen.locClient.isStarted());

		// The drive button draws the route with two end markers: the start on the located position
		// and the end on the hospital's fixed coordinates.
		mapScreen.findViewById(R.id.drive).performClick();
		List<Marker> ends = map.getMarkersInBounds(null);
		assertEquals(2, ends.size());
		// Doubles are compared with a 1e-9 tolerance; the start marker must sit on the located
		// position itself.
		assertEquals(map.getLocationData().latitude, ends.get(0).getPosition().latitude, 1e-9);
		assertEquals(32.39003, ends.get(1).getPosition().latitude, 1e-9);
		assertEquals(119.438008, ends.get(1).getPosition().longitude, 1e-9);
		// zoomed so that the route fits: centred between the two ends
		assertEquals((map.getLocationData().latitude + 32.39003) / 2, map.getMapStatus().target.latitude, 1e-9);
	}

	@Test
	public void shopPopupListsShopsOfTheTypeAndRoutesToTheChosenShop() throws Exception {
		HospitalNavigationActivity hub = Robolectric.buildActivity(HospitalNavigationActivity.class).setup().get();
		hub.findViewById(R.id.shop).performClick();
		// The shop tile shows a popup rather than starting an activity. The test reads it as the
		// application's latest popup and clicks the drug-store entry inside it.
		PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.drug_store).performClick();
		Intent next = shadowOf(hub).getNextStartedActivity();
		assertEquals(ShopListActivity.class.getName(), next.getComponent().getClassName());
		// The drug-store entry sends shop_type 1. The default of 0 would show up if the extra were
		// missing.
		assertEquals(1, next.getIntExtra("shop_type", 0));

		ShopListActivity shops = Robolectric.buildActivity(ShopListActivity.class, next).setup().get();
		ListView list = (ListView) shops.findViewById(R.id.list_view);
		// Shops come from the server on another thread, and the list stays empty until the reply
		// is handled.
		waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(3, list.getAdapter().getCount());
		// Clicks the second row by position alone, with no row view; the route intent must then
		// carry that shop's address.
		list.performItemClick(null, 1, 1);
		Intent route = shadowOf(shops).getNextStartedActivity();
		assertEquals("扬州市广陵区汶河南路56号", route.getStringExtra("shop_address"));

		ShopNavigationActivity shopMap = Robolectric.buildActivity(ShopNavigationActivity.class, route).setup().get();
		BaiduMap map = map(shopMap);
		List<Marker> shop = map.getMarkersInBounds(null);
		// Before a route is chosen, the shop map holds one marker, the shop. Walking adds the
		// start, and the shop's position moves to the second marker.
		assertEquals(1, shop.size());
		shopMap.findViewById(R.id.walk).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		List<Marker> ends = map.getMarkersInBounds(null);
		assertEquals(2, ends.size());
		assertEquals(shop.get(0).getPosition().latitude, ends.get(1).getPosition().latitude, 1e-9);
		assertEquals(shop.get(0).getPosition().longitude, ends.get(1).getPosition().longitude, 1e-9);
	}

	@Test
	public void tapOnTheEmergencyBuildingOpensItsTwoPartFloorList() {
		PlaneNavigationActivity plan = Robolectric.buildActivity(PlaneNavigationActivity.class).setup().get();
		ImageView image = (ImageView) plan.findViewById(R.id.plane_map);
		// Idles so the plan image is laid out and its image matrix is settled before tap points
		// are derived from it.
		shadowOf(Looper.getMainLooper()).idle();
		// tap at 20% / 20% of the plan, inside building 4, the emergency building (8,8 - 46,42)
		RectF shown = new RectF(0, 0, image.getDrawable().getIntrinsicWidth(), image.getDrawable().getIntrinsicHeight());
		// Maps the drawable's own bounds through the image matrix into view pixels, so a fraction
		// of the plan becomes a touch point whatever the scaling. For example, a plan shown from x
		// 40 to x 440 gives 40 + 0.2 × 400 = 120 for 20% across.
		image.getImageMatrix().mapRect(shown);
		tap(image, shown.left + shown.width() * 0.2f, shown.top + shown.height() * 0.2f);

		Intent intro = shadowOf(plan).getNextStartedActivity();
		assertNotNull(intro);
		assertEquals("4号楼（急诊楼）", intro.getStringExtra("building_name"));
		assertEquals("101", intro.getStringExtra("building_id"));

		BuildingIntroduceActivity building = Robolectric.buildActivity(BuildingIntroduceActivity.class, intro).setup().get();
		assertEquals("4号楼（急诊楼）", ((TextView) building.findViewById(R.id.title)).getText().toString());
		ListView outpatient = (ListView) building.findViewById(R.id.floor_list);
		ListView emergency = (ListView) building.findViewById(R.id.floor_list_part_2);
		// Part one lists 2 floors. Pressing the part-2 button shows the second list, which has 3
		// floors.
		assertEquals(2, outpatient.getAdapter().getCount());
		building.findViewById(R.id.building_part_2).performClick();
		assertEquals(View.VISIBLE, emergency.getVisibility());
		assertEquals(3, emergency.getAdapter().getCount());
	}

	@Test
	public void aTapCountsOnlyInsideTheBuildingPolygon() {
		PlaneNavigationActivity plan = Robolectric.buildActivity(PlaneNavigationActivity.class).setup().get();
		ImageView image = (ImageView) plan.findViewById(R.id.plane_map);
		shadowOf(Looper.getMainLooper()).idle();
		RectF shown = new RectF(0, 0, image.getDrawable().getIntrinsicWidth(), image.getDrawable().getIntrinsicHeight());
		image.getImageMatrix().mapRect(shown);
		// building 005 is the polygon 78,36 94,36 94,56 86,62 78,56: (80,60) is in its box but outside its cut corner
		tap(image, shown.left + shown.width() * 0.80f, shown.top + shown.height() * 0.60f);
		// The tap outside the polygon starts nothing.
		assertEquals(null, shadowOf(plan).getNextStartedActivity());
		// Plan point (88,45) lies well inside the polygon, so this tap opens building 005's page.
		tap(image, shown.left + shown.width() * 0.88f, shown.top + shown.height() * 0.45f);
		Intent intro = shadowOf(plan).getNextStartedActivity();
		assertEquals("005", intro.getStringExtra("building_id"));
		BuildingIntroduceActivity building = Robolectric.buildActivity(BuildingIntroduceActivity.class, intro).setup().get();
		assertEquals(4, ((ListView) building.findViewById(R.id.floor_list)).getAdapter().getCount());
		// This building has a single part: its four floors fill the first list, and the part-2
		// button is hidden.
		assertEquals(View.GONE, building.findViewById(R.id.building_part_2).getVisibility());
	}

	static void tap(View v, float x, float y) {
		// Both events share one down time, and the up follows 50 ms later at the same point, so
		// the view sees a tap and not a move. Idling for a second then lets any click handling the
		// view posted run.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	@Test
	public void departmentSearchListsMatchingDepartmentsWithTheirPlace() throws Exception {
		PlaneNavigationActivity plan = Robolectric.buildActivity(PlaneNavigationActivity.class).setup().get();
		EditText search = (EditText) plan.findViewById(R.id.et_search_text);
		ListView found = (ListView) plan.findViewById(R.id.dept_lv);
		// Setting the text starts the search. The wait needs an adapter and exactly 5 rows,
		// because before the first result the list may have no adapter at all.
		search.setText("内科");
		waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 5);
		assertEquals(5, found.getAdapter().getCount());
		View row = found.getAdapter().getView(0, null, found);
		assertEquals("呼吸内科", ((TextView) row.findViewById(R.id.departmentName)).getText().toString());
		assertEquals("5号楼 2楼 住院病区", ((TextView) row.findViewById(R.id.area)).getText().toString());
		// Clearing the text hides the result list and brings the map back, which the wait and the
		// last check confirm.
		search.setText("");
		waitFor(() -> found.getVisibility() != View.VISIBLE);
		assertEquals(View.VISIBLE, plan.findViewById(R.id.map_ll).getVisibility());
	}
}
