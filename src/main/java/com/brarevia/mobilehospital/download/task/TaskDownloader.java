/*
 * Performs one task's HTTP transfer. It opens a connection, directly or through an HTTP proxy,
 * with the task's timeouts, and sends a POST body when asked. It checks for 200 and streams the
 * body in 8192-byte reads into a file or an in-memory buffer, updating the task's progress and
 * status on each read. stop() flags the loop and disconnects; release() drops the connection after
 * run() ends.
 */
package com.brarevia.mobilehospital.download.task;

import com.brarevia.mobilehospital.download.core.control.TaskController;
import com.brarevia.mobilehospital.download.core.task.DownloadException;
import com.brarevia.mobilehospital.utils.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

/**<li>下载执行器: 按任务的地址(GET, 或带请求体的POST, 可经代理)把内容写入存储路径, 无存储路径时保存在任务中。</li>
 */
public final class TaskDownloader implements TaskController {

	private final TaskRecord record;
	private volatile boolean stopped = false;
	/**
	 * Volatile so stop() and release() on other threads see the connection opened in start().
	 */
	private volatile HttpURLConnection connection;

	public TaskDownloader(TaskRecord record) {
		this.record = record;
	}

	@Override
	public final void start() throws DownloadException {
		InputStream in = null;
		OutputStream out = null;
		try {
			URL url = new URL(record.getUrl());
			if (record.isProxy()) {
				connection = (HttpURLConnection) url.openConnection(new Proxy(Proxy.Type.HTTP,
						new InetSocketAddress(record.getProxyHost(), record.getProxyPort())));
			} else {
				connection = (HttpURLConnection) url.openConnection();
			}
			connection.setConnectTimeout(record.getTimeout());
			connection.setReadTimeout(record.getTimeout());
			if (record.isPost()) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				if (record.getBody() != null) {
					OutputStream os = connection.getOutputStream();
					os.write(record.getBody());
					// The body goes out before getResponseCode, which completes the request.
					os.close();
				}
			}
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				// A non-200 answer throws with the HTTP code itself, for example 404;
				// DownloadException is not an IOException, so it passes the catch below.
				throw new DownloadException(code);
			}
			// getContentLength returns -1 when the server sends no length.
			record.setTotalSize(connection.getContentLength());
			in = connection.getInputStream();
			String storePath = record.getStorePath();
			// With no store path the whole body is buffered in memory.
			out = storePath != null ? new FileOutputStream(FileUtil.resolveFile(storePath)) : new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			long done = 0;
			int n;
			// With 20000 bytes arriving in full reads, progress goes 8192, 16384, 20000, each
			// followed by a status 2 notification.
			while ((n = in.read(buffer)) != -1) {
				// Checked per read, so a stop takes effect at the next chunk at the latest.
				if (stopped) {
					throw new DownloadException(3);
				}
				out.write(buffer, 0, n);
				done += n;
				record.setProgress(done);
				record.setStatus(2);
			}
			out.flush();
			if (storePath == null) {
				record.storeBody(((ByteArrayOutputStream) out).toByteArray());
			}
		} catch (IOException e) {
			// A disconnect from stop() surfaces as an IOException here and is reported as stopped
			// (3); any other I/O failure becomes -1.
			throw new DownloadException(stopped ? 3 : -1);
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
			}
		}
	}

	@Override
	public final void stop() throws DownloadException {
		stopped = true;
		// Status 3 is set here, before run() checks it, so the task is not marked complete or
		// failed afterward.
		record.setStatus(3);
		HttpURLConnection c = connection;
		if (c != null) {
			c.disconnect();
		}
	}

	@Override
	public final void release() {
		HttpURLConnection c = connection;
		// Clearing the field first means a later stop() finds nothing to disconnect.
		connection = null;
		if (c != null) {
			c.disconnect();
		}
	}
}
