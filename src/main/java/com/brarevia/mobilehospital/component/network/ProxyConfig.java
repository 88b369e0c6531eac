/*
 * Holds the network kind and optional proxy host and port filled in by ProxyDetector. The type
 * stays 0 when no case applies, and host and port are meaningful only for PROXY_TYPE_NET.
 */
package com.brarevia.mobilehospital.component.network;

public final class ProxyConfig {
	public static final int PROXY_TYPE_WIFI = 1;
	public static final int PROXY_TYPE_MOBILE = 2;
	public static final int PROXY_TYPE_NET = 3;

	private int type = 0;
	private String host = null;
	private int port = 0;

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setHost(String host) {
		this.host = host;
	}

	public final String getHost() {
		return host;
	}

	public final void setPort(int port) {
		this.port = port;
	}

	public final int getPort() {
		return port;
	}
}
