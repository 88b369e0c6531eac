/* Part of the hospital server stand-in: builds the XML the app's SAX parsers read. */
package hospitalserver;

import java.util.Map;

public final class Xml {
	private Xml() {
	}

	public static String escape(Object value) {
		return value == null ? "" : String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** <k1>v1</k1><k2>v2</k2>... from name/value pairs. */
	public static String pairs(Object... pairs) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			sb.append(element(String.valueOf(pairs[i]), pairs[i + 1]));
		}
		return sb.toString();
	}

	/** <k>v</k> for each entry of a map, in its order. */
	public static String fields(Map<String, ?> map) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, ?> e : map.entrySet()) {
			sb.append(element(e.getKey(), e.getValue()));
		}
		return sb.toString();
	}

	public static String element(String name, Object value) {
		return "<" + name + ">" + escape(value) + "</" + name + ">";
	}

	/** An element whose content is already XML. */
	public static String wrap(String name, String inner) {
		return "<" + name + ">" + inner + "</" + name + ">";
	}

	public static String doc(String root, String inner) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + wrap(root, inner);
	}
}
