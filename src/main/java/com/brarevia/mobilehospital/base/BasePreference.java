/*
 * Wraps a private SharedPreferences file named "base" that holds a first-launch flag and a home
 * page address. The shared instance exists only after initilize(Context) has run; before that
 * getInstance() returns null. Each setter writes with commit(), which blocks until the value is
 * saved.
 */
package com.brarevia.mobilehospital.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Project_Name:MobileHospital
 * @Intro:存储一些必须和业务无关需要存储的数据
 */
public class BasePreference {
    private final String name = "base";
    private SharedPreferences sp;
    private SharedPreferences.Editor ed;

    private final String FIRST_STARTUP = "FIRST_STARTUP";
    private final String HOME_ADDRESS = "HOME_ADDRESS";
    private static BasePreference instance;

    public BasePreference(Context context) {
        sp = context.getSharedPreferences(name, Activity.MODE_PRIVATE);
        ed = sp.edit();
    }

    public static BasePreference getInstance() {
        return instance;
    }

    /**
     * Each call replaces the shared instance with a new one bound to the given context.
     */
    public static void initilize(Context context) {
        instance = new BasePreference(context);
    }

    public static void terminate() {

    }

    public boolean isFirstStartup() {
        // Returns true when the key was never written, so a fresh install counts as a first
        // startup.
        return sp.getBoolean(FIRST_STARTUP, true);
    }

    public void setFirstStartup(boolean firstStartup) {
        ed.putBoolean(FIRST_STARTUP, firstStartup).commit();
    }

    public String getHomeAddress() {
        // With no stored address, falls back to the index page under SERVER_ADDRESS.
        return sp.getString(HOME_ADDRESS, HttpConstants.SERVER_ADDRESS + "new/pages/index.html");
    }

    public void setHomeAddress(String address) {
        ed.putString(HOME_ADDRESS, address).commit();
    }
}
