/*
 * Part of the hospital server stand-in: what the start and the login use (update check, home picture, login, patient by
 * id card, family cards).
 */
package hospitalserver;

import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;

public final class CoreEndpoints implements Endpoints {
	@Override
	public void register(HospitalServer s) {
		JSONObject data = s.data();
		s.on("CheckUpgrade.do", req -> checkUpgrade(data, req));
		s.on("LoginAccountNew.do", req -> login(data, req));
		s.on("GetPatientByIdentify.do", req -> patientByIdentify(data, req));
		s.on("GetFamilyCardList.do", req -> familyCards(data, req));
		// the home page's banner picture, a file named in the seed
		s.on("GetHomePictures.do", req -> {
			try (InputStream in = CoreEndpoints.class.getResourceAsStream("/" + data.getString("homePicture"))) {
				return Reply.png(in.readAllBytes());
			}
		});
		// the latest version's package, for the update download
		s.on("mobilehospital.apk", req -> Reply.text("mobilehospital " + data.getJSONObject("upgrade").getString("latestVersion")));
	}

	/** IsUpdateNeeded: "0" when the app is current, else the seed's update type for the latest version. */
	static Reply checkUpgrade(JSONObject data, Request req) {
		JSONObject up = data.getJSONObject("upgrade");
		boolean older = compareVersions(req.xml("CurrentVersion"), up.getString("latestVersion")) < 0;
		return Reply.xml("CheckUpgradeResult", "IsUpdateNeeded", older ? up.getString("updateType") : "0",
				"UpdateDescription", older ? up.getString("description") : "", "LatestVersion", up.getString("latestVersion"),
				"LatestVersionUrl", older ? System.getProperty(HospitalServer.PROPERTY) + up.getString("url") : "", "ResultCode", "0");
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return Integer.compare(p, q);
			}
		}
		return 0;
	}

	/** Checks the MD5 the app sends against the registered password and opens a session. */
	static Reply login(JSONObject data, Request req) {
		String userName = req.xml("UserName");
		if (userName.isEmpty()) {
			return error("LoginAccountResult", "10001");
		}
		if (req.xml("Password").isEmpty()) {
			return error("LoginAccountResult", "10002");
		}
		JSONObject a = Store.account(data, userName);
		if (a == null || !Store.passwordMd5(a).equals(req.xml("Password"))) {
			return error("LoginAccountResult", "11006");
		}
		JSONObject own = Store.patient(data, a.getString("patientId"));
		return Reply.xml("LoginAccountResult", "SessionID", Store.openSession(a), "IDNumber", a.getString("idNumber"),
				"UserName", a.getString("userName"), "RealName", a.getString("realName"),
				"PatientHealthCardID", own == null ? "" : own.getString("healthCardId"),
				"PatientCardID", own == null ? "" : own.getString("patientId"), "PhoneNum", a.getString("phone"),
				"Address", a.getString("address"), "ResultCode", "0");
	}

	/** The patient registered under an id-card number (RSPCODE 1), for a logged-in user. */
	static Reply patientByIdentify(JSONObject data, Request req) {
		if (Store.session(data, req.param("USERNAME"), req.param("SESSIONID")) == null) {
			return Reply.xml("Root", "RSPCODE", "0", "RSPMSG", "登录超时，请重新登录");
		}
		JSONObject p = Store.patient(data, req.xml("IDENNO"));
		if (p == null || !p.getString("idNumber").equals(req.xml("IDENNO"))) {
			return Reply.xml("Root", "RSPCODE", "0", "RSPMSG", "未找到该身份证号的就诊信息");
		}
		return Reply.xml("Root", "CARDNOTYPE", p.getString("cardType"), "CARDNO", p.getString("healthCardId"),
				"PATIENTID", p.getString("patientId"), "NAME", p.getString("name"), "SEX_CODE", p.getString("sexCode"),
				"SEX_NAME", p.getString("sexName"), "BIRTHDAY", p.getString("birthday"), "IDENNO", p.getString("idNumber"),
				"HOME", p.getString("home"), "HOME_TEL", p.getString("homeTel"), "PERSONNELTYPE", p.getString("personnelType"),
				"PERSONNELTYPENAME", p.getString("personnelTypeName"), "RSPCODE", "1", "RSPMSG", "成功");
	}

	/** The cards bound to the session's account. */
	static Reply familyCards(JSONObject data, Request req) {
		JSONObject a = Store.session(data, req.xml("UserName"), req.xml("SessionID"));
		if (a == null) {
			return error("GetFamilyCardListResult", "10009");
		}
		StringBuilder cards = new StringBuilder();
		for (JSONObject p : Store.cardsOf(data, a)) {
			cards.append(Xml.wrap("Card", Xml.pairs("PatientCardID", p.getString("patientId"), "HealthCardID",
					p.getString("healthCardId"), "PatientName", p.getString("name"), "PatientIDCard", p.getString("idNumber"))));
		}
		return Reply.xmlRaw(Xml.doc("GetFamilyCardListResult", cards + Xml.pairs("ResultCode", "0")));
	}

	/** An XML error reply with one of the app's error codes (ErrorMessages). */
	static Reply error(String root, String errorCode) {
		return Reply.xml(root, "ResultCode", "1", "errorCode", errorCode, "errorDesc", "");
	}
}
