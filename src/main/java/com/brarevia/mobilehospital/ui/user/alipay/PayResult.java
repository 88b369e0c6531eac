package com.brarevia.mobilehospital.ui.user.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果，格式为 resultStatus={..};memo={..};result={..}
 */
final class PayResult {
	private String resultStatus;

	PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult))
			return;
		for (String resultParam : rawResult.split(";")) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			}
		}
	}

	// 构造时已解析
	void parse() {
	}

	String getResultStatus() {
		return resultStatus;
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		return content.substring(content.indexOf(prefix) + prefix.length(),
				content.lastIndexOf("}"));
	}
}
