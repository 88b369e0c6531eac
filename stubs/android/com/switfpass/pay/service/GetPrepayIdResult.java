// Stand-in for the SwiftPass pay SDK (com.switfpass.pay): the gateway's reply. The app reads its fields
// from XmlUtils.parse itself and nothing of this object, so parsing keeps nothing.
package com.switfpass.pay.service;

public class GetPrepayIdResult {

	public void parseFrom(String content) {
	}
}
