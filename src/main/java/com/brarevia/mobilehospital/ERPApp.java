/*
 * Application subclass whose onCreate runs once per process, before any activity. It caches the
 * application context and the default display's pixel width, height and density in static fields,
 * then initializes the download provider and three SDKs. The static getters return null or zero
 * until then, and StoragePaths reads the context in its static initializer, so that class must not
 * load earlier.
 */
package com.brarevia.mobilehospital;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.mapapi.SDKInitializer;
import com.brarevia.mobilehospital.base.BasePreference;
import com.brarevia.mobilehospital.download.core.DownloadManagerProvider;
import com.pingan.ai.request.biap.common.ApiConstants;

import hc.mhis.paic.com.essclibrary.EsscSDK;

public class ERPApp extends Application
{
   private static Context appContext;
   private static int screenWidth;
   private static int screenHeight;
   private static float density;
   private static final String TAG = ERPApp.class.getSimpleName();
   

   public static Context getAppContext()
   {
      return ERPApp.appContext;
   }

   public static int getScreenWidth()
   {
      return ERPApp.screenWidth;
   }

   public static int getScreenHeight()
   {
      return ERPApp.screenHeight;
   }

   @Override
   public void onCreate()
   {
   		super.onCreate();
	   
		appContext = getApplicationContext();
	
		final WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		final DisplayMetrics metrics = new DisplayMetrics();
	
		windowManager.getDefaultDisplay().getMetrics(metrics);
		ERPApp.screenWidth = metrics.widthPixels;
		ERPApp.screenHeight = metrics.heightPixels;
		ERPApp.density = metrics.density;
		  
	    // Must follow the appContext assignment, or the provider would be handed null.
	    DownloadManagerProvider.setContext(appContext);//初始化
	    SDKInitializer.initialize(this);//百度地图初始化
	    BasePreference.initilize(this);//网页版首页地址
	    EsscSDK.init(this, ApiConstants.URL_DEV);//电子社保卡
   }

   @Override
   public void onTerminate()
   {
      super.onTerminate();
   }
}
