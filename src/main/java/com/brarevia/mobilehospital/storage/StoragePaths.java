/*
 * Builds storage directory paths once, when the class is first loaded: image cache, temp and
 * download folders, each under either the app's internal data directory or external storage. The
 * internal paths call ERPApp.getAppContext(), so this class must not load before ERPApp.onCreate
 * has stored the context. With data directory /data and package name com.example.app, the internal
 * image cache path is /data/data/com.example.app/download/.imageCache/.
 */
package com.brarevia.mobilehospital.storage;

import android.os.Environment;

import com.brarevia.mobilehospital.ERPApp;

public final class StoragePaths
{
    // Image cache
    public static final String imageCacheDataPath = (Environment.getDataDirectory() + "/data/" + ERPApp.getAppContext().getPackageName() + "/download/.imageCache/");
    public static final String imageCacheExternalPath = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/.imageCache/");
    public static final String tempFileExternalPath = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/.tempFile/");

    // Download directories
    public static final String downloadDataPath = (Environment.getDataDirectory() + "/data/" + ERPApp.getAppContext().getPackageName() + "/download/");
    /**
     * Resolved only once, so a later change of external storage location is not reflected here.
     */
    public static final String downloadExternalPath = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/");

    public static boolean downloadEnabled = false;
    public static boolean downloadActive = false;
    public static String configKeyPrimary = "1043210806";
    public static String configKeySecondary = "87654321";
    public static String configKeyTertiary = "999889";
}
