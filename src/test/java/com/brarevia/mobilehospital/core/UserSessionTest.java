package com.brarevia.mobilehospital.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** The saved user (prefs "data"): every field comes back, login state, logout. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

	@Test
	public void savesEveryFieldAndClearsOnlyTheCredentials() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		assertFalse(UserSession.isLoggedIn(ctx));
		UserInfo info = new UserInfo();
		for (Field f : UserInfo.class.getFields()) {
			if (!Modifier.isStatic(f.getModifiers())) {
				f.set(info, "v-" + f.getName());
			}
		}
		UserSession.saveUserInfo(ctx, info);

		UserInfo loaded = UserSession.loadUserInfo(ctx);
		for (Field f : UserInfo.class.getFields()) {
			if (!Modifier.isStatic(f.getModifiers())) {
				assertEquals(f.getName(), "v-" + f.getName(), f.get(loaded));
			}
		}
		assertTrue(UserSession.isLoggedIn(ctx));

		UserSession.clearCredentials(ctx);
		assertFalse(UserSession.isLoggedIn(ctx));
		loaded = UserSession.loadUserInfo(ctx);
		assertEquals("", loaded.password);
		assertEquals("", loaded.sessionId);
		assertEquals("v-userName", loaded.userName);
		assertEquals("v-healthCardId", loaded.healthCardId);
	}

	@Test
	public void userSexDoesNotClobberTheGuideSexChoice() {
		Context ctx = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = ctx.getSharedPreferences("data", 0);
		prefs.edit().putBoolean("sex", false).commit();
		UserInfo info = new UserInfo();
		info.sex = "男";
		UserSession.saveUserInfo(ctx, info);
		assertFalse(prefs.getBoolean("sex", true));
		assertEquals("男", UserSession.loadUserInfo(ctx).sex);
	}
}
