package com.brarevia.mobilehospital.pay;

import com.brarevia.mobilehospital.host.Steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.payment.PrescriptionInfo;
import com.brarevia.mobilehospital.ui.check.LabActivity;
import com.brarevia.mobilehospital.ui.leavehospital.SelectFamilyCardListActivity;
import com.brarevia.mobilehospital.ui.payment.DepositAmountResultActivity;
import com.brarevia.mobilehospital.ui.payment.PaymentFragmentActivity;
import com.brarevia.mobilehospital.ui.payment.PaymentMethodResultActivity;
import com.brarevia.mobilehospital.ui.payment.PrepaidInfoDialogActivity;
import com.brarevia.mobilehospital.ui.records.RecordTabHostActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens that nothing in the app starts still open from their intents. */
@RunWith(RobolectricTestRunner.class)
public class UnlinkedScreensTest {

	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	/**
	 * Runs the screen through the full lifecycle with the given extras, lets queued work run, and
	 * fails with the screen's name if it finished itself while opening.
	 */
	static Activity open(Class<? extends Activity> screen, Intent extras) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		if (extras != null) {
			intent.putExtras(extras);
		}
		Activity a = Robolectric.buildActivity(screen, intent).setup().get();
		// Lets queued work run first, so a screen that closes itself just after starting is still
		// caught by the check below.
		Steps.idle();
		assertFalse(screen.getSimpleName(), a.isFinishing());
		return a;
	}

	@Test
	public void unlinkedScreensOpen() throws Exception {
		Steps.login(RuntimeEnvironment.getApplication());
		// All of these screens are opened with a session already in place.
		open(PaymentFragmentActivity.class, null);
		PrescriptionInfo receipt = new PrescriptionInfo();
		receipt.doctor = "LS0000123";
		receipt.dosage = "FP0001";
		open(PaymentMethodResultActivity.class, new Intent().putExtra("SaveBillitemsInfo", receipt));
		open(DepositAmountResultActivity.class, new Intent().putExtra("FLAG", 1));
		open(PrepaidInfoDialogActivity.class, null);
		open(RecordTabHostActivity.class, null);
		open(SelectFamilyCardListActivity.class, null);
		Activity lab = open(LabActivity.class, null);
		assertEquals("检验报告", ((TextView) lab.findViewById(R.id.title)).getText().toString());
	}
}
