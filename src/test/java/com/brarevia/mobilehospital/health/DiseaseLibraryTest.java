/*
 * Walks the disease library against the shared test server started through Steps. The path goes
 * from main units to sub-departments, then to diseases and then to the disease detail. Each screen
 * is built, the test waits for its list to fill from the server, and a row is clicked. The intent
 * that the activity recorded is then used to build the next screen. The search test checks the
 * result rows, the extras that a picked result sends, and that a second search with no match
 * empties the list. row and next are static, and MedicineLibraryTest and SelfTestToolsTest import
 * them.
 */
package com.brarevia.mobilehospital.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.host.Steps;
import com.brarevia.mobilehospital.ui.health.illness.IllnessDetailSearchActivity;
import com.brarevia.mobilehospital.ui.health.illness.IllnessDiseaseListActivity;
import com.brarevia.mobilehospital.ui.health.illness.IllnessItemInfoListActivity;
import com.brarevia.mobilehospital.ui.health.illness.IllnessMainUnitListActivity;
import com.brarevia.mobilehospital.ui.health.illness.IllnessSearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 6-10: main units -> sub-departments -> diseases -> detail, and the search by name. */
@RunWith(RobolectricTestRunner.class)
public class DiseaseLibraryTest {

	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	static String row(ListView list, int i) {
		// Inflates a fresh row through the adapter with a null convertView, so it works even when
		// the ListView was never laid out. The row layout must hold a TextView with id name.
		return String.valueOf(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText());
	}

	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so each call yields the next
		// recorded start. If no activity was started, intent is null and the next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup runs the lifecycle up to resume, so the new screen begins its own server request.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void unitToDepartmentToDiseaseToDetail() throws Exception {
		IllnessMainUnitListActivity units = Robolectric.buildActivity(IllnessMainUnitListActivity.class).setup().get();
		ListView list = (ListView) units.findViewById(R.id.list_view);
		// The list is filled asynchronously from the server response, so the test polls until rows
		// appear before reading them.
		Steps.waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals("内科", row(list, 0));
		list.performItemClick(null, 0, 0);

		IllnessItemInfoListActivity depts = next(units, IllnessItemInfoListActivity.class);
		ListView list2 = (ListView) depts.findViewById(R.id.list_view);
		Steps.waitFor(() -> list2.getAdapter().getCount() > 0);
		assertEquals(4, list2.getAdapter().getCount());
		assertEquals("呼吸内科", row(list2, 0));
		list2.performItemClick(null, 0, 0);

		IllnessDiseaseListActivity diseases = next(depts, IllnessDiseaseListActivity.class);
		ListView list3 = (ListView) diseases.findViewById(R.id.list_view);
		Steps.waitFor(() -> list3.getAdapter().getCount() > 0);
		assertEquals(4, list3.getAdapter().getCount());
		// 肺炎 is the third row (index 2), and that position is clicked next.
		assertEquals("肺炎", row(list3, 2));
		list3.performItemClick(null, 2, 2);

		IllnessDetailSearchActivity detail = next(diseases, IllnessDetailSearchActivity.class);
		assertEquals("肺炎", ((TextView) detail.findViewById(R.id.title)).getText().toString());
		WebView summary = (WebView) detail.findViewById(R.id.summary_text);
		// The detail text reaches the WebViews through loadDataWithBaseURL. Once the summary has
		// loaded, the symptom view is read without another wait.
		Steps.waitFor(() -> shadowOf(summary).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(summary).getLastLoadDataWithBaseURL().data.contains("终末气道"));
		WebView symptom = (WebView) detail.findViewById(R.id.symptom_text);
		assertTrue(shadowOf(symptom).getLastLoadDataWithBaseURL().data.contains("咳痰"));
	}

	@Test
	public void searchByNameOpensTheDetailAndNoMatchListsNothing() throws Exception {
		IllnessSearchActivity search = Robolectric.buildActivity(IllnessSearchActivity.class).setup().get();
		ListView list = (ListView) search.findViewById(R.id.lvsearchedIllnessList);
		((EditText) search.findViewById(R.id.etSearchedName)).setText("结石");
		search.findViewById(R.id.btSearchIllness).performClick();
		Steps.waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("胆结石", row(list, 0));
		// Clicks the second result (index 1). The started intent must carry that disease's title
		// and DiseaseID extras.
		list.performItemClick(null, 1, 1);
		Intent open = shadowOf(search).getNextStartedActivity();
		assertEquals("肾结石", open.getStringExtra("title"));
		assertEquals("D019", open.getStringExtra("DiseaseID"));

		((EditText) search.findViewById(R.id.etSearchedName)).setText("不存在的病");
		search.findViewById(R.id.btSearchIllness).performClick();
		// A search with no match has to clear the two earlier rows. Leaving them in place would
		// keep the count at 2.
		Steps.waitFor(() -> list.getAdapter().getCount() == 0);
		assertEquals(0, list.getAdapter().getCount());
	}
}
