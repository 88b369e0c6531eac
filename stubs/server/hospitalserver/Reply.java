/* Part of the hospital server stand-in: a reply body in the form the app's parsers read. */
package hospitalserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class Reply {
	final String type;
	final byte[] body;

	private Reply(String type, byte[] body) {
		this.type = type;
		this.body = body;
	}

	private Reply(String type, String body) {
		this(type, body.getBytes(StandardCharsets.UTF_8));
	}

	public static Reply png(byte[] png) {
		return new Reply("image/png", png);
	}

	public static Reply text(String text) {
		return new Reply("text/plain; charset=UTF-8", text);
	}

	public static Reply html(String html) {
		return new Reply("text/html; charset=UTF-8", html);
	}

	public static Reply xmlRaw(String xml) {
		return new Reply("text/xml; charset=UTF-8", xml);
	}

	/** <root><k1>v1</k1>...</root> from name/value pairs. */
	public static Reply xml(String root, Object... pairs) {
		return xmlRaw(Xml.doc(root, Xml.pairs(pairs)));
	}

	/** {"header":{"resultCode":..,"resultMsg":..},"content":..} */
	public static Reply json(String resultCode, String resultMsg, Object content) {
		JSONObject header = new JSONObject(true);
		header.put("resultCode", resultCode);
		header.put("resultMsg", resultMsg);
		JSONObject whole = new JSONObject(true);
		whole.put("header", header);
		whole.put("content", content);
		return new Reply("application/json; charset=UTF-8", JSON.toJSONString(whole));
	}

	/** A JSON object reply as it stands. */
	public static Reply jsonRaw(Map<String, Object> whole) {
		return new Reply("application/json; charset=UTF-8", JSON.toJSONString(whole));
	}
}
