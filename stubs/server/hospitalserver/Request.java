/* Part of the hospital server stand-in: one request as the app sends it. */
package hospitalserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Request {
	public final String path;
	public final String body;
	private final Map<String, String> query = new HashMap<>();
	private final com.sun.net.httpserver.Headers headers;

	Request(String path, String rawQuery, String body) {
		this(path, rawQuery, body, null);
	}

	Request(String path, String rawQuery, String body, com.sun.net.httpserver.Headers headers) {
		this.headers = headers;
		this.path = path;
		this.body = body;
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				query.put(decode(key), decode(value));
			}
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	/** A request header, or "" when absent. */
	public String header(String name) {
		String v = headers == null ? null : headers.getFirst(name);
		return v == null ? "" : v;
	}

	/** A query-string parameter, or "" when absent. */
	public String param(String name) {
		String v = query.get(name);
		return v == null ? "" : v;
	}

	/** The text of the first element with this name in an XML body ("" when absent or empty). */
	public String xml(String tag) {
		Matcher m = Pattern.compile("<" + Pattern.quote(tag) + "(?:\\s[^>]*)?(?:/>|>(.*?)</" + Pattern.quote(tag) + ">)",
				Pattern.DOTALL).matcher(body);
		if (!m.find() || m.group(1) == null) {
			return "";
		}
		// the app's GBK-declared bodies carry characters outside ASCII as &#NNNN;
		Matcher ref = Pattern.compile("&#(x?)([0-9A-Fa-f]+);").matcher(m.group(1));
		StringBuffer text = new StringBuffer();
		while (ref.find()) {
			ref.appendReplacement(text, Matcher.quoteReplacement(
					new String(Character.toChars(Integer.parseInt(ref.group(2), ref.group(1).isEmpty() ? 10 : 16)))));
		}
		ref.appendTail(text);
		return text.toString().replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
				.replace("&amp;", "&").trim();
	}

	/** The object under "content" of a JSON body ({"content":{...}}), or an empty object. */
	public JSONObject json() {
		if (body == null || body.trim().isEmpty()) {
			return new JSONObject();
		}
		JSONObject whole = JSON.parseObject(body);
		JSONObject content = whole.getJSONObject("content");
		return content == null ? whole : content;
	}

	/** A value from the XML body, else the JSON body, else the query string. */
	public String value(String name) {
		String v = xml(name);
		if (v.isEmpty() && body.trim().startsWith("{")) {
			v = json().getString(name);
		}
		if (v == null || v.isEmpty()) {
			v = param(name);
		}
		return v;
	}
}
