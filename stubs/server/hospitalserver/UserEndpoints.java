/*
 * Part of the hospital server stand-in: the user account and card endpoints (SMS codes, register, passwords, phone,
 * logout, user info, card binding and unbinding, card info and balance, online card opening, recharge orders and
 * signatures, pay records, outpatient bills and guide sheets, inpatient daily fees, inpatient number).
 * Every answer is worked out from the merged seed data and what earlier requests changed; payments stay unpaid.
 */
package hospitalserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Random;

public final class UserEndpoints implements Endpoints {
	private final Random random = new Random();

	@Override
	public void register(HospitalServer s) {
		JSONObject d = s.data();
		// temporary cards (issued at the counter without an id card) stand with the other patients
		Store.patients(d).addAll(d.getJSONArray("userTempPatients"));
		s.on("GetPhoneVerificationCode.do", req -> sendCode(d, req));
		s.on("UserRegisterNew.do", req -> registerUser(d, req));
		s.on("ForgotPassword.do", req -> forgotPassword(d, req));
		s.on("ChangePassword.do", req -> changePassword(d, req));
		s.on("BindNewPhone.do", req -> bindNewPhone(d, req));
		s.on("LogoutAccount.do", req -> logout(d, req));
		s.on("UserModifyInfo.do", req -> modifyInfo(d, req));
		s.on("BindPatientCard.do", req -> bindPatientCard(d, req));
		s.on("BindFamilyHealthCard.do", req -> bindFamilyCard(d, req));
		s.on("UnBindFamilyHealthCard.do", req -> unbindFamilyCard(d, req));
		s.on("UnbindHealthCard.do", req -> unbindOwnCard(d, req));
		s.on("GetCardInfo.do", req -> cardInfo(d, req));
		s.on("GetPersonalInfo.do", req -> balance(d, req));
		s.on("GetCtznCardInfo.do", req -> openCard(d, req));
		s.on("getModifyCtznCardRegistered.do", req -> convertTempCard(d, req));
		s.on("GenerateOreder.do", req -> bankOrder(d, req));
		s.on("AlipaySign.do", req -> sign(d, req, "支付宝"));
		s.on("payRecordList.do", req -> payRecords(d, req));
		s.on("GetMZBillList.do", req -> billList(d, req));
		s.on("GetMZBillDetail.do", req -> billDetail(d, req));
		s.on("getGuideClinicInfo.do", req -> guideSheet(d, req));
		s.on("QueryInpatinetFeeInfo.do", req -> inpatientFees(d, req));
		s.on("getPatientZYNo.do", req -> inpatientNo(d, req));
	}

	// ---------------------------------------------------------------- accounts

	private static JSONObject codes(JSONObject d) {
		JSONObject c = d.getJSONObject("userSmsCodes");
		if (c == null) {
			c = new JSONObject();
			d.put("userSmsCodes", c);
		}
		return c;
	}

	/** The code last sent to a phone for a purpose (0 register, 1 find password, 3 change phone), or null. */
	public static String sentCode(JSONObject d, String phone, String verifyType) {
		return codes(d).getString(phone + "/" + verifyType);
	}

	private static boolean codeMatches(JSONObject d, String phone, String verifyType, String code) {
		String sent = sentCode(d, phone, verifyType);
		return sent != null && sent.equals(code);
	}

	Reply sendCode(JSONObject d, Request req) {
		String phone = req.xml("PhoneNum");
		String type = req.xml("VerifyType");
		if (!phone.matches("1\\d{10}")) {
			return CoreEndpoints.error("GetPhoneVerificationCodeResult", "11003");
		}
		boolean bound = Store.account(d, phone) != null;
		if (("0".equals(type) || "3".equals(type)) && bound) {
			return CoreEndpoints.error("GetPhoneVerificationCodeResult", "11002");
		}
		if ("1".equals(type) && !bound) {
			return CoreEndpoints.error("GetPhoneVerificationCodeResult", "11003");
		}
		codes(d).put(phone + "/" + type, String.format("%06d", random.nextInt(1000000)));
		return Reply.xml("GetPhoneVerificationCodeResult", "ResultCode", "0", "errorCode", "0", "errorDesc", "");
	}

	static Reply registerUser(JSONObject d, Request req) {
		String userName = req.xml("UserName");
		String phone = req.xml("PhoneNum");
		if (!codeMatches(d, phone, "0", req.xml("VerificationCode"))) {
			return CoreEndpoints.error("UserRegisterResult", "11004");
		}
		if (Store.account(d, userName) != null) {
			return CoreEndpoints.error("UserRegisterResult", "11001");
		}
		if (Store.account(d, phone) != null) {
			return CoreEndpoints.error("UserRegisterResult", "11002");
		}
		JSONObject a = new JSONObject();
		a.put("userName", userName);
		a.put("password", "");
		a.put("passwordMd5", req.xml("Password"));
		a.put("realName", req.xml("RealName"));
		a.put("idNumber", req.xml("IDNumber"));
		a.put("phone", phone);
		a.put("address", "");
		a.put("email", "");
		a.put("sessionId", "");
		a.put("patientId", "");
		a.put("popularizeCode", req.xml("PopularizeCode"));
		a.put("cards", new JSONArray());
		Store.accounts(d).add(a);
		codes(d).remove(phone + "/0");
		return Reply.xml("UserRegisterResult", "ResultCode", "0", "errorCode", "0", "errorDesc", "");
	}

	static Reply forgotPassword(JSONObject d, Request req) {
		String phone = req.xml("PhoneNum");
		JSONObject a = Store.account(d, phone);
		if (a == null) {
			return CoreEndpoints.error("ForgotPasswordResult", "11003");
		}
		if (!codeMatches(d, phone, "1", req.xml("VerificationCode"))) {
			return CoreEndpoints.error("ForgotPasswordResult", "11004");
		}
		a.put("passwordMd5", req.xml("NewPassword"));
		a.put("sessionId", "");
		codes(d).remove(phone + "/1");
		return Reply.xml("ForgotPasswordResult", "ResultCode", "0", "errorCode", "0", "errorDesc", "");
	}

	static Reply changePassword(JSONObject d, Request req) {
		JSONObject a = Store.session(d, req.xml("UserName"), req.xml("SessionID"));
		if (a == null) {
			return CoreEndpoints.error("ChangePasswordResult", "10009");
		}
		if (!Store.passwordMd5(a).equals(req.xml("Password"))) {
			return CoreEndpoints.error("ChangePasswordResult", "11006");
		}
		a.put("passwordMd5", req.xml("NewPassword"));
		a.put("sessionId", "");
		return Reply.xml("ChangePasswordResult", "ResultCode", "0", "errorCode", "0", "errorDesc", "");
	}

	static Reply bindNewPhone(JSONObject d, Request req) {
		JSONObject a = Store.session(d, req.xml("UserName"), req.xml("SessionID"));
		if (a == null) {
			return CoreEndpoints.error("BindNewPhoneResult", "10009");
		}
		String phone = req.xml("PhoneNum");
		if (!codeMatches(d, phone, "3", req.xml("VerificationCode"))) {
			return CoreEndpoints.error("BindNewPhoneResult", "11004");
		}
		a.put("phone", phone);
		codes(d).remove(phone + "/3");
		return Reply.xml("BindNewPhoneResult", "ResultCode", "0", "errorCode", "0", "errorDesc", "");
	}

	static Reply logout(JSONObject d, Request req) {
		JSONObject a = Store.session(d, req.xml("UserName"), req.xml("SessionID"));
		if (a == null) {
			return CoreEndpoints.error("LogoutAccountResult", "10009");
		}
		a.put("sessionId", "");
		return Reply.xml("LogoutAccountResult", "ResultCode", "0", "errorCode", "0", "errorDesc", "");
	}

	static Reply modifyInfo(JSONObject d, Request req) {
		JSONObject a = Store.session(d, req.xml("UserName"), req.xml("SessionID"));
		if (a == null) {
			return CoreEndpoints.error("UserModifyInfoResult", "10009");
		}
		a.put("idNumber", req.xml("IDNumber"));
		a.put("realName", req.xml("RealName"));
		a.put("address", req.xml("Address"));
		return Reply.xml("UserModifyInfoResult", "ResultCode", "0", "errorCode", "0", "errorDesc", "");
	}

	// ---------------------------------------------------------------- cards

	/** The account of the session in the query or in the XML body. */
	static JSONObject sessionOf(JSONObject d, Request req) {
		JSONObject a = Store.session(d, req.param("USERNAME"), req.param("SESSIONID"));
		if (a == null) {
			a = Store.session(d, req.xml("UserName"), req.xml("SessionID"));
		}
		if (a == null) {
			a = Store.session(d, req.xml("USERNAME"), req.xml("SESSIONID"));
		}
		return a;
	}

	private static JSONArray cards(JSONObject a) {
		JSONArray c = a.getJSONArray("cards");
		if (c == null) {
			c = new JSONArray();
			a.put("cards", c);
		}
		return c;
	}

	private static void bind(JSONObject a, JSONObject p, boolean own) {
		String id = p.getString("patientId");
		cards(a).remove(id);
		if (own) {
			a.put("patientId", id);
			cards(a).add(0, id);
		} else {
			cards(a).add(id);
		}
	}

	static Reply bindPatientCard(JSONObject d, Request req) {
		JSONObject a = Store.session(d, req.xml("UserName"), req.xml("SessionID"));
		if (a == null) {
			return CoreEndpoints.error("BindPatientCardResult", "10009");
		}
		JSONObject p = Store.patient(d, req.xml("PatientCardID"));
		if (p == null) {
			return CoreEndpoints.error("BindPatientCardResult", "20012");
		}
		bind(a, p, true);
		return Reply.xml("BindPatientCardResult", "ResultCode", "0", "errorCode", "0", "errorDesc", "");
	}

	/** ResultCode carries the outcome: 0 bound, 11024 name and id card differ, 20012 no card for the id card. */
	static Reply bindFamilyCard(JSONObject d, Request req) {
		JSONObject a = Store.session(d, req.xml("UserName"), req.xml("SessionID"));
		if (a == null) {
			return Reply.xml("BindFamilyCardResult", "ResultCode", "10009", "errorCode", "10009", "errorDesc", "登录超时");
		}
		String idCard = req.xml("PatientIDCard");
		JSONObject p = Store.patient(d, idCard);
		if (p == null || !idCard.equalsIgnoreCase(p.getString("idNumber"))) {
			return Reply.xml("BindFamilyCardResult", "ResultCode", "20012", "errorCode", "20012", "errorDesc", "未找到健康卡");
		}
		if (!p.getString("name").equals(req.xml("PatientName"))) {
			return Reply.xml("BindFamilyCardResult", "ResultCode", "11024", "errorCode", "11024", "errorDesc", "姓名与身份证不一致");
		}
		if (p.getString("patientId").equals(a.getString("patientId"))) {
			return Reply.xml("BindFamilyCardResult", "ResultCode", "11025", "errorCode", "11025", "errorDesc",
					"该健康卡为本人健康卡，无需添加为家庭成员");
		}
		bind(a, p, false);
		return Reply.xml("BindFamilyCardResult", "ResultCode", "0", "errorCode", "0", "errorDesc", "");
	}

	static Reply unbindFamilyCard(JSONObject d, Request req) {
		JSONObject a = Store.session(d, req.xml("UserName"), req.xml("SessionID"));
		if (a == null) {
			return CoreEndpoints.error("UnBindFamilyCardResult", "10009");
		}
		JSONObject p = Store.patient(d, req.xml("PatientIDCard"));
		if (p == null || !cards(a).remove(p.getString("patientId"))) {
			return CoreEndpoints.error("UnBindFamilyCardResult", "20012");
		}
		return Reply.xml("UnBindFamilyCardResult", "ResultCode", "0", "errorCode", "0", "errorDesc", "");
	}

	static Reply unbindOwnCard(JSONObject d, Request req) {
		JSONObject a = Store.session(d, req.xml("UserName"), req.xml("SessionID"));
		if (a == null) {
			return CoreEndpoints.error("UnbindHealthCardResult", "10009");
		}
		String own = a.getString("patientId");
		if (own == null || own.isEmpty()) {
			return CoreEndpoints.error("UnbindHealthCardResult", "20012");
		}
		cards(a).remove(own);
		a.put("patientId", "");
		return Reply.xml("UnbindHealthCardResult", "ResultCode", "0", "errorCode", "0", "errorDesc", "");
	}

	/** RSPCODE 1; an empty NAME tells the app the card does not exist. */
	static Reply cardInfo(JSONObject d, Request req) {
		JSONObject p = Store.patient(d, req.xml("INCARDNO").toUpperCase());
		if (p == null) {
			p = Store.patient(d, req.xml("INCARDNO"));
		}
		if (p == null) {
			return Reply.xml("ROOT", "RSPCODE", "1", "ERRORMSG", "", "NAME", "", "IDENNO", "", "HOME", "", "HOMETEL", "",
					"OUTPATIENTID", "");
		}
		return Reply.xml("ROOT", "RSPCODE", "1", "ERRORMSG", "", "NAME", p.getString("name"), "IDENNO",
				p.getString("idNumber"), "HOME", p.getString("home"), "HOMETEL", p.getString("homeTel"), "OUTPATIENTID",
				p.getString("patientId"));
	}

	/** The card balance in fen. */
	static Reply balance(JSONObject d, Request req) {
		String cardNo = req.xml("CCARDNO");
		JSONObject p = Store.patient(d, cardNo);
		if (p == null) {
			return Reply.xml("ROOT", "RSPCODE", "2001", "RSPMSG", "卡号不存在", "CARDBALANCE", "null", "CCARDNO", cardNo);
		}
		long fen = Math.round(p.getDoubleValue("balance") * 100);
		return Reply.xml("ROOT", "RSPCODE", "0000", "RSPMSG", "成功", "CARDBALANCE", fen, "CCARDNO", cardNo);
	}

	/**
	 * Opens a card online: TYPE 2 for the account holder, 1 or 3 for a family member. A child's IDENNO comes as
	 * E&lt;parent id&gt;|&lt;child id&gt;|&lt;parent name&gt;|&lt;sex&gt;|&lt;birthday&gt;. An id card already on file keeps its card
	 * (RSPCODE 30013) unless the name differs (RSPCODE 0, ERRORMSG 11019). No card on file and no phone to open one
	 * with (the "bind my card" form sends none) is RSPCODE 0: not found.
	 */
	static Reply openCard(JSONObject d, Request req) {
		JSONObject a = sessionOf(d, req);
		if (a == null) {
			return Reply.xml("ROOT", "RSPCODE", "0", "ERRORMSG", "10009");
		}
		String type = req.param("TYPE");
		String name = req.param("PATIENTNAME").isEmpty() ? req.xml("NAME") : req.param("PATIENTNAME");
		String iden = req.xml("IDENNO");
		String idCard = iden.startsWith("E") && iden.contains("|") ? iden.split("\\|")[1] : iden;
		idCard = idCard.toUpperCase();
		JSONObject p = Store.patient(d, idCard);
		String code = "30013";
		if (p != null && !name.equals(p.getString("name"))) {
			return Reply.xml("ROOT", "RSPCODE", "0", "ERRORMSG", "11019");
		}
		if (p != null && p.getString("healthCardId").isEmpty()) {
			// on file with an outpatient card only: the health card is issued now
			code = "1";
			p.put("healthCardId", "H" + idCard.substring(0, Math.min(6, idCard.length()))
					+ String.format("%06d", Integer.parseInt(p.getString("patientId")) - 100000));
		}
		if (p == null && req.xml("HOME_TEL").isEmpty()) {
			return Reply.xml("ROOT", "RSPCODE", "0", "ERRORMSG", "");
		}
		if (p == null) {
			code = "1";
			p = newPatient(d, name, idCard, req.xml("SEX_CODE"), req.xml("SEX_NAME"), req.xml("BIRTHDAY"),
					req.xml("HOME"), req.xml("HOME_TEL"));
		}
		if (iden.startsWith("E") && iden.contains("|")) {
			// a child's card: the guardian's id card and name come before and after the child's
			p.put("guardianIdNumber", iden.split("\\|")[0].substring(1));
			p.put("guardianName", iden.split("\\|")[2]);
		}
		bind(a, p, "2".equals(type));
		return Reply.xml("ROOT", "RSPCODE", code, "ERRORMSG", "", "OUTCARDNO", p.getString("healthCardId"), "NAME",
				p.getString("name"), "IDENNO", p.getString("idNumber"), "HOME_TEL", p.getString("homeTel"));
	}

	private static JSONObject newPatient(JSONObject d, String name, String idCard, String sexCode, String sexName,
			String birthday, String home, String homeTel) {
		int next = 100001;
		for (int i = 0; i < Store.patients(d).size(); i++) {
			next = Math.max(next, Integer.parseInt(Store.patients(d).getJSONObject(i).getString("patientId")) + 1);
		}
		JSONObject p = new JSONObject();
		p.put("patientId", String.valueOf(next));
		p.put("cardType", "1");
		p.put("healthCardId", "H" + idCard.substring(0, Math.min(6, idCard.length())) + String.format("%06d", next - 100000));
		p.put("name", name);
		p.put("sexCode", sexCode);
		p.put("sexName", sexName);
		p.put("birthday", birthday.length() >= 10 ? birthday.substring(0, 10) : birthday);
		p.put("idNumber", idCard);
		p.put("home", home);
		p.put("homeTel", homeTel);
		p.put("personnelType", "01");
		p.put("personnelTypeName", "自费");
		p.put("balance", "0.00");
		p.put("inpatientNo", "");
		Store.patients(d).add(p);
		return p;
	}

	/** Makes a temporary card (one without id card) a formal one: resultCode 1. */
	static Reply convertTempCard(JSONObject d, Request req) {
		JSONObject in = req.json();
		JSONObject p = Store.patient(d, in.getString("INPATIENTID"));
		if (p == null) {
			return Reply.json("0", "未找到就诊信息", "");
		}
		String iden = in.getString("IDENNO");
		p.put("idNumber", iden.startsWith("E") && iden.contains("|") ? iden.split("\\|")[1] : iden);
		p.put("name", in.getString("NAME"));
		p.put("sexCode", in.getString("SEXCODE"));
		p.put("sexName", in.getString("SEXNAME"));
		String birthday = in.getString("BIRTHDAY");
		p.put("birthday", birthday.length() == 8 ? birthday.substring(0, 4) + "-" + birthday.substring(4, 6) + "-" + birthday.substring(6) : birthday);
		p.put("home", in.getString("HOME"));
		p.put("homeTel", in.getString("HOMETEL"));
		p.put("temporary", false);
		return Reply.json("1", "转正成功", "");
	}

	// ---------------------------------------------------------------- payments (they stay unpaid here)

	private static JSONArray list(JSONObject d, String key) {
		JSONArray l = d.getJSONArray(key);
		if (l == null) {
			l = new JSONArray();
			d.put(key, l);
		}
		return l;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Records an unpaid recharge order and answers the bank's page between LINK tags. */
	static Reply bankOrder(JSONObject d, Request req) {
		JSONObject order = new JSONObject(true);
		order.put("orderNo", "B" + System.nanoTime());
		order.put("payType", req.xml("payType"));
		order.put("payMoney", req.xml("payMoney"));
		order.put("tradeFor", req.xml("tradeFor"));
		order.put("ccardNo", req.xml("ccardNo"));
		order.put("patientHealthCardID", req.xml("patientHealthCardID"));
		order.put("inPatientNo", req.xml("inPatientNo"));
		order.put("status", "unpaid");
		order.put("time", now());
		list(d, "userPayOrders").add(order);
		String page = "<html><head><meta charset=\"utf-8\"></head><body><h3>银行卡支付（模拟页面）</h3><p>订单号："
				+ order.getString("orderNo") + "</p><p>金额：" + Xml.escape(order.getString("payMoney"))
				+ " 元</p><p>状态：未支付</p></body></html>";
		return Reply.xmlRaw("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ROOT><LINK>" + page + "</LINK></ROOT>");
	}

	/** Records an unpaid order and signs the order text (SHA-256, base64) the app will hand to the pay SDK. */
	static Reply sign(JSONObject d, Request req, String channel) throws Exception {
		JSONObject in = req.json();
		String text = in.containsKey("sign") ? in.getString("sign") : in.getString("out_trade_no");
		if (text == null || text.isEmpty()) {
			return Reply.json("1", "缺少签名内容", "");
		}
		JSONObject order = new JSONObject(true);
		order.put("orderNo", "S" + System.nanoTime());
		order.put("channel", channel);
		order.put("payType", in.getString("payType"));
		order.put("tradeFor", in.getString("tradeFor"));
		order.put("ccardNo", in.getString("ccardNo"));
		order.put("patientHealthCardID", in.getString("patientHealthCardID"));
		order.put("total_fee", in.getString("total_fee"));
		order.put("status", "unpaid");
		order.put("time", now());
		list(d, "userPayOrders").add(order);
		// The sign returned here is a bare SHA-256 digest of the order text in base64 and uses no
		// key. Alipay's own order strings carry an RSA or RSA2 signature made with the merchant's
		// private key.
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
		return Reply.json("0", "成功", Base64.getEncoder().encodeToString(digest));
	}

	private static boolean inRange(String date, String start, String end) {
		String day = date.length() >= 10 ? date.substring(0, 10) : date;
		return (start == null || start.isEmpty() || day.compareTo(start) >= 0) && (end == null || end.isEmpty() || day.compareTo(end) <= 0);
	}

	/** The pay records of a card (or of the user) between two dates. */
	static Reply payRecords(JSONObject d, Request req) {
		JSONObject in = req.json();
		String card = in.getString("healthCardId");
		JSONObject p = Store.patient(d, card);
		JSONArray out = new JSONArray();
		JSONArray all = list(d, "userPayRecords");
		for (int i = 0; i < all.size(); i++) {
			JSONObject r = all.getJSONObject(i);
			JSONObject rp = Store.patient(d, r.getString("patientId"));
			if (p != null && rp == p && inRange(r.getString("date"), in.getString("startDate"), in.getString("endDate"))) {
				JSONObject row = new JSONObject(true);
				for (String k : new String[] { "orderType", "payWay", "amount", "date", "preNo", "outPreNo" }) {
					row.put(k, r.getString(k));
				}
				out.add(row);
			}
		}
		return Reply.json("0", "成功", out);
	}

	private static boolean samePatient(JSONObject d, JSONObject r, JSONObject in) {
		JSONObject rp = Store.patient(d, r.getString("patientId"));
		return rp != null && (rp == Store.patient(d, in.getString("INPATIENTID")) || rp == Store.patient(d, in.getString("INCARDNO")));
	}

	/** Outpatient bills of a patient between two days: resultCode 1, or 2 when there are none. */
	static Reply billList(JSONObject d, Request req) {
		JSONObject in = req.json();
		JSONArray out = new JSONArray();
		JSONArray all = list(d, "userMzBills");
		for (int i = 0; i < all.size(); i++) {
			JSONObject b = all.getJSONObject(i);
			if (samePatient(d, b, in) && inRange(b.getString("OUTBILLDATETIME"), in.getString("INBEGINDATE"), in.getString("INENDDATE"))) {
				JSONObject row = new JSONObject(true);
				for (String k : new String[] { "OUTRCPTNO", "OUTBILLID", "OUTCASHPAY", "OUTBILLSUM", "OUTYBTC", "OUTYBPERSON",
						"OUTBILLDATETIME", "OUTBILLTYPE", "OUTRCPTTYPE" }) {
					row.put(k, b.getString(k));
				}
				out.add(row);
			}
		}
		return out.isEmpty() ? Reply.json("2", "无数据", out) : Reply.json("1", "成功", out);
	}

	private static JSONObject bill(JSONObject d, JSONObject in, String key, String value) {
		JSONArray all = list(d, "userMzBills");
		for (int i = 0; i < all.size(); i++) {
			JSONObject b = all.getJSONObject(i);
			if (value != null && value.equals(b.getString(key)) && samePatient(d, b, in)) {
				return b;
			}
		}
		return null;
	}

	static Reply billDetail(JSONObject d, Request req) {
		JSONObject in = req.json();
		JSONObject b = bill(d, in, "OUTBILLID", in.getString("INBILLID"));
		if (b == null) {
			return Reply.json("2", "无数据", new JSONArray());
		}
		return Reply.json("1", "成功", b.getJSONArray("items"));
	}

	/** The guide sheet of a bill (found by the pay record's outPreNo): where each item is done. */
	static Reply guideSheet(JSONObject d, Request req) {
		JSONObject in = req.json();
		JSONObject b = bill(d, in, "outPreNo", in.getString("INPRENO"));
		if (b == null || b.getJSONArray("guide") == null || b.getJSONArray("guide").isEmpty()) {
			return Reply.json("2", "导诊信息已过期", new JSONArray());
		}
		return Reply.json("1", "成功", b.getJSONArray("guide"));
	}

	/** The inpatient fee items of one day (CARDNO is the patient id). */
	static Reply inpatientFees(JSONObject d, Request req) {
		JSONObject a = Store.session(d, req.xml("USERNAME"), req.xml("SESSIONID"));
		if (a == null) {
			return Reply.xml("QuerytInPatientFeeInfoResult", "ResultCode", "0", "errorCode", "10009", "err", "登录超时");
		}
		JSONObject p = Store.patient(d, req.xml("CARDNO"));
		String day = req.xml("QUERYDATE");
		StringBuilder rows = new StringBuilder();
		JSONArray all = list(d, "userInpatientFees");
		for (int i = 0; i < all.size(); i++) {
			JSONObject f = all.getJSONObject(i);
			if (p != null && p == Store.patient(d, f.getString("patientId")) && f.getString("FeeDate").startsWith(day)) {
				rows.append(Xml.wrap("dsBodyDetail", Xml.pairs("NAME", f.getString("NAME"), "DrugName", f.getString("DrugName"),
						"CurrentUnit", f.getString("CurrentUnit"), "UnitPrice", f.getString("UnitPrice"), "Qty", f.getString("Qty"),
						"Specs", f.getString("Specs"), "TotCost", f.getString("TotCost"), "FeeDate", f.getString("FeeDate"))));
			}
		}
		return Reply.xmlRaw(Xml.doc("QuerytInPatientFeeInfoResult",
				Xml.pairs("ResultCode", "1", "errorCode", "0", "err", "成功") + rows));
	}

	/** The inpatient number of a patient (cardNo is the patient id): resultCode 1. */
	static Reply inpatientNo(JSONObject d, Request req) {
		JSONObject p = Store.patient(d, req.json().getString("cardNo"));
		if (p == null || p.getString("inpatientNo") == null || p.getString("inpatientNo").isEmpty()) {
			return Reply.json("0", "未查询到住院信息", new JSONArray());
		}
		JSONArray content = new JSONArray();
		JSONObject row = new JSONObject();
		row.put("inpatient_no", p.getString("inpatientNo"));
		content.add(row);
		return Reply.json("1", "成功", content);
	}

	/** The patients bound to an account (for tests that look at what a job changed). */
	public static List<JSONObject> boundCards(String userName) {
		JSONObject d = HospitalServer.get().data();
		return Store.cardsOf(d, Store.account(d, userName));
	}
}
