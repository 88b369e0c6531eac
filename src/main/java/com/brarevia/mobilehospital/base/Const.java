/*
 * Constants shared across the app: key strings for login, version-update and department values, an
 * action name, a debug-log switch, and the string codes that responses use for success and
 * failure.
 */
package com.brarevia.mobilehospital.base;

/**
 * @Project_Name:MobileHospital
 * @Intro:存储一些必须和业务相关需要传递的数据的标识
 */
public class Const {
    public static final String FROM_LOGOUT = "from_logout";

    public static final long HOSPITAL_VIEW_ID = 1000;

    public static final boolean IS_LOG_DEBUG = true;
    /**
     * Matches the default of BaseInfo.resultCode, so an object whose resultCode was never set
     * reads as success.
     */
    public static final String RESULT_CODE_SUCCESS = "0";

    /**
     * These follow the appCode meanings noted on BaseInfo.appCode. APPCODE_FAILED is the same
     * string "0" as RESULT_CODE_SUCCESS, so test each code only against its own constants; a
     * resultCode of "0" checked against the appCode constants would read as failure.
     */
    public static final String APPCODE_FAILED = "0";
    public static final String APPCODE_SUCCESS = "1";
    public static final String APPCODE_SUCCESS_NO_DATA = "2";

    public static final String LOGIN_USER_INFO = "login_user_info";
    public static final String LOGIN_USER_NAME = "login_user_name";
    public static final String LOGIN_USER_PASSWORD = "login_user_password";
    public static final String LOGIN_USER_REMEMBER_PASSWORD = "login_user_remember_password";
    public static final String LOGIN_USER_AUTO_LOGIN = "login_user_auto_login";

    public static final String LOGIN_USER_LEVEL = "login_user_level";
    public static final String LOGIN_USER_IS_NEED_UPDATER = "login_user_is_need_updater";
    public static final String LOGIN_USER_UPDATER_DESCRIPTION = "login_user_updater_description";
    public static final String LOGIN_USER_LAST_VERSION = "login_user_last_version";
    public static final String LOGIN_USER_LAST_VERSION_DOWNLOAD_URL = "login_user_last_version_download_url";

    public static final String ACTION_FORCED_EXIT = "action_forced_exit";

    public static final String DEPARTMENT_ID = "department_id";
    public static final String DEPARTMENT_NAME = "department_name";

}
