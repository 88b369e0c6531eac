/*
 * Static helpers, most built on SimpleDateFormat with the patterns yyyy-MM-dd HH:mm:ss and
 * yyyy-MM-dd, creating a new formatter on every call. Parse failures come back as null, false or
 * the unchanged input rather than as an exception. Alongside sit a tokenizer that never returns
 * empty tokens, regex checks for letters and digits, Chinese text and mobile numbers, an adulthood
 * test on the birth date inside an ID number, the app version code, and an alert showing a payment
 * outcome carried in an Intent.
 */
package com.brarevia.mobilehospital.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.brarevia.mobilehospital.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * @类名 DateUtils
 * @功能描述 解析时间的类
 *
 */
public final class DateUtils {

    /**
     * @说明 获取版本号
     * 
     * @param context
     * @return versionCode
     */
    public static int getVersionCode(Context context) {
	// Stays 0 when the package lookup throws, so a caller cannot tell a failed lookup from a real
	// version code of 0.
	int versionCode = 0;
	try {
	    versionCode = context.getPackageManager().getPackageInfo(
		    context.getPackageName(), 0).versionCode;
	} catch (Exception e) {
	    Log.e("VersionInfo", "Exception", e);
	}
	return versionCode;
    }

    /**
     * 
     * @说明 获取当前日期时间字符串
     * 
     * @return String 格式yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateTime() {
	String sDate = "";
	Date myDate = Calendar.getInstance().getTime();
	// HH is the 24-hour field, so 3 pm is printed as 15:00:00, in the default time zone.
	SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	sDate = myFmt.format(myDate);
	return sDate;
    }

    /**
     * 
     * @说明 格式化日期时间字符串(只有日期)
     * 
     * @param time
     *            需要转换的字符串，格式yyyy-MM-dd HH:mm:ss
     * @return String 格式yyyy-MM-dd
     */
    public static String formatDateOnly(String time) {
	// Input without the time part does not parse and is returned as it is. Only the date
	// part of the parsed value is kept.
	SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	Date date = null;
	try {
	    date = myFmt.parse(time);
	} catch (ParseException e) {
	    e.printStackTrace();
	}
	// Parsing is lenient, so out-of-range fields roll over before the date part is printed: month
	// 13 becomes January of the following year.
	return date != null ? new SimpleDateFormat("yyyy-MM-dd").format(date) : time;
    }

    /**
     * 
     * @说明 格式化日期
     * 
     * @param date
     * @return String 日期类型转换成字符串类型
     */
    public static String formatDate(Date date) {
	SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
	return myFmt.format(date);
    }

    /**
     * 
     * @说明 将支付的结果显示给用户
     * 
     * @param activity
     * @param data
     *            void
     */
    public static void showPayResult(Activity activity, Intent data) {
	// No dialog appears when the Intent, its extras or the pay_result extra is missing or empty.
	if (null != data) {
	    Bundle bundle = data.getExtras();
	    if (bundle != null) {
		String result = bundle.getString("pay_result");
		if (!TextUtils.isEmpty(result)) {
		    Resources resource = activity.getResources();
		    String resultMsg = "";
		    // Matching ignores case; any other result value still opens the dialog, with an empty
		    // message.
		    if (result.equalsIgnoreCase("success")) {
			resultMsg = resource.getString(R.string.pay_succeed);
		    } else if (result.equalsIgnoreCase("fail")) {
			resultMsg = resource.getString(R.string.pay_failed);
		    } else if (result.equalsIgnoreCase("cancel")) {
			resultMsg = resource.getString(R.string.payment_cancel);
		    }
		    AlertDialog.Builder builder = new AlertDialog.Builder(
			    activity);
		    builder.setTitle(resource
			    .getString(R.string.payment_result_tip));
		    builder.setMessage(resultMsg);
		    builder.setInverseBackgroundForced(true);
		    builder.setNegativeButton(android.R.string.ok,
			    new DialogDismissListener());
		    builder.create().show();
		}
	    }

	}
    }

    /**
     * 
     * @说明 按delimiter对str进行分割，delimiter为null时按\r、\n、\t分割
     * 
     * @param str
     *            待分割的字符串
     * @param delimiter
     *            指定的分割符
     * @return String[]
     * 
     */
    public static String[] splitString(String str, String delimiter) {
	// A null input gives null and an empty input gives a one-element array holding "", while every
	// other path returns only non-empty tokens.
	String[] result;
	if (str == null)
	    result = null;
	else if (str.length() == 0) {
	    result = new String[] { "" };
	} else {
	    if (delimiter == null) {
		int start = 0;
		int end = 0;
		int strLength = str.length();
		Vector split = new Vector();
		int count = 1;
		boolean bo = false;
		// bo records whether the current token has a character yet, so leading separators and runs
		// of separators add nothing. Example: "\na\t\tb\r" gives ["a", "b"], and "\n\n" gives an
		// empty array.
		while (end < strLength) {
		    if ((str.charAt(end) == '\r') || (str.charAt(end) == '\n')
			    || (str.charAt(end) == '\t')) {
			if (bo) {
			    int next = count + 1;
			    // 计数为-1时才停止分割，实际不限制分割数
			    if (count == -1)
				end = strLength;
			    split.addElement(str.substring(start, end));
			    bo = false;
			    count = next;
			}
			start = ++end;
		    } else {
			end++;
			bo = true;
		    }
		}
		if (bo) {
		    split.addElement(str.substring(start, end));
		}
		String[] aResult = new String[split.size()];
		split.copyInto(aResult);
		result = aResult;
	    } else {
		String[] aResult = null;
		// Only a one-character delimiter is compared by char; every other length, an empty
		// delimiter included, goes to splitByDelimiter.
		if (delimiter.length() == 1) {
		    aResult = splitByChar(str, delimiter);
		} else {
		    aResult = splitByDelimiter(str, delimiter);
		}
		result = aResult;
	    }
	}

	return result;
    }

    /**
     * 
     * @说明 将时间字符串转换成Date类型
     * 
     * @param time
     *            时间字符串，格式yyyy-MM-dd HH:mm:ss
     * @return Date
     */
    public static Date parseDateTime(String time) {
	SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	Date date = null;
	try {
	    // Gives null when the text does not begin with a full date and time; text after the
	    // seconds is ignored by parse(String).
	    date = myFmt.parse(time);
	} catch (ParseException e) {
	    e.printStackTrace();
	}
	return date;
    }

    /**
     * 
     * @说明 对比两个日期，如果date1晚于date2或无法解析则返回false，早于或等于则返回true
     * 
     * @param date1
     * @param date2
     * @return boolean
     */
    public static boolean isDateNotAfter(String date1, String date2) {
	boolean result = false;
	try {
	    // Both values become midnight in the default time zone, so a time after the date is
	    // ignored; equal dates give true, and a ParseException from either value gives false.
	    DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	    Date d1 = format.parse(date1);
	    Date d2 = format.parse(date2);
	    if (d1.getTime() <= d2.getTime()) {
		result = true;
	    }
	} catch (ParseException e) {
	    // 无法解析时返回false
	}
	return result;
    }

    /**
     * 
     * @说明 将时间字符串转换成Date类型
     * 
     * @param time
     *            时间字符串，格式yyyy-MM-dd
     * @return Date
     */
    public static Date parseDate(String time) {
	SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
	Date date = null;
	try {
	    date = myFmt.parse(time);
	} catch (ParseException e) {
	    e.printStackTrace();
	}
	return date;
    }

    /**
     * 
     * @说明 按单个字符分割
     * 
     * @param str
     *            需要分割的内容
     * @param delimiter
     *            分割符
     * @return String[]
     */
    private static String[] splitByChar(String str, String delimiter) {
	// Same token rules as the whitespace branch of splitString, with divide as the only separator;
	// "a,,b," with "," gives ["a", "b"].
	int start = 0;
	int end = 0;
	int strLength = str.length();
	Vector split = new Vector();
	char divide = delimiter.charAt(0);

	int count = 1;
	boolean bo = false;
	while (end < strLength) {
	    if (str.charAt(end) == divide) {
		if (bo) {
		    int next = count + 1;
		    // 计数为-1时才停止分割，实际不限制分割数
		    if (count == -1)
			end = strLength;
		    split.addElement(str.substring(start, end));
		    bo = false;
		    count = next;
		}
		start = ++end;
	    } else {
		end++;
		bo = true;
	    }

	}
	if (bo) {
	    split.addElement(str.substring(start, end));
	}
	String[] result = new String[split.size()];
	split.copyInto(result);
	return result;
    }

    public static boolean isAlphanumeric(String text) {
	// The pattern needs at least one character, so an empty string gives false.
	Pattern pattern = Pattern.compile(AlphanumericRegex);
	return pattern.matcher(text).matches();
    }

    /** 数字或字母表达式 */
    public static final String AlphanumericRegex = "^[A-Za-z0-9]+$";

    /**
     * 
     * @说明 按多个字符组成的分割符分割
     * 
     * @param str
     * @param delimiter
     * @return String[]
     */
    private static String[] splitByDelimiter(String str, String delimiter) {
	int start = 0;
	int end = 0;
	int strLength = str.length();
	Vector split = new Vector();
	int count = 1;
	boolean bo = false;
	while (end < strLength) {
	    // di ends the window compared with delimiter, capped at the string end; near the end the
	    // window is shorter than delimiter and never equals it.
	    int di = (end + delimiter.length()) < strLength ? (end + delimiter
		    .length()) : strLength;
	    // indexOf only pre-filters on the current character; equals decides. An empty delimiter
	    // never matches, so the whole string is one token. "a::b::" with "::" gives ["a", "b"].
	    if ((delimiter.indexOf(str.charAt(end)) >= 0)
		    && delimiter.equals(str.substring(end, di))) {
		if (bo) {
		    int next = count + 1;
		    // 计数为-1时才停止分割，实际不限制分割数
		    if (count == -1)
			end = strLength;
		    split.addElement(str.substring(start, end));
		    count = next;
		    bo = false;
		}
		// The whole delimiter is skipped and matches never overlap: "a:::b" with "::" gives ["a",
		// ":b"].
		end += delimiter.length();
		start = end;
	    } else {
		end++;
		bo = true;
	    }
	}
	if (bo) {
	    split.addElement(str.substring(start, end));
	}

	String[] result = new String[split.size()];
	split.copyInto(result);
	return result;
    }

    /**
     * 
     * @说明 判断当前时间和身份证上出生+18岁生日时时间的关系
     * 
     * @param idCard
     *            身份证号
     * @return boolean 当前时间是否已达到出生+18岁
     */
    public static boolean isAdult(String idCard) {
	SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
	String sYear = "";
	String sMonth = "";
	String sDay = "";
	// 生日
	if (idCard.length() == 15) {// 15位身份证
	    // A 15-character number holds a two-digit year read as 19xx; any other length is read with
	    // a four-digit year at positions 6 to 9, and a string too short for the month and day
	    // ranges throws StringIndexOutOfBoundsException.
	    sYear = "19" + idCard.substring(6, 8);
	    sMonth = idCard.substring(8, 10);
	    sDay = idCard.substring(10, 12);
	} else {// 18位身份证
	    sYear = idCard.substring(6, 10);
	    sMonth = idCard.substring(10, 12);
	    sDay = idCard.substring(12, 14);
	}
	// 当前日期
	long currentTime = new Date().getTime();
	// 出生+18岁
	int nYear = Integer.parseInt(sYear);
	// Only the year is advanced, so the threshold is midnight of the 18th birthday; non-digit year
	// text makes parseInt throw NumberFormatException.
	nYear += 18;
	String sBirthdayAdult = nYear + "-" + sMonth + "-" + sDay + " 00:00:00";
	// 令日为00:00:00
	Date birthDateAdult = null;
	try {
	    // The pattern is date-only and parse(String) ignores the trailing time; lenient parsing
	    // turns a 29 February birthday into 1 March when that year is not a leap year.
	    birthDateAdult = myFmt.parse(sBirthdayAdult);
	    if (currentTime < birthDateAdult.getTime()) {
		return false;
	    }
	} catch (ParseException e) {
	    e.printStackTrace();
	}
	// Reached both when the threshold has passed and when the birthday text fails to parse.
	return true;
    }

    /**
     * 
     * @说明 格式化日期时间字符串(yyyy-MM-dd HH:mm:ss)
     * 
     * @param time
     *            需要转换的字符串，格式yyyy-MM-dd HH:mm:ss
     * @return String 格式yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(String time) {
	SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	Date date = null;
	try {
	    // Parses and reprints, and lenient parsing rolls fields over, so minute 75 becomes minute
	    // 15 of the next hour; unlike formatDateOnly, unparsable text gives null.
	    date = myFmt2.parse(time);
	} catch (ParseException e) {
	    e.printStackTrace();
	}
	if (date != null) {
	    return myFmt2.format(date);
	} else {
	    return null;
	}
    }

    /** 中文表达式 */
    private static final String Chinese_Regex = "^[\\u4e00-\\u9fa5]{0,}$";

    public static boolean isChineseOnly(String value) {
	java.util.regex.Pattern p = java.util.regex.Pattern
		.compile(Chinese_Regex);
	// True when every character lies in the 4E00 to 9FA5 range; the quantifier allows zero
	// characters, so an empty string also gives true.
	Matcher m = p.matcher(value);
	return m.matches();
    }

    /**
     * 手机号码匹配
     */
    private static final String MobilePhone_Regex = "^1[0-9]{10}$";

    /**
     * 
     * @说明 校验手机号码格式
     * 
     * @param value
     * @return boolean
     */
    public static boolean isMobilePhone(String value) {
	java.util.regex.Pattern p = java.util.regex.Pattern
		.compile(MobilePhone_Regex);
	// True only for exactly 11 digits with a leading 1; spaces, a + sign or a country code give
	// false.
	Matcher m = p.matcher(value);
	return m.matches();
    }
}
