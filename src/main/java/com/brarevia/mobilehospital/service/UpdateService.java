/*
 * Drives app updates. A check sends the current version name and, through UpdateResultCallback,
 * may save the version row and start a download. Starting the service picks one of three paths
 * from its extras. download builds a task record under the download directory, registers and
 * starts it in the shared scheduler, and opens the package installer once the task reaches
 * complete (5).
 */
package com.brarevia.mobilehospital.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import com.brarevia.mobilehospital.bean.Guidance;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.request.UpdateCheckRequest;
import com.brarevia.mobilehospital.db.UpdateFlagDao;
import com.brarevia.mobilehospital.download.core.DownloadManagerProvider;
import com.brarevia.mobilehospital.download.core.task.DownloadException;
import com.brarevia.mobilehospital.download.core.task.TaskInfo;
import com.brarevia.mobilehospital.download.core.task.TaskListener;
import com.brarevia.mobilehospital.download.task.TaskRecord;
import com.brarevia.mobilehospital.storage.StoragePaths;
import com.brarevia.mobilehospital.utils.SdCardUtil;

import java.util.HashMap;

/**
 * 软件更新服务。
 * action "UpdateService.START": isSilent=true 时先检查版本(CheckUpgrade.do), 有新版本则保存版本信息并静默下载;
 * isOnlyDownload=true 时下载已保存版本信息(UPDATE_FLAG)中的安装包。
 * 字符串 extra "downloadUrl": 直接下载该地址的安装包。
 * 下载完成后打开安装界面。
 */
public class UpdateService extends Service {

	public static final String ACTION_START = "UpdateService.START";

	/**
	 * 检查新版本(须在主线程调用): 有新版本时保存版本信息并下载, 否则提示已是最新版本。
	 */
	public static void checkUpdate(Context context) {
		check(context, false);
	}

	static void check(Context context, boolean silent) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("CurrentVersion", getVersionName(context));
		// Creating the request is the whole call; its reply comes back through HttpResultListener
		// to UpdateResultCallback.
		new UpdateCheckRequest(new HttpResultListener(new UpdateResultCallback(context, silent)), params, context);
	}

	/** 当前软件版本名(清单 versionName) */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package gives an empty version name, which is still sent as
			// CurrentVersion.
			return "";
		}
	}

	/** 保存版本信息: 更新类型、安装包地址、版本号、更新说明 */
	public static void saveVersionInfo(Context context, Guidance guidance) {
		UpdateFlagDao dao = new UpdateFlagDao(context);
		dao.open();
		// Arguments go in the order type, download URL, version, notes.
		dao.saveUpdateFlag(guidance.heading, guidance.link, guidance.pictureUrl, guidance.body);
		dao.close();
	}

	/** 已保存版本信息中的安装包地址, 没有时为 null */
	static String getSavedDownloadUrl(Context context) {
		UpdateFlagDao dao = new UpdateFlagDao(context);
		dao.open();
		String url = null;
		Cursor cursor = dao.queryUpdateFlag();
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				// Returns null when the cursor is null or holds no rows.
				url = cursor.getString(cursor.getColumnIndex("DOWNLOAD_URL"));
			}
			cursor.close();
		}
		dao.close();
		return url;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String url = intent.getStringExtra("downloadUrl");
			// A downloadUrl extra wins over the action, and isOnlyDownload is tested before
			// isSilent; with none of these set nothing happens.
			if (url != null) {
				download(this, url);
			} else if (ACTION_START.equals(intent.getAction())) {
				if (intent.getBooleanExtra("isOnlyDownload", false)) {
					// A null saved URL is caught by download's empty check.
					download(this, getSavedDownloadUrl(this));
				} else if (intent.getBooleanExtra("isSilent", false)) {
					check(this, true);
				}
			}
		}
		// Not restarted by the system after being killed.
		return START_NOT_STICKY;
	}

	/**
	 * 用下载管理器下载安装包到下载目录, 完成后打开安装界面。
	 */
	static void download(final Context context, String url) {
		if (url == null || url.length() == 0) {
			Log.w("UpdateService", "no download url");
			return;
		}
		// The external path is used only while the SD card is mounted.
		String basePath = SdCardUtil.isSdCardMounted() ? StoragePaths.downloadExternalPath
				: StoragePaths.downloadDataPath;
		final TaskRecord record = new TaskRecord();
		record.setName(url.substring(url.lastIndexOf('/') + 1));
		record.setUrl(url);
		// Joined with no separator added, so the base path must end with one.
		record.setStorePath(basePath + record.getName());
		record.setDeleteFile(false);
		try {
			record.prepare();
			record.setTaskListener(new TaskListener() {
				@Override
				public void onStatusChanged(TaskInfo task) {
					// Runs on the download thread; only complete (5) triggers the installer.
					if (task.getStatus() == 5) {
						install(context, record.getStorePath());
					}
				}
			});
			// The record's id is 0 here, so addTask assigns it before startTask uses getTaskId.
			DownloadManagerProvider.getScheduler().addTask(record);
			DownloadManagerProvider.getScheduler().startTask(record.getTaskId());
		} catch (DownloadException e) {
			// For example an identical active download makes addTask throw with code 1.
			Log.w("UpdateService", "download not started: " + e.getCode());
		}
	}

	static void install(Context context, String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new java.io.File(apkPath)),
				"application/vnd.android.package-archive");
		// Required because the context may be this service rather than an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
