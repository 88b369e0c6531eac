/*
 * SAX handler that builds an ItemList of TitleValue categories from a category response.
 * startElement opens a new TitleValue at each HealthPediaCategory tag. endElement fills it from
 * the ID and name tags and appends it to items when that tag closes, while the ResultCode,
 * errorCode and errorDesc tags set the list's status, title and content.
 */
package com.brarevia.mobilehospital.component.parser;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.ItemList;
import com.brarevia.mobilehospital.bean.TitleValue;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 科普文章类别SAX解析
 * 
 */
public final class ArticleCategoryParser extends BaseXmlHandler {
	/**
	 * Non-null only between a HealthPediaCategory start and end tag, so the ID and name tags must
	 * sit inside one or they are written to a null reference.
	 */
	private TitleValue currentCategory;
	private ItemList categoryList = new ItemList();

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
		// Readers must follow this mapping: the category ID goes to title and the category name
		// goes to value, both trimmed.
		if (localName.equals("HealthPediaCategoryID")) {
			currentCategory.title = text.trim();
		} else if (localName.equals("HealthPediaCategoryName")) {
			currentCategory.value = text.trim();
		} else if (localName.equals("ResultCode")) {
			categoryList.status = text.trim();
		} else if (localName.equals("errorCode")) {
			categoryList.title = text.trim();
		} else if (localName.equals("errorDesc")) {
			categoryList.content = text.trim();
		} else if (localName.equals("HealthPediaCategory")) {
			categoryList.items.add(currentCategory);
			currentCategory = null;
		}
		clearText();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("HealthPediaCategory")) {
			currentCategory = new TitleValue();
		}
	}
}
