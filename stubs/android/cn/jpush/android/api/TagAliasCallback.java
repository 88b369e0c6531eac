// Stand-in for the JPush push SDK (cn.jpush.android.api): callback with the result of
// JPushInterface.setAliasAndTags (code 0 = success).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int code, String alias, Set<String> tags);
}
