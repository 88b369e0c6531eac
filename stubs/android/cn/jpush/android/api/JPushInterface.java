// Stand-in for the JPush push SDK (cn.jpush.android.api): a push service without a device or
// server. init records a registration id, setAliasAndTags the alias, resumePush and stopPush the
// stop state (read back by tests through getAlias and isPushStopped); the alias callback answers
// success (code 0) with the alias and tags it was given.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

	private static boolean stopped;
	private static String registrationId = "";
	private static String alias;

	/**
	 * Debug mode is ignored in this stub, while the real SDK switches its debug logging.
	 */
	public static void setDebugMode(boolean debug) {
	}

	/** Registers the device; the registration id is derived from the package name. */
	public static synchronized void init(Context context) {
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

	public static synchronized boolean isPushStopped(Context context) {
		return stopped;
	}

	public static synchronized String getAlias() {
		return alias;
	}
}
