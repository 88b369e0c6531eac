/*
 * One Robolectric test: it starts the shared server and SDKs, then opens the meal screen with an
 * inpatient number in the "inpno" extra. It checks the title text, checks that the web view loaded
 * the server's OrderDinner.html with that number as a query, and fetches that page to confirm it
 * holds the seeded patient's data.
 */
package com.brarevia.mobilehospital.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.ui.ordermeal.OrderMealActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Meal ordering loads the meal page of the server setting for the inpatient number. */
@RunWith(RobolectricTestRunner.class)
public class OrderMealTest {

	@Test
	public void loadsTheMealPageOfTheInpatient() throws Exception {
		WebTestSupport.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderMealActivity.class).putExtra("inpno", "ZY20261201");
		OrderMealActivity meal = Robolectric.buildActivity(OrderMealActivity.class, intent).setup().get();

		assertEquals("订餐服务", ((TextView) meal.findViewById(R.id.title)).getText().toString());
		String url = shadowOf((WebView) meal.findViewById(R.id.wv_ordermeal)).getLastLoadedUrl();
		// The page address is the "hospital.server" base, followed by OrderDinner.html and the
		// inpno query parameter.
		assertEquals(System.getProperty("hospital.server") + "OrderDinner.html?inpno=ZY20261201", url);
		assertTrue(WebTestSupport.get(url).contains("张小雨"));
	}
}
