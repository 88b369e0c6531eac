/*
 * Checked download failure carrying an integer code, read through getCode, with no message.
 */
package com.brarevia.mobilehospital.download.core.task;

public final class DownloadException extends Exception {
	private int code;

	public DownloadException(int code) {
		super();
		this.code = code;
	}

	public final int getCode() {
		return code;
	}
}
