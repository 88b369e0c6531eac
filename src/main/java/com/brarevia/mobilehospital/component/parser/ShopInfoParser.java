/*
 * SAX handler that gathers shops into an ArticleList. Each ShopInfo element becomes a ClinicInfo
 * that is created on its start tag, filled by its child tags, and appended to articles on its end
 * tag. The result, error and count tags fill the list itself.
 */
package com.brarevia.mobilehospital.component.parser;

import com.brarevia.mobilehospital.bean.ArticleList;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.ClinicInfo;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class ShopInfoParser extends BaseXmlHandler {
	private ClinicInfo currentShop;
	private ArticleList shopList = new ArticleList();

	@Override
	public final BaseRecord getBean() {
		return shopList;
	}

	@Override
	public final void endDocument() {
		super.endDocument();
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// Readers must follow this mapping: shop name to name, distance to address, address to
		// phone, zip code to email and telephone number to website. Each tag must be nested in a
		// ShopInfo element, or currentShop is null.
		if (localName.equals("ShopName")) {
			currentShop.name = text.trim();
		} else if (localName.equals("Distance")) {
			currentShop.address = text.trim();
		} else if (localName.equals("Address")) {
			currentShop.phone = text.trim();
		} else if (localName.equals("ZipCode")) {
			currentShop.email = text.trim();
		} else if (localName.equals("TelephoneNO")) {
			currentShop.website = text.trim();
		} else if (localName.equals("ShopCount")) {
			// The shop count is kept as a string in headline, not parsed.
			shopList.headline = text.trim();
		} else if (localName.equals("ResultCode")) {
			shopList.status = text.trim();
		} else if (localName.equals("errorCode")) {
			shopList.title = text.trim();
		} else if (localName.equals("errorDesc")) {
			shopList.content = text.trim();
		} else if (localName.equals("ShopInfo")) {
			shopList.articles.add(currentShop);
			currentShop = null;
		}
		clearText();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("ShopInfo")) {
			currentShop = new ClinicInfo();
		}
	}

}
