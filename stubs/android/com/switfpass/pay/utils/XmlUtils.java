// Stand-in for the SwiftPass pay SDK (com.switfpass.pay): the flat <xml><key>value</key>…</xml>
// form of the gateway, built and parsed for real.
package com.switfpass.pay.utils;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class XmlUtils {

	public static String toXml(Map<String, String> params) {
		StringBuilder sb = new StringBuilder("<xml>");
		for (Map.Entry<String, String> e : params.entrySet()) {
			String v = e.getValue() == null ? "" : e.getValue();
			sb.append('<').append(e.getKey()).append("><![CDATA[").append(v).append("]]></").append(e.getKey()).append('>');
		}
		return sb.append("</xml>").toString();
	}

	public static Map<String, String> parse(String xml) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		NodeList nodes = doc.getDocumentElement().getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node n = nodes.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				map.put(n.getNodeName(), n.getTextContent());
			}
		}
		return map;
	}
}
