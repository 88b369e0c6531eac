/*
 * SAX handler that reads a card balance reply into a StatusBean. The balance is parsed into code,
 * the card number goes to message, the reply code to imageUrl and the reply text to extra.
 */
package com.brarevia.mobilehospital.component.parser.card;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.card.StatusBean;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

public final class CardBalanceParser extends BaseXmlHandler {

	private StatusBean balanceResult = new StatusBean();

	@Override
	public final BaseRecord getBean() {
		return balanceResult;
	}

	@Override
	public final void endDocument() {
		// Runs after every end tag, so status ends up holding the RSPCODE text.
		balanceResult.status = balanceResult.imageUrl;
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		if ("CARDBALANCE".equals(localName)) {
			String tmp = text.trim();
			// 余额可能以字符串 "null" 返回，此时不解析
			if (!tmp.equals("null")) {
				try {
					// "120" gives 120, while "12.50", an empty value or a number beyond int range
					// throws and leaves code unchanged.
					balanceResult.code = Integer.parseInt(tmp);
				} catch (NumberFormatException e) {
					// Leave the balance unset when the value is not a whole number.
				}
			}
		} else if ("CCARDNO".equals(localName))
			balanceResult.message = text.trim();
		else if ("RSPCODE".equals(localName))
			balanceResult.imageUrl = text.trim();
		else if ("RSPMSG".equals(localName))
			balanceResult.extra = text.trim();
		clearText();
	}

}
