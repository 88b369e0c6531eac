/*
 * Opens screens that the app never starts, building each one from an explicit intent with optional
 * extras through open. open fails the test as soon as a screen closes itself. The single test logs
 * in through Steps first, then opens the payment, deposit, prepaid, records, family card and lab
 * screens in turn. Along the way, it checks the receipt fields, the records cursor animation and
 * the lab title.
 */
package com.brarevia.mobilehospital.pay;

import com.brarevia.mobilehospital.host.Steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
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
	 * Copies the given extras onto an explicit intent for screen, or leaves the intent plain when
	 * extras is null.
	 */
	static Activity open(Class<? extends Activity> screen, Intent extras) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		if (extras != null) {
			intent.putExtras(extras);
		}
		Activity a = Robolectric.buildActivity(screen, intent).setup().get();
		// Idling after setup lets posted work run, so a screen that finishes itself from a later
		// callback still fails the check.
		Steps.idle();
		// The screen's simple name is the failure message, which shows which screen closed.
		assertFalse(screen.getSimpleName(), a.isFinishing());
		return a;
	}

	@Test
	public void unlinkedScreensOpen() throws Exception {
		Steps.login(RuntimeEnvironment.getApplication());
		open(PaymentFragmentActivity.class, null);
		PrescriptionInfo receipt = new PrescriptionInfo();
		receipt.doctor = "LS0000123";
		receipt.dosage = "FP0001";
		// The receipt travels under the SaveBillitemsInfo key: the screen shows dosage as the
		// invoice number and doctor as the price list number.
		Activity paid = open(PaymentMethodResultActivity.class, new Intent().putExtra("SaveBillitemsInfo", receipt));
		assertEquals("FP0001", ((TextView) paid.findViewById(R.id.tv_invoice_number)).getText().toString());
		assertEquals("LS0000123", ((TextView) paid.findViewById(R.id.tv_price_list_number)).getText().toString());
		open(DepositAmountResultActivity.class, new Intent().putExtra("FLAG", 1));
		open(PrepaidInfoDialogActivity.class, null);
		Activity records = open(RecordTabHostActivity.class, null);
		// the cursor slides under the second tab
		((ViewPager) records.findViewById(R.id.vPager)).setCurrentItem(1);
		Animation slide = records.findViewById(R.id.cursor).getAnimation();
		Transformation moved = new Transformation();
		// An animation must be initialized with its own size (60 by 4) and its parent's size (320
		// by 480) before it can yield a transformation.
		slide.initialize(60, 4, 320, 480);
		// The first call at time 0 starts the animation, and the call at 1000 ms samples it later
		// in its run.
		slide.getTransformation(0, moved);
		slide.getTransformation(1000, moved);
		float[] matrix = new float[9];
		moved.getMatrix().getValues(matrix);
		// A positive X translation in the matrix means the cursor moved right, toward the second
		// tab.
		assertTrue(matrix[Matrix.MTRANS_X] > 0);
		open(SelectFamilyCardListActivity.class, null);
		Activity lab = open(LabActivity.class, null);
		assertEquals("检验报告", ((TextView) lab.findViewById(R.id.title)).getText().toString());
	}
}
