/*
 * SAX handler that reads an upgrade-check response into one Guidance object, which getBean
 * returns. Each recognised end tag writes its trimmed text into a field, and a CheckUpgradeResult
 * start tag resets the object.
 */
package com.brarevia.mobilehospital.component.parser;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.Guidance;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class UpgradeCheckParser extends BaseXmlHandler {
	private Guidance upgradeResult = new Guidance();

	@Override
	public final BaseRecord getBean() {
		return upgradeResult;
	}

	@Override
	public final void endDocument() {
		super.endDocument();
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// All values stay strings: the update flag goes to heading, the description to body, the
		// latest version to pictureUrl and its URL to link. Callers must interpret the flag text
		// themselves.
		if (localName.equals("IsUpdateNeeded")) {
			upgradeResult.heading = text.trim();
		} else if (localName.equals("UpdateDescription")) {
			upgradeResult.body = text.trim();
		} else if (localName.equals("LatestVersion")) {
			upgradeResult.pictureUrl = text.trim();
		} else if (localName.equals("LatestVersionUrl")) {
			upgradeResult.link = text.trim();
		} else if (localName.equals("ResultCode")) {
			upgradeResult.status = text.trim();
		} else if (localName.equals("errorCode")) {
			upgradeResult.title = text.trim();
		} else if (localName.equals("errorDesc")) {
			upgradeResult.content = text.trim();
		}
		clearText();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("CheckUpgradeResult")) {
			// Starting afresh here discards any tags read before the CheckUpgradeResult element.
			upgradeResult = new Guidance();
		}
	}

}
