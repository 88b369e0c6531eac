/*
 * Walks the medicine library against the shared test server, reusing DiseaseLibraryTest.row to
 * read row names. The category test opens the first of five categories and checks that the
 * medicine list loads 25 rows a page. Selecting the last row adds the 2 rows of the final page,
 * and selecting again adds nothing. The first medicine then opens a detail screen whose
 * manufacturer WebView is filled. The search test checks three matches for a name, the title extra
 * of the picked result, and an empty list for a name with no match.
 */
package com.brarevia.mobilehospital.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.brarevia.mobilehospital.health.DiseaseLibraryTest.row;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.host.Steps;
import com.brarevia.mobilehospital.ui.health.medicine.MedicineCategoryListActivity;
import com.brarevia.mobilehospital.ui.health.medicine.MedicineDetailActivity;
import com.brarevia.mobilehospital.ui.health.medicine.MedicineInfoListActivity;
import com.brarevia.mobilehospital.ui.health.medicine.MedicineSearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 12-15: medicine categories -> list, 25 a page -> detail; the search by name. */
@RunWith(RobolectricTestRunner.class)
public class MedicineLibraryTest {

	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	@Test
	public void categoryListPagesAndOpensTheDetail() throws Exception {
		MedicineCategoryListActivity cats = Robolectric.buildActivity(MedicineCategoryListActivity.class).setup().get();
		ListView list = (ListView) cats.findViewById(R.id.list_view);
		Steps.waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("感冒发热", row(list, 0));
		list.performItemClick(null, 0, 0);
		Intent open = shadowOf(cats).getNextStartedActivity();

		MedicineInfoListActivity meds = Robolectric.buildActivity(MedicineInfoListActivity.class, open).setup().get();
		ListView rows = (ListView) meds.findViewById(R.id.list_view);
		// The wait uses >= so it ends even if too many rows arrive, and the exact count is then
		// checked on the next line.
		Steps.waitFor(() -> rows.getAdapter().getCount() >= 25);
		assertEquals(25, rows.getAdapter().getCount());
		// Index 24 is the 25th and last loaded row, and selecting it requests page 2.
		rows.setSelection(24);
		// 27 = 25 from page 1 plus 2 from page 2.
		Steps.waitFor(() -> rows.getAdapter().getCount() == 27);
		assertEquals(27, rows.getAdapter().getCount());
		rows.setSelection(26);
		// The sleep and idle give an extra page request the chance to complete. The unchanged
		// count of 27 shows that none was sent.
		Thread.sleep(300);
		Steps.idle();
		assertEquals(27, rows.getAdapter().getCount());

		rows.performItemClick(null, 0, 0);
		Intent detailIntent = shadowOf(meds).getNextStartedActivity();
		assertEquals(MedicineDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
		MedicineDetailActivity detail = Robolectric.buildActivity(MedicineDetailActivity.class, detailIntent).setup().get();
		// The first row of 感冒发热 opens 对乙酰氨基酚片, whose name becomes the detail title.
		assertEquals("对乙酰氨基酚片", ((TextView) detail.findViewById(R.id.title)).getText().toString());
		WebView maker = (WebView) detail.findViewById(R.id.manufacturer_text);
		Steps.waitFor(() -> shadowOf(maker).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(maker).getLastLoadDataWithBaseURL().data.contains("示例制药有限公司"));
	}

	@Test
	public void searchFindsByNameAndNoMatchListsNothing() throws Exception {
		MedicineSearchActivity search = Robolectric.buildActivity(MedicineSearchActivity.class).setup().get();
		ListView list = (ListView) search.findViewById(R.id.lvsearchedMedicineList);
		((EditText) search.findViewById(R.id.etSearchedName)).setText("布洛芬");
		search.findViewById(R.id.btSearchMedicine).performClick();
		Steps.waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals(3, list.getAdapter().getCount());
		// Clicks the third result (index 2), whose intent must carry that medicine's full name as
		// title.
		list.performItemClick(null, 2, 2);
		Intent open = shadowOf(search).getNextStartedActivity();
		assertEquals(MedicineDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("布洛芬缓释胶囊", open.getStringExtra("title"));

		((EditText) search.findViewById(R.id.etSearchedName)).setText("没有这种药");
		search.findViewById(R.id.btSearchMedicine).performClick();
		// The no-match search must replace the three earlier rows with an empty list.
		Steps.waitFor(() -> list.getAdapter().getCount() == 0);
		assertEquals(0, list.getAdapter().getCount());
	}
}
