// Stand-in for the StringUtils bundled in the Alipay SDK (com.ta.utdid2.android.utils): only
// isEmpty, which the app calls; true for null or "".
package com.ta.utdid2.android.utils;

public class StringUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
