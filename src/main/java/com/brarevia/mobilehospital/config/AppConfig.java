package com.brarevia.mobilehospital.config;

import com.brarevia.mobilehospital.storage.StoragePaths;

/**
 * 银行支付终端参数，取自StoragePaths
 */
public final class AppConfig {
	// 商户号
	public static final String MERCHANT_ID = StoragePaths.configKeyPrimary;
	// 终端号
	public static final String TERMINAL_ID = StoragePaths.configKeySecondary;
	// 终端名称
	public static final String TERMINAL_NAME = StoragePaths.configKeyTertiary;
	// 收款员
	public static final String receiverNo = StoragePaths.configKeyTertiary;
}
