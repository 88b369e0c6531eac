/*
 * Part of the hospital server stand-in: the web version of the app. The H5 home page the web shell
 * loads, the meal-ordering page, the SwiftPass sign of WeChat pay, and the electronic
 * social-security card (ESSC) portal: its pages, SDK version check, public key and the encrypted
 * face-check forward (RSA-wrapped AES key, AES/CBC body, MD5 sign), checked against the tokens in
 * seed-web.json.
 */
package hospitalserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class WebEndpoints implements Endpoints {
	/** The IV of the ESSC SDK's AES/CBC transport encryption. */
	static final String ESSC_IV = "d22b0a851e014f7b";

	private KeyPair esscKeys;

	@Override
	public void register(HospitalServer s) {
		JSONObject web = s.data().getJSONObject("web");
		JSONObject data = s.data();
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			esscKeys = generator.generateKeyPair();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		s.on("new/pages/index.html", req -> home(web));
		// the package the home page offers
		String apk = web.getJSONObject("upgrade").getString("versionUrl");
		s.on(apk.substring(apk.lastIndexOf('/') + 1),
				req -> Reply.text("mobilehospital " + web.getJSONObject("upgrade").getString("version")));
		s.on("OrderDinner.html", req -> meal(data, web, req));
		s.on("WeifutongSign.do", req -> wxSign(web, req));
		s.on("portal/", req -> esscPortal());
		s.on("portal/token/check", req -> esscVersion(web, req));
		s.on("portal/security/getPublicKey", req -> esscResult("000000", "成功",
				Base64.getEncoder().encodeToString(esscKeys.getPublic().getEncoded())));
		s.on("portal/forward", req -> esscForward(web, req));
	}

	private static String esc(Object v) {
		return Xml.escape(v).replace("\"", "&quot;");
	}

	/**
	 * The H5 home: it hands the latest version, with the package's full address as CheckUpgrade.do gives it, to the
	 * app's upgrade bridge and shows pay and token results.
	 */
	static Reply home(JSONObject web) {
		JSONObject upgrade = (JSONObject) web.getJSONObject("upgrade").clone();
		upgrade.put("versionUrl", System.getProperty(HospitalServer.PROPERTY) + upgrade.getString("versionUrl"));
		return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(web.getString("homeTitle"))
				+ "</title></head><body><h1>" + esc(web.getString("homeTitle")) + "</h1>"
				+ "<p><button onclick=\"myObj.ResumePush()\">开启推送</button> <button onclick=\"myObj.StopPush()\">关闭推送</button></p>"
				+ "<p id=\"result\"></p><script>"
				+ "function payResult(r){document.getElementById('result').innerText=r;}"
				+ "function tokenResult(r){document.getElementById('result').innerText=r;}"
				+ "if(window.UpgradeObject){UpgradeObject.upgradeMethod(" + JSON.toJSONString(JSON.toJSONString(upgrade))
				+ ");}</script></body></html>");
	}

	/** The meal page of an inpatient (by inpatient number): the menu. */
	static Reply meal(JSONObject data, JSONObject web, Request req) {
		String inpno = req.param("inpno");
		JSONObject patient = null;
		for (int i = 0; i < Store.patients(data).size() && !inpno.isEmpty(); i++) {
			if (inpno.equals(Store.patients(data).getJSONObject(i).getString("inpatientNo"))) {
				patient = Store.patients(data).getJSONObject(i);
			}
		}
		StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>订餐服务</title></head><body>");
		if (patient == null) {
			return Reply.html(page.append("<p>未找到住院信息</p></body></html>").toString());
		}
		JSONArray menu = web.getJSONArray("mealMenu");
		page.append("<h2>").append(esc(patient.getString("name"))).append(" 住院号 ").append(esc(inpno)).append("</h2><ul>");
		for (int i = 0; i < menu.size(); i++) {
			JSONObject m = menu.getJSONObject(i);
			page.append("<li>").append(esc(m.getString("name"))).append(" ￥").append(esc(m.getString("price"))).append("</li>");
		}
		return Reply.html(page.append("</ul></body></html>").toString());
	}

	/** The SwiftPass gateway's parameters that the sign covers. */
	private static final String[] WX_SIGNED = { "body", "charset", "device_info", "mch_create_ip", "mch_id", "nonce_str",
			"notify_url", "out_trade_no", "service", "sign_type", "total_fee", "version" };

	/** MD5 (upper case) of the non-empty parameters sorted by name as k=v&..., then &key=. */
	static String wxSignOf(Map<String, String> params, String key) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
			if (!"sign".equals(e.getKey()) && e.getValue() != null && !e.getValue().isEmpty() && !"null".equals(e.getValue())) {
				sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
			}
		}
		return md5(sb.append("key=").append(key).toString()).toUpperCase();
	}

	/** Signs a WeChat (SwiftPass) order and records it unpaid. */
	static Reply wxSign(JSONObject web, Request req) {
		JSONObject c = req.json();
		String outTradeNo = c.getString("out_trade_no");
		String totalFee = c.getString("total_fee");
		if (outTradeNo == null || outTradeNo.isEmpty() || "null".equals(outTradeNo) || totalFee == null
				|| !totalFee.matches("\\d+")) {
			return Reply.json("1", "订单参数错误", "");
		}
		Map<String, String> params = new LinkedHashMap<>();
		for (String k : WX_SIGNED) {
			params.put(k, c.getString(k));
		}
		JSONObject order = new JSONObject(true);
		order.put("total_fee", totalFee);
		order.put("body", c.getString("body"));
		order.put("ccardNo", c.getString("ccardNo"));
		order.put("status", "unpaid");
		web.getJSONObject("wxOrders").put(outTradeNo, order);
		return Reply.json("0", "成功", wxSignOf(params, web.getString("wxpayKey")));
	}

	static Reply esscResult(String msgCode, String msg, Object result) {
		Map<String, Object> whole = new LinkedHashMap<>();
		whole.put("msgCode", msgCode);
		whole.put("msg", msg);
		whole.put("result", result);
		return Reply.jsonRaw(whole);
	}

	/** The SDK version check: versions below the portal's minimum must upgrade. */
	static Reply esscVersion(JSONObject web, Request req) {
		String version = JSON.parseObject(req.body).getString("_sdk_version");
		if (version == null || CoreEndpoints.compareVersions(version, web.getJSONObject("essc").getString("minSdkVersion")) < 0) {
			return esscResult("900001", "请升级SDK", null);
		}
		return esscResult("000000", "成功", null);
	}

	/** The portal's page (its routes are after '#'): it talks to the app through the Native bridge. */
	static Reply esscPortal() {
		return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>电子社保卡</title></head><body>"
				+ "<h2>电子社保卡</h2><p id=\"r\"></p>"
				+ "<p><button onclick=\"face()\">人脸识别</button> <button onclick=\"Native.callScanCodeSDK()\">扫一扫</button>"
				+ " <button onclick=\"Native.h5closeSDK()\">关闭</button></p><script>"
				+ "function q(n){var m=new RegExp('[?&]'+n+'=([^&]*)').exec(location.hash);return m?decodeURIComponent(m[1]):'';}"
				+ "function face(){Native.callPingAnFaceSDK(JSON.stringify({'X-TOKEN':q('token'),faceType:1,signSeq:q('bizId')}));}"
				+ "var Hybrid={nativTojsParamWithJson:function(r){document.getElementById('r').innerText=JSON.stringify(r);"
				+ "if(r.code=='001'){Native.callSceneTypeToNativeJsonStr(JSON.stringify({sceneType:'1',busiSeq:r.result.busiSeq}));}},"
				+ "nativTojsScanWithJson:function(t){document.getElementById('r').innerText=t||'';},"
				+ "nativTojsbackWithClose:function(){return false;}};"
				+ "</script></body></html>");
	}

	/** The face check forwarded to the card service: decrypts the body, checks sign, token and photo. */
	Reply esscForward(JSONObject web, Request req) throws Exception {
		JSONObject essc = web.getJSONObject("essc");
		String service = req.param("service");
		if (!("/" + service).equals(req.header("SERVICE"))) {
			return esscResult("100003", "服务不存在", null);
		}
		if (!"1".equals(req.header("EncryptFlag"))) {
			return esscResult("100002", "密钥已失效，请重试", null);
		}
		String businessData = JSON.parseObject(req.body).getString("businessData");
		if (businessData == null || !md5("business" + businessData + "data").equals(req.header("E-SIGN"))) {
			return esscResult("100004", "签名错误", null);
		}
		Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		rsa.init(Cipher.DECRYPT_MODE, esscKeys.getPrivate());
		byte[] aesKey = rsa.doFinal(Base64.getMimeDecoder().decode(req.header("E-CONTENT-PATH")));
		Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
		aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(ESSC_IV.getBytes(StandardCharsets.UTF_8)));
		JSONObject bean = JSON.parseObject(new String(aes.doFinal(Base64.getMimeDecoder().decode(businessData)), StandardCharsets.UTF_8));
		String token = req.header("X-TOKEN");
		if (essc.getJSONObject("tokens").getJSONObject(token) == null) {
			return esscResult("100001", "登录已失效，请重新登录", null);
		}
		String photo = bean.getString("aac201");
		if (!"JPEG".equals(bean.getString("aae586")) || photo == null || Base64.getMimeDecoder().decode(photo).length == 0) {
			return esscResult("200001", "照片不合格，请重新拍摄", null);
		}
		JSONArray checks = essc.getJSONArray("faceChecks");
		JSONObject check = new JSONObject(true);
		check.put("busiSeq", String.format("FC%08d", checks.size() + 1));
		check.put("token", token);
		check.put("service", service);
		check.put("faceType", bean.getIntValue("faceType"));
		checks.add(check);
		JSONObject result = new JSONObject(true);
		result.put("busiSeq", check.getString("busiSeq"));
		result.put("signSeq", bean.getString("signSeq"));
		result.put("signFlag", "1");
		return esscResult("000000", "成功", result);
	}

	static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
