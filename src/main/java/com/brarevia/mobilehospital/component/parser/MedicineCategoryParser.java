/*
 * SAX handler that gathers medicine categories into a TagList. It creates a LoginInfo at each
 * MedicineCategory start tag, fills it from the ID and name tags, and appends it to tags when the
 * category closes. The ResultCode, errorCode and errorDesc tags set the list's status, title and
 * content.
 */
package com.brarevia.mobilehospital.component.parser;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.LoginInfo;
import com.brarevia.mobilehospital.bean.TagList;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class MedicineCategoryParser extends BaseXmlHandler {
	/**
	 * Non-null only between a MedicineCategory start and end tag.
	 */
	private LoginInfo currentCategory;
	private TagList categoryList = new TagList();

	@Override
	public final BaseRecord getBean() {
		return categoryList;
	}

	@Override
	public final void endDocument() {
		super.endDocument();
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// The category ID is kept in username and the category name in password. Both tags must
		// sit inside a MedicineCategory element, where currentCategory is non-null.
		if (localName.equals("MedicineCategoryID")) {
			currentCategory.username = text.trim();
		} else if (localName.equals("MedicineCategoryName")) {
			currentCategory.password = text.trim();
		} else if (localName.equals("ResultCode")) {
			categoryList.status = text.trim();
		} else if (localName.equals("errorCode")) {
			categoryList.title = text.trim();
		} else if (localName.equals("errorDesc")) {
			categoryList.content = text.trim();
		} else if (localName.equals("MedicineCategory")) {
			categoryList.tags.add(currentCategory);
			currentCategory = null;
		}
		clearText();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("MedicineCategory")) {
			currentCategory = new LoginInfo();
		}
	}
}
