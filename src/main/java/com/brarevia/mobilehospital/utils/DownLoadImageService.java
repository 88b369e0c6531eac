/*
 * Downloads an image URL on whichever thread calls run() and checks that the bytes decode as a
 * bitmap. It then writes them unchanged to a timestamped .jpg in the public Pictures folder, asks
 * the media scanner to index the file, and reports through ImageDownLoadCallBack. Callbacks run on
 * that same thread, and only onDownLoadSuccess(File) and onDownLoadFailed are called here.
 */
package com.brarevia.mobilehospital.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载网页上的图片并保存到相册（Pictures 目录），在调用线程上完成并回调
 */
public class DownLoadImageService implements Runnable {

	public interface ImageDownLoadCallBack {
		void onDownLoadSuccess(File file);

		void onDownLoadSuccess(Bitmap bitmap);

		void onDownLoadFailed();
	}

	private final Context context;
	private final String url;
	private final ImageDownLoadCallBack callBack;

	public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
		this.context = context;
		this.url = url;
		this.callBack = callBack;
	}

	@Override
	public void run() {
		File file = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Any status other than 200 counts as a failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				callBack.onDownLoadFailed();
				return;
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			InputStream in = conn.getInputStream();
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				bytes.write(buf, 0, n);
			}
			in.close();
			conn.disconnect();
			byte[] data = bytes.toByteArray();
			// Decoded only as a check; the bitmap is dropped and the raw bytes are what gets
			// saved.
			if (BitmapFactory.decodeByteArray(data, 0, data.length) == null) {
				callBack.onDownLoadFailed();
				return;
			}
			File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			// Falls back to the app's own Pictures folder when the public one is missing and can't
			// be created.
			if (!dir.exists() && !dir.mkdirs()) {
				dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
			}
			file = new File(dir, System.currentTimeMillis() + ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			out.write(data);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, from the network read through the file write, ends in one failure
			// callback with no scan broadcast.
			callBack.onDownLoadFailed();
			return;
		}
		// 通知相册刷新
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		callBack.onDownLoadSuccess(file);
	}
}
