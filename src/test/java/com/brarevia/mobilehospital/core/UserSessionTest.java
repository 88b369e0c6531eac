/*
 * Checks that UserSession round-trips a UserInfo through storage and that clearing credentials
 * logs the user out. Reflection sets every public instance field of UserInfo, except sex and
 * email, to "v-" plus the field name. After a save and a load, each of those fields is compared
 * one by one. The test expects no login at the start, then expects login after the save and no
 * login after clearCredentials, which empties only password and sessionId.
 */
package com.brarevia.mobilehospital.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** The saved user (prefs "data"): every field the app reads comes back, login state, logout. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

	/** Every field but sex and email, which the app sets and never reads back. */
	private static boolean saved(Field f) {
		// Static fields are skipped. Each kept field is given a String, so any non-String public
		// field added to UserInfo would make f.set throw.
		return !Modifier.isStatic(f.getModifiers()) && !"sex".equals(f.getName()) && !"email".equals(f.getName());
	}

	@Test
	public void savesEveryFieldAndClearsOnlyTheCredentials() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		// Precondition: nothing is saved yet, so the login check starts out false.
		assertFalse(UserSession.isLoggedIn(ctx));
		UserInfo info = new UserInfo();
		for (Field f : UserInfo.class.getFields()) {
			if (saved(f)) {
				f.set(info, "v-" + f.getName());
			}
		}
		UserSession.saveUserInfo(ctx, info);

		UserInfo loaded = UserSession.loadUserInfo(ctx);
		for (Field f : UserInfo.class.getFields()) {
			if (saved(f)) {
				assertEquals(f.getName(), "v-" + f.getName(), f.get(loaded));
			}
		}
		assertTrue(UserSession.isLoggedIn(ctx));

		UserSession.clearCredentials(ctx);
		assertFalse(UserSession.isLoggedIn(ctx));
		loaded = UserSession.loadUserInfo(ctx);
		// Cleared credentials read back as empty strings, not null, while other fields such as
		// userName keep their values.
		assertEquals("", loaded.password);
		assertEquals("", loaded.sessionId);
		assertEquals("v-userName", loaded.userName);
		assertEquals("v-healthCardId", loaded.healthCardId);
	}
}
