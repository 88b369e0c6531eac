// Stand-in for the SwiftPass pay SDK (com.switfpass.pay): the request handed to PayPlugin.
package com.switfpass.pay.bean;

public class RequestMsg {

	private String tokenId;
	private String tradeType;
	private String appId;

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
