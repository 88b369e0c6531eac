/*
 * SAX handler that collects picture entries into a KeyValueList, one KeyValuePair per PictureInfo
 * element. The pair is opened on its start tag and added through getEntries on its end tag. The
 * resultCode, errorCode and errorDesc tags set the list's status, title and content.
 */
package com.brarevia.mobilehospital.component.parser;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.pair.KeyValueList;
import com.brarevia.mobilehospital.bean.pair.KeyValuePair;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class PictureInfoParser extends BaseXmlHandler {
	private KeyValuePair currentPicture;
	private KeyValueList pictureList = new KeyValueList();

	@Override
	public final BaseRecord getBean() {
		return pictureList;
	}

	@Override
	public final void endDocument() {
		super.endDocument();
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// The picture index becomes the key and the path the value, both as trimmed strings. These
		// tags work only inside a PictureInfo element, where currentPicture is non-null.
		if (localName.equals("PictureIndex")) {
			currentPicture.setKey(text.trim());
		} else if (localName.equals("PicturePath")) {
			currentPicture.setValue(text.trim());
		} else if (localName.equals("resultCode")) {
			pictureList.status = text.trim();
		} else if (localName.equals("errorCode")) {
			pictureList.title = text.trim();
		} else if (localName.equals("errorDesc")) {
			pictureList.content = text.trim();
		} else if (localName.equals("PictureInfo")) {
			pictureList.getEntries().add(currentPicture);
			currentPicture = null;
		}
		clearText();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("PictureInfo")) {
			currentPicture = new KeyValuePair();
		}
	}

}
