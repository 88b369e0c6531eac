/*
 * Robolectric tests of the user centre and the share screen, run against a local server that is
 * started once per class, with a login before each test. The first test builds the user-centre
 * activity and checks that its three text fields hold the saved login name, real name and health
 * card number. It then clicks each row in turn and reads the intent that click started. The second
 * test checks that the share screen's image view holds a square bitmap.
 */
package com.brarevia.mobilehospital.user;

import static com.brarevia.mobilehospital.user.UserTestSupport.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.host.Steps;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.ui.user.FamilyCardListActivity;
import com.brarevia.mobilehospital.ui.user.PayRecordActivity;
import com.brarevia.mobilehospital.ui.user.ShareAppActivity;
import com.brarevia.mobilehospital.ui.user.UserCardInfoActivity;
import com.brarevia.mobilehospital.ui.user.UserCenterActivity;
import com.brarevia.mobilehospital.ui.user.UserFamilyCardSelectActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs J7 and J20: the user centre with its rows, and the share QR code. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

	/**
	 * Runs once before any test, because each login below needs the server to answer.
	 */
	@BeforeClass
	public static void server() {
		Steps.startServer();
	}

	/**
	 * Runs before every test, so the user centre always finds a saved session when it is built.
	 */
	@Before
	public void loggedIn() throws Exception {
		Steps.login(RuntimeEnvironment.getApplication());
	}

	@Test
	public void showsTheSavedUserAndCardAndEachRowOpensItsScreen() {
		// setup() takes the activity through create, start and resume, so the text fields are
		// already filled when they are read.
		UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		assertEquals(USER, ((TextView) centre.findViewById(R.id.login_name)).getText().toString());
		assertEquals("张伟", ((TextView) centre.findViewById(R.id.real_name)).getText().toString());
		assertEquals("H110101000123", ((TextView) centre.findViewById(R.id.user_health_card_id)).getText().toString());

		// Each click queues one started intent and getNextStartedActivity takes the oldest one off
		// the queue, so every read must come right after its own click.
		centre.findViewById(R.id.user_health_card).performClick();
		Intent card = shadowOf(centre).getNextStartedActivity();
		assertEquals(UserCardInfoActivity.class.getName(), card.getComponent().getClassName());
		// The card screen receives the whole account object as a serializable extra, so the card
		// number can be checked on the intent itself.
		assertEquals("H110101000123", ((AccountInfo) card.getSerializableExtra("cardInfo")).getCardNo());
		centre.findViewById(R.id.layout_family_manage).performClick();
		assertEquals(FamilyCardListActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
		centre.findViewById(R.id.layout_history_pay_list).performClick();
		// Payment history does not open its list at once: it first opens card selection and passes
		// the list screen's class as the "pendingActivity" extra.
		Intent pick = shadowOf(centre).getNextStartedActivity();
		assertEquals(UserFamilyCardSelectActivity.class.getName(), pick.getComponent().getClassName());
		assertEquals(PayRecordActivity.class, pick.getSerializableExtra("pendingActivity"));
		centre.findViewById(R.id.layout_share_app).performClick();
		assertEquals(ShareAppActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareScreenShowsAQrCodeOfTheShareLink() {
		ShareAppActivity share = Robolectric.buildActivity(ShareAppActivity.class).setup().get();
		ImageView qr = (ImageView) share.findViewById(R.id.im_share_app);
		assertNotNull(qr.getDrawable());
		Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
		// A QR code is square, so a bitmap drawn from one has equal width and height.
		assertEquals(bitmap.getWidth(), bitmap.getHeight());
	}
}
