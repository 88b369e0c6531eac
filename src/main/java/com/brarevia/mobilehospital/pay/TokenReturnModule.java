/*
 * Plain holder for four strings: busiSeq, bizId, sceneType and out_trade_no. Each has a getter and
 * setter and no validation. It repeats TokenModule's two fields rather than extending it.
 */
package com.brarevia.mobilehospital.pay;

public class TokenReturnModule {

	private String busiSeq;//临时流水号
	private String bizId;//订单编号(订单号)
	private String sceneType;//场景类型
	private String out_trade_no;//微信订单编号
	public String getOut_trade_no() {
		return out_trade_no;
	}
	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}
	public String getBizId() {
		return bizId;
	}
	public void setBizId(String bizId) {
		this.bizId = bizId;
	}
	public String getBusiSeq() {
		return busiSeq;
	}
	public void setBusiSeq(String busiSeq) {
		this.busiSeq = busiSeq;
	}
	public String getSceneType() {
		return sceneType;
	}
	public void setSceneType(String sceneType) {
		this.sceneType = sceneType;
	}
	

}
