/*
 * Base activity that marks its window secure, then runs three setup hooks in a fixed order: find
 * views, load data, attach listeners.
 */
package com.brarevia.mobilehospital.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

public abstract class BaseActivity extends Activity implements UIFramework {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps screenshots and non-secure displays from capturing any screen built on this class.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        findViewById();
        loadData();
        setEventListener();
    }

    public Context getContext() {
        return this;
    }
}
