/*
 * Runs the intelligent guide from a tap on the body map through to booking a doctor. tap turns
 * fractions of the picture into view coordinates and dispatches a down/up pair. The started
 * GuideSymptomActivity gets the tapped region's body-part titles and the figure's gender. The test
 * picks one symptom on the first page, moves on, and picks one on the "附加症状" page. The
 * recommended-department list then opens a "typeDialog" dialog, and its second row starts
 * OrderInfoListActivity with order type "zj" and the department. Finally, that screen's doctor
 * list must load from the server.
 */
package com.brarevia.mobilehospital.health;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.host.Steps;
import com.brarevia.mobilehospital.bean.patient.DeptInfo;
import com.brarevia.mobilehospital.bean.patient.DoctorInfo;
import com.brarevia.mobilehospital.ui.intelligentguide.GuideActivity;
import com.brarevia.mobilehospital.ui.intelligentguide.GuideDiseaseDepartActivity;
import com.brarevia.mobilehospital.ui.intelligentguide.GuideSymptomActivity;
import com.brarevia.mobilehospital.ui.order.OrderInfoListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Jobs 23-25: tap on the body map -> symptoms, two pages -> recommended departments -> booking. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntelligentGuideTest {

	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	/** Taps the figure at the given fractions of the picture. */
	static void tap(ImageView image, float fx, float fy) {
		Drawable d = image.getDrawable();
		// The drawable's own size, mapped through the image matrix, gives where the picture lands
		// in the view after scaling. The fractions therefore refer to the picture, not the view.
		// For example, a picture mapped from x = 10 to 210 with fx 0.5 gives x = 10 + 0.5 × 200 =
		// 110.
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		image.getImageMatrix().mapRect(r);
		float x = r.left + fx * r.width(), y = r.top + fy * r.height();
		long t = SystemClock.uptimeMillis();
		// Down and up happen at the same point 50 ms apart, which the view treats as a short tap.
		image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Runs the work the tap posted to the main looper, so the activity start is recorded
		// before the caller reads it.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** Picks the symptom of that name on a symptom page. */
	static void pick(ListView list, String name) {
		// Inflates each row fresh and clicks the first whose symptom_name text equals name. If
		// none matches, it throws an AssertionError that names the symptom.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) row.findViewById(R.id.symptom_name)).getText().toString())) {
				Steps.clickItem(list, i);
				return;
			}
		}
		throw new AssertionError("no symptom " + name);
	}

	@Test
	public void chestTapToSymptomsToDepartmentsToBooking() throws Exception {
		// Logs in through the login screen before any guide screen is built.
		Steps.loginOnScreen("zhangwei", "abc12345");
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		// Runs pending main-looper work so that the image's layout and matrix are settled before
		// tap reads them.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Taps half across and a quarter down the front figure, the point that BodyRegionRulesTest
		// finds as 胸部 at (50, 25) in male_region_front.
		tap((ImageView) guide.findViewById(R.id.image_front), 0.5f, 0.25f);
		Intent symptoms = shadowOf(guide).getNextStartedActivity();
		assertEquals(GuideSymptomActivity.class.getName(), symptoms.getComponent().getClassName());
		// The title extra is an array of four body-part labels, starting with the tapped 胸部.
		assertArrayEquals(new String[] { "胸部", "胸部 腹部", "全身", "皮肤" }, symptoms.getStringArrayExtra("title"));
		assertEquals("男", symptoms.getStringExtra("gender"));

		GuideSymptomActivity first = Robolectric.buildActivity(GuideSymptomActivity.class, symptoms).setup().get();
		ListView list = (ListView) first.findViewById(R.id.list_view);
		Steps.waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(9, list.getAdapter().getCount());
		pick(list, "咳嗽");
		// guide_next opens the second symptom page, which this test builds from the first page's
		// recorded intent.
		first.findViewById(R.id.guide_next).performClick();

		GuideSymptomActivity second = Robolectric
				.buildActivity(GuideSymptomActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
		assertEquals("附加症状", ((TextView) second.findViewById(R.id.title)).getText().toString());
		ListView list2 = (ListView) second.findViewById(R.id.list_view);
		Steps.waitFor(() -> list2.getAdapter().getCount() > 0);
		assertEquals(5, list2.getAdapter().getCount());
		pick(list2, "发热");
		second.findViewById(R.id.btn_confirm).performClick();

		Intent departIntent = shadowOf(second).getNextStartedActivity();
		GuideDiseaseDepartActivity depart = Robolectric.buildActivity(GuideDiseaseDepartActivity.class, departIntent)
				.setup().get();
		ListView depts = (ListView) depart.findViewById(R.id.list_view);
		Steps.waitFor(() -> depts.getAdapter().getCount() > 0);
		// Two departments are recommended. Row 0 pairs 呼吸内科 with the disease 感冒.
		assertEquals(2, depts.getAdapter().getCount());
		View row = depts.getAdapter().getView(0, null, depts);
		assertEquals("呼吸内科", ((TextView) row.findViewById(R.id.depart_name)).getText().toString());
		assertEquals("感冒", ((TextView) row.findViewById(R.id.disease_name)).getText().toString());

		Steps.clickItem(depts, 0);
		// Clicking a department shows a DialogFragment tagged "typeDialog", where the order type
		// is chosen.
		DialogFragment types = (DialogFragment) depart.getSupportFragmentManager().findFragmentByTag("typeDialog");
		ListView typeList = (ListView) types.getView().findViewById(R.id.lv_order_type);
		assertTrue(typeList.getAdapter().getCount() > 0);
		// Picks the second type row. The resulting booking intent must carry orderType "zj".
		View type = typeList.getAdapter().getView(1, null, typeList);
		typeList.performItemClick(type, 1, 1);
		Intent booking = shadowOf(depart).getNextStartedActivity();
		assertEquals(OrderInfoListActivity.class.getName(), booking.getComponent().getClassName());
		assertEquals("zj", booking.getStringExtra("orderType"));
		// The DeptInfo travels as a Serializable extra, and its departmentId must be "1006".
		assertEquals("1006", ((DeptInfo) booking.getSerializableExtra("deptInfo")).departmentId);

		// the recommended department's experts can be booked
		OrderInfoListActivity doctors = Robolectric.buildActivity(OrderInfoListActivity.class, booking).setup().get();
		ListView doctorList = (ListView) doctors.findViewById(R.id.lv_order_info);
		Steps.waitFor(() -> doctorList.getAdapter().getCount() > 0);
		// The adapter items are DoctorInfo objects, so the first doctor's name is read straight
		// from the item.
		assertEquals("李明", ((DoctorInfo) doctorList.getAdapter().getItem(0)).doctorName);
	}
}
