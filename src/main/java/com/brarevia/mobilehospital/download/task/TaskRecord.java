/*
 * Adds request options (POST flag, proxy host and port), a body and a free-form extras map to a
 * download task, and supplies the TaskDownloader that runs it; TaskDao stores and restores these
 * fields.
 */
package com.brarevia.mobilehospital.download.task;

import com.brarevia.mobilehospital.download.core.control.TaskController;

import java.util.HashMap;
import java.util.Map;

/**<li>下载任务数据实体。</li>
 * 
 *
 */
public class TaskRecord extends DownloadTask {

	private boolean post = false;
	private boolean proxy = false;
	private String proxyHost;
	private int proxyPort;
	private byte[] body = null;
	private Map extras = new HashMap();
	
	public TaskRecord() {
		super();
	}

	public final void setProxyPort(int proxyPort) {
		this.proxyPort = proxyPort;
	}

	public final void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
	}

	public final void setPost(boolean post) {
		this.post = post;
	}

	protected final void storeBody(byte[] body) {
		// Bytes go to the inherited data field via setData, which cleanUp clears when no store
		// path is set.
		this.setData(body);
	}

	public final boolean isPost() {
		return post;
	}

	public final void setProxy(boolean proxy) {
		this.proxy = proxy;
	}

	public final boolean isProxy() {
		return proxy;
	}

	public final String getProxyHost() {
		return proxyHost;
	}

	public final int getProxyPort() {
		return proxyPort;
	}

	public final byte[] getBody() {
		return body;
	}

	public final Map getExtras() {
		// The map itself is returned, so callers add entries to this record directly.
		return extras;
	}

	@Override
	protected final TaskController createDownloader() {
		return new TaskDownloader(this);
	}
	
}
