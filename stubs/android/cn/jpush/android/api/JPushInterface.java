// Stand-in for the JPush push SDK (cn.jpush.android.api): a push service without a device or
// server. init, setAliasAndTags, resumePush and stopPush record their calls (readable through the
// getters); the alias callback answers success (code 0) with the alias and tags it was given.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

	private static boolean debugMode;
	private static boolean initialized;
	private static boolean stopped;
	private static String registrationId = "";
	private static String alias;
	private static Set<String> tags;
	private static int aliasCalls;

	public static synchronized void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	/** Registers the device; the registration id is derived from the package name. */
	public static synchronized void init(Context context) {
		initialized = true;
		stopped = false;
		registrationId = Integer.toHexString(context.getPackageName().hashCode());
	}

	/** Returns "" until init has registered the device, like the SDK. */
	public static synchronized String getRegistrationID(Context context) {
		return registrationId;
	}

	public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags,
			TagAliasCallback callback) {
		synchronized (JPushInterface.class) {
			if (newAlias != null) {
				alias = newAlias;
			}
			if (newTags != null) {
				tags = new LinkedHashSet<String>(newTags);
			}
			aliasCalls++;
		}
		if (callback != null) {
			callback.gotResult(0, newAlias, newTags);
		}
	}

	public static synchronized void resumePush(Context context) {
		stopped = false;
	}

	public static synchronized void stopPush(Context context) {
		stopped = true;
	}

	public static synchronized boolean isDebugMode() {
		return debugMode;
	}

	public static synchronized boolean isInitialized() {
		return initialized;
	}

	public static synchronized boolean isPushStopped(Context context) {
		return stopped;
	}

	public static synchronized String getAlias() {
		return alias;
	}

	public static synchronized Set<String> getTags() {
		return tags == null ? null : Collections.unmodifiableSet(tags);
	}

	public static synchronized int getAliasCallCount() {
		return aliasCalls;
	}
}
