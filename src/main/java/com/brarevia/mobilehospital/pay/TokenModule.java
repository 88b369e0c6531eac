/*
 * Plain holder for busiSeq and sceneType strings, with a getter and setter per field and no
 * validation.
 */
package com.brarevia.mobilehospital.pay;

public class TokenModule {

	private String busiSeq;//临时流水号
	private String sceneType;//场景类型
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
