/*
 * Part of the hospital server stand-in: outpatient bills and their payment from the health card,
 * the inpatient deposit look-up, outpatient/inpatient records, reservation records (fees, pay,
 * cancel), today's registrations and their refund, the discharge list and bill, lab / ultrasound /
 * ECG / endoscopy / imaging reports per patient and date, the queue and the departments' call
 * numbers. Data: seed-pay.json ("pay*" keys) plus the bookings and registrations that the order
 * endpoints keep ("reservations", "registrations", "orderTaken"); dates in the seed are days before
 * today ("daysAgo"), so the reports fall in the app's default ranges.
 */
package hospitalserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PaymentEndpoints implements Endpoints {

	@Override
	public void register(HospitalServer s) {
		JSONObject d = s.data();
		// outpatient bills
		s.on("GetPrenosInfo.do", req -> bills(d, req));
		s.on("GetPatientInfo.do", req -> billItems(d, req));
		s.on("GetSaveBillItemsInfo.do", req -> payBill(d, req));
		// inpatient deposit
		s.on("GetInpatientInfoByID.do", req -> inpatientById(d, req));
		// records
		s.on("GetMZListForMobile.do", req -> visits(d, req));
		s.on("GetInpatientInfoForMobile.do", req -> stays(d, req));
		// reservation records
		s.on("GetReservateInfo.do", req -> reservations(d, req));
		s.on("getGetCurrentRegister.do", req -> reservationFee(d, req));
		s.on("GetRegisterInfoForCurrent.do", req -> registerForCurrent(d, req));
		s.on("GetReservateCancleInfo.do", req -> cancelReservation(d, req));
		// today's registrations and refunds
		s.on("GetHistoryRegisterInfo.do", req -> todayRegistrations(d, req));
		s.on("GetRevertInfo.do", req -> revert(d, req));
		// discharge
		s.on("querytPatientZyrecordList.do", req -> discharges(d, req));
		s.on("QuerytInPatientFeeDetail.do", req -> dischargeFees(d, req));
		// reports
		s.on("SearchReport.do", req -> labReports(d, req));
		s.on("SearchReportDetailInfo.do", req -> labReport(d, req));
		s.on("GetUltrasonicListForPatient.do", req -> exams(d, req));
		s.on("GetUltrasonicDetailForPatient.do", req -> exam(d, req));
		s.on("GetImagingListForPatient.do", req -> imagingList(d, req));
		s.on("GetImagingDetailForPatient.do", req -> imaging(d, req));
		s.on("GetCardiogramListForPatient.do", req -> cardiograms(d, req));
		s.on("GetCardiogramDetailForPatient.do", req -> cardiogram(d, req));
		// queue
		s.on("GetMyJHInfo.do", req -> myQueue(d, req));
		s.on("GetNurseStationInfo.do", req -> stations(d, req));
		s.on("GetNSStationInfo.do", req -> stationItems(d, req));
		s.on("GetNSStationItemInfo.do", req -> calls(d, req));
	}

	// ---------------------------------------------------------------- helpers

	static JSONArray list(JSONObject d, String key) {
		JSONArray a = d.getJSONArray(key);
		if (a == null) {
			a = new JSONArray();
			d.put(key, a);
		}
		return a;
	}

	static List<JSONObject> objects(JSONObject d, String key) {
		List<JSONObject> out = new ArrayList<>();
		JSONArray a = list(d, key);
		for (int i = 0; i < a.size(); i++) {
			out.add(a.getJSONObject(i));
		}
		return out;
	}

	/** The account of the session given as SESSIONID/USERNAME (or SessionID/UserName) in the query string. */
	static JSONObject session(JSONObject d, Request req) {
		String user = req.param("USERNAME").isEmpty() ? req.param("UserName") : req.param("USERNAME");
		String sid = req.param("SESSIONID").isEmpty() ? req.param("SessionID") : req.param("SESSIONID");
		return Store.session(d, user, sid);
	}

	/** yyyy-MM-dd of the day the given number of days before today. */
	static String day(int daysAgo) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -daysAgo);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	static String today() {
		return day(0);
	}

	static String dayOf(JSONObject o) {
		return day(o.getIntValue("daysAgo"));
	}

	/** "2026-12-01", "20261201" or "2026-12-01 08:00:00" as yyyyMMdd, for comparing; "" when empty. */
	static String key(String date) {
		if (date == null) {
			return "";
		}
		String digits = date.trim().replace("-", "");
		return digits.length() >= 8 ? digits.substring(0, 8) : digits;
	}

	/** Whether the date lies within [begin, end] (either bound may be empty). */
	static boolean within(String date, String begin, String end) {
		String k = key(date);
		return (key(begin).isEmpty() || k.compareTo(key(begin)) >= 0) && (key(end).isEmpty() || k.compareTo(key(end)) <= 0);
	}

	static String money(double value) {
		return String.format("%.2f", value);
	}

	/** The health card number of the patient with this card / id, or the key itself. */
	static String card(JSONObject d, String key) {
		JSONObject p = Store.patient(d, key);
		return p == null ? key : p.getString("healthCardId");
	}

	static String attr(String name, Object value) {
		return " " + name + "=\"" + Xml.escape(value).replace("\"", "&quot;") + "\"";
	}

	/** An attribute of the first element with this name in the body. */
	static String bodyAttr(Request req, String element, String name) {
		Matcher m = Pattern.compile("<" + element + "\\b[^>]*\\b" + name + "=\"([^\"]*)\"").matcher(req.body);
		return m.find() ? m.group(1).trim() : "";
	}

	// ---------------------------------------------------------------- outpatient bills (XML)

	static JSONObject bill(JSONObject d, String preNo) {
		for (JSONObject b : objects(d, "payBills")) {
			if (b.getString("preNo").equals(preNo)) {
				return b;
			}
		}
		return null;
	}

	static double charges(JSONObject item) {
		return Double.parseDouble(item.getString("amount")) * Double.parseDouble(item.getString("price"));
	}

	static double total(JSONObject bill) {
		double sum = 0;
		for (int i = 0; i < bill.getJSONArray("items").size(); i++) {
			sum += charges(bill.getJSONArray("items").getJSONObject(i));
		}
		return sum;
	}

	/** Unpaid bills of a patient (RSPCODE 1, or 2 when there are none). */
	static Reply bills(JSONObject d, Request req) {
		if (session(d, req) == null) {
			return Reply.xml("ROOT", "RSPCODE", "10009", "RSPMSG", "登录超时，请重新登录");
		}
		JSONObject patient = Store.patient(d, req.xml("INPATIENTID"));
		StringBuilder records = new StringBuilder();
		for (JSONObject b : objects(d, "payBills")) {
			if (patient != null && patient.getString("patientId").equals(b.getString("patientId")) && !b.getBooleanValue("paid")) {
				records.append(Xml.wrap("RECORD", Xml.pairs("OUTPRENO", b.get("preNo"), "OUTDEPTCODE", b.get("deptCode"), "OUTDEPTNAME",
						b.get("deptName"), "OUTDOCTOR", b.get("doctor"), "OUTDOCTORNAME", b.get("doctorName"), "OUTWINDOWNO",
						b.get("windowNo"), "OUTPERSONNELTYPE", "0", "OUTSELFBILLFLAG", "1", "OUTNOSELFBILLREASON", "", "OUTFLOWID",
						b.get("flowId"), "OUTREGISTERPAYSTATE", "1")));
			}
		}
		if (records.length() == 0) {
			return Reply.xml("ROOT", "RSPCODE", "2", "RSPMSG", "没有待缴费的划价单");
		}
		return Reply.xmlRaw(Xml.doc("ROOT", Xml.pairs("RSPCODE", "1", "RSPMSG", "成功") + records));
	}

	/** Why the bill cannot be shown or paid to this card's patient ({code, message}), or null. */
	static String[] refusal(JSONObject d, Request req, JSONObject b, JSONObject patient) {
		if (session(d, req) == null) {
			return new String[] { "10009", "登录超时，请重新登录" };
		}
		if (b == null || patient == null || !patient.getString("patientId").equals(b.getString("patientId"))) {
			return new String[] { "0", "划价单不存在" };
		}
		if (b.getBooleanValue("paid")) {
			return new String[] { "0", "该划价单已缴费" };
		}
		return null;
	}

	/** The items of one bill (INPRENO) of the card's patient. */
	static Reply billItems(JSONObject d, Request req) {
		JSONObject b = bill(d, req.xml("INPRENO"));
		JSONObject patient = Store.patient(d, req.xml("INCARDNO"));
		String[] refusal = refusal(d, req, b, patient);
		if (refusal != null) {
			return Reply.xml("ROOT", "RSPCODE", refusal[0], "RSPMSG", refusal[1]);
		}
		StringBuilder inner = new StringBuilder(Xml.pairs("RSPCODE", "1", "RSPMSG", "成功", "UT_NAME_TYPE", "自费"));
		for (int i = 0; i < b.getJSONArray("items").size(); i++) {
			JSONObject it = b.getJSONArray("items").getJSONObject(i);
			inner.append(Xml.wrap("RECORD", Xml.pairs("OUTITEMCLASS", it.get("class"), "OUTITEMCODE", it.get("code"), "OUTITEMNAME",
					it.get("name"), "OUTITEMSPEC", it.get("spec"), "OUTAMOUNT", it.get("amount"), "OUTUNITS", it.get("units"),
					"OUTPRICE", it.get("price"), "OUTCHARGES", money(charges(it)))));
		}
		return Reply.xmlRaw(Xml.doc("ROOT", inner.toString()));
	}

	/** Pays a bill from the health card: the amount must be the bill's total and the balance must cover it. */
	static Reply payBill(JSONObject d, Request req) {
		JSONObject b = bill(d, req.xml("INPRENO"));
		JSONObject patient = Store.patient(d, req.xml("INCARDNO"));
		String[] refusal = refusal(d, req, b, patient);
		if (refusal != null) {
			return Reply.xml("ROOT", "RSPCODE", refusal[0], "ERRORMSG", refusal[1]);
		}
		double sum = total(b);
		double asked;
		try {
			asked = Double.parseDouble(req.xml("INJEALL"));
		} catch (NumberFormatException e) {
			asked = -1;
		}
		if (Math.abs(asked - sum) > 0.005) {
			return Reply.xml("ROOT", "RSPCODE", "0", "ERRORMSG", "缴费金额与划价单不符");
		}
		if (!Store.charge(patient, -sum)) {
			return Reply.xml("ROOT", "RSPCODE", "0", "ERRORMSG", "健康卡余额不足");
		}
		b.put("paid", true);
		String serial = OrderEndpoints.serial(d, "JF");
		b.put("receiptNo", serial);
		return Reply.xml("ROOT", "RSPCODE", "1", "ERRORMSG", "", "OUTFLOWJFID", b.getString("flowId"), "OUTJFSTREAMNO", serial,
				"OUTRCPTNO", "FP" + serial.substring(2));
	}

	// ---------------------------------------------------------------- inpatient deposit (XML attributes)

	/** The inpatient with this number (LEAF PatientNO) whose name is PATIENTNAME; AppCode -1 when discharged. */
	static Reply inpatientById(JSONObject d, Request req) {
		if (session(d, req) == null) {
			return Reply.xmlRaw(Xml.doc("ROOT", "<LEAF" + attr("AppCode", "-1") + attr("ErrorMsg", "登录超时，请重新登录") + "/>"));
		}
		String no = bodyAttr(req, "LEAF", "PatientNO");
		String name = req.param("PATIENTNAME");
		for (JSONObject p : objects(d, "payInpatients")) {
			if (p.getString("patientNo").equalsIgnoreCase(no) && p.getString("name").equals(name)) {
				boolean out = "出院".equals(p.getString("state"));
				return Reply.xmlRaw(Xml.doc("ROOT", "<LEAF" + attr("AppCode", out ? "-1" : "1")
						+ attr("ErrorMsg", out ? "该患者已出院，不能缴纳预交金" : "") + attr("DeptName", p.get("deptName"))
						+ attr("InDate", p.get("inDate")) + attr("Name", p.get("name")) + attr("PatientNO", p.get("patientNo"))
						+ attr("PID", p.get("pid")) + attr("State", p.get("state")) + "/>"));
			}
		}
		return Reply.xmlRaw(Xml.doc("ROOT", "<LEAF" + attr("AppCode", "1") + attr("ErrorMsg", "") + attr("Name", "") + "/>"));
	}

	// ---------------------------------------------------------------- outpatient and inpatient records (XML attributes, GET)

	static Reply visits(JSONObject d, Request req) {
		if (session(d, req) == null) {
			return Reply.xmlRaw(Xml.doc("ROOT", "<LEAF" + attr("APPCODE", "10009") + attr("ERRORMSG", "登录超时，请重新登录") + "/>"));
		}
		String card = card(d, req.param("INCARDNO"));
		StringBuilder items = new StringBuilder();
		for (JSONObject v : objects(d, "payVisits")) {
			String date = dayOf(v);
			if (v.getString("card").equals(card) && within(date, req.param("INBEGINDATE"), req.param("INENDDATE"))) {
				items.append("<ITEM").append(attr("MZITEMDEPARTMENT", v.get("dept"))).append(attr("MZITEMDOC", v.get("doctor")))
						.append(attr("MZITEMNAME", v.get("name"))).append(attr("MZITEMTIME", date + " " + v.getString("time")))
						.append("/>");
			}
		}
		String leaf = "<LEAF" + attr("APPCODE", items.length() == 0 ? "2" : "1") + attr("ERRORMSG", "") + "/>";
		return Reply.xmlRaw(Xml.doc("ROOT", leaf + items));
	}

	static Reply stays(JSONObject d, Request req) {
		if (session(d, req) == null) {
			return Reply.xmlRaw(Xml.doc("ROOT", "<LEAF" + attr("APPCODE", "10009") + attr("ERRORMSG", "登录超时，请重新登录") + "/>"));
		}
		String card = card(d, req.param("INCARDNO"));
		StringBuilder items = new StringBuilder();
		for (JSONObject v : objects(d, "payStays")) {
			if (v.getString("card").equals(card)) {
				items.append("<ITEM").append(attr("DEPARTMENTNAME", v.get("dept"))).append(attr("INZYDATE", v.get("inDate")))
						.append(attr("OUTZYDATE", v.get("outDate"))).append(attr("AREANAME", v.get("area"))).append("/>");
			}
		}
		String leaf = "<LEAF" + attr("APPCODE", items.length() == 0 ? "2" : "1") + attr("ERRORMSG", "") + "/>";
		return Reply.xmlRaw(Xml.doc("ROOT", leaf + items));
	}

	// ---------------------------------------------------------------- reservation records (XML)

	static final String[] BOOKING_FIELDS = { "OUTRESERVATEFLOW", "OUTVERIFYCODE", "OUTCARDNO", "OUTPATIENTNAME", "OUTSEXCODE",
			"OUTSEXNAME", "OUTAGE", "OUTIDENTIFYTYPE", "OUTIDENTIFYNUMBER", "OUTHOMETEL", "OUTRESERVATEDATE", "OUTDEPARTMENTID",
			"OUTDEPARTMENTNAME", "OUTDOCTORID", "OUTDOCTORNAME", "OUTSPECIDISEA", "OUTSEETIME", "OUTYYNO", "OUTPAYSTATUSID",
			"OUTPAYMETHOD", "OUTPAYJE", "OUTRESERVATEFROM", "OUTRESERVATEOTHERINFO", "CLINICCODE", "OUTFEE", "OUTREGISTERFEE",
			"OUTDIAGNOSEFEE", "OUTREGDATE", "OUTREGISTERTYPEID", "OUTREGISTERTYPE" };

	/** The booking with this flow number; "x_flow#12|08:30" style numbers are cut to the flow. */
	static JSONObject booking(JSONObject d, String flow) {
		if (flow == null) {
			return null;
		}
		String f = flow.contains("_") ? flow.substring(flow.indexOf('_') + 1) : flow;
		f = f.split("#")[0].trim();
		for (JSONObject b : objects(d, "reservations")) {
			if (b.getString("OUTRESERVATEFLOW").equals(f)) {
				return b;
			}
		}
		return null;
	}

	/** The card's bookings that are not cancelled, for clinic dates from INCLINICDATE on (INQUERYFLAG 2: all). */
	static Reply reservations(JSONObject d, Request req) {
		if (session(d, req) == null) {
			return Reply.xml("ROOT", "RSPCODE", "10009", "RSPMSG", "登录超时，请重新登录");
		}
		String card = card(d, req.xml("INCARDNO"));
		boolean all = "2".equals(req.xml("INQUERYFLAG"));
		StringBuilder inner = new StringBuilder(Xml.pairs("RSPCODE", "1", "RSPMSG", "成功"));
		for (JSONObject b : objects(d, "reservations")) {
			if (card.equals(b.getString("OUTCARDNO")) && !"2".equals(b.getString("OUTPAYSTATUSID"))
					&& (all || key(b.getString("OUTRESERVATEDATE")).compareTo(key(req.xml("INCLINICDATE"))) >= 0)) {
				Map<String, Object> row = new LinkedHashMap<>();
				for (String f : BOOKING_FIELDS) {
					row.put(f, b.get(f) == null ? "" : b.get(f));
				}
				inner.append(Xml.wrap("RECORD", Xml.fields(row)));
			}
		}
		return Reply.xmlRaw(Xml.doc("ROOT", inner.toString()));
	}

	/** The fees of a booking (INSEETIME carries the booking's number "flow#no|time"). */
	static Reply reservationFee(JSONObject d, Request req) {
		if (session(d, req) == null) {
			return Reply.xml("ROOT", "RSPCODE", "10009", "RSPMSG", "登录超时，请重新登录");
		}
		JSONObject b = booking(d, req.xml("INSEETIME"));
		if (b == null || !card(d, req.xml("INCARDNO")).equals(b.getString("OUTCARDNO"))) {
			return Reply.xml("ROOT", "RSPCODE", "0", "RSPMSG", "预约记录不存在");
		}
		return Reply.xmlRaw(Xml.doc("ROOT", Xml.pairs("RSPCODE", "1", "RSPMSG", "成功") + Xml.wrap("DATA", Xml.pairs("OUTFEE",
				b.get("OUTFEE"), "OUTREGISTERFEE", b.get("OUTREGISTERFEE"), "OUTDIAGNOSEFEE", b.get("OUTDIAGNOSEFEE"),
				"OUTADDITIONALFEEFLAG", "0", "OUTADDITEMNAME", "", "OUTADDITEMFEE", "0", "OUTADDITEMMEMO", ""))));
	}

	/**
	 * Today's register-and-pay (the order endpoints' work); a booking's payment names the booking by its
	 * number "flow#no|time" (INRESERVATEFLOW = INYYNO), which is cut to the flow first.
	 */
	static Reply registerForCurrent(JSONObject d, Request req) throws Exception {
		JSONObject in = req.json();
		String flow = in.getString("INRESERVATEFLOW");
		if ("1".equals(in.getString("INRESERVATEFLAG")) && flow != null && (flow.contains("#") || flow.contains("_"))) {
			JSONObject b = booking(d, flow);
			in.put("INRESERVATEFLOW", b == null ? flow : b.getString("OUTRESERVATEFLOW"));
			JSONObject whole = new JSONObject();
			whole.put("content", in);
			String query = "SESSIONID=" + enc(req.param("SESSIONID")) + "&USERNAME=" + enc(req.param("USERNAME")) + "&PATIENTNAME="
					+ enc(req.param("PATIENTNAME"));
			req = new Request(req.path, query, whole.toJSONString());
		}
		return OrderEndpoints.registerForCurrent(d, req);
	}

	static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	/** Gives the number of a booking or registration back to its doctor's session. */
	static void giveBack(JSONObject d, String doctorId, String date, String seeTime, Object no) {
		JSONObject doc = OrderEndpoints.doctor(d, doctorId);
		if (doc == null || no == null) {
			return;
		}
		try {
			OrderEndpoints.taken(d, doc, date, seeTime).remove(Integer.valueOf(String.valueOf(no)));
		} catch (NumberFormatException e) {
			// no number to give back
		}
	}

	/** Cancels an unpaid booking (INRESERVATEFLOW); its number becomes free again. */
	static Reply cancelReservation(JSONObject d, Request req) {
		if (session(d, req) == null) {
			return Reply.xml("ROOT", "RSPCODE", "10009", "RSPMSG", "登录超时，请重新登录");
		}
		JSONObject b = booking(d, req.xml("INRESERVATEFLOW"));
		if (b == null || "2".equals(b.getString("OUTPAYSTATUSID"))) {
			return Reply.xml("ROOT", "RSPCODE", "0", "RSPMSG", "预约记录不存在");
		}
		if ("1".equals(b.getString("OUTPAYSTATUSID"))) {
			return Reply.xml("ROOT", "RSPCODE", "0", "RSPMSG", "该预约已缴费，请办理退号");
		}
		b.put("OUTPAYSTATUSID", "2");
		giveBack(d, b.getString("OUTDOCTORID"), b.getString("OUTRESERVATEDATE"), b.getString("OUTSEETIME"), b.get("OUTNO"));
		return Reply.xml("ROOT", "RSPCODE", "1", "RSPMSG", "取消成功");
	}

	// ---------------------------------------------------------------- today's registrations and refunds (XML)

	/** A registration made through the order endpoints, in the form of today's-registration records. */
	static Map<String, Object> fromOrder(JSONObject d, JSONObject r) {
		JSONObject doc = OrderEndpoints.doctor(d, r.getString("OUTDOCTORID"));
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("OUTREGISTERFLOW", r.get("OUTRCPTSTREAMNO"));
		row.put("OUTRCPTSTREAMNO", r.get("OUTRCPTSTREAMNO"));
		row.put("OUTCLINICDATE", r.get("OUTREGDATE"));
		row.put("OUTSEETIME", r.getString("OUTREGDATE") + " " + r.getString("OUTTIME"));
		row.put("OUTDEPARTMENTID", r.get("OUTDEPARTMENTID"));
		row.put("OUTDEPARTMENTNAME", r.get("OUTDEPARTMENTNAME"));
		row.put("OUTEXPERTID", r.get("OUTDOCTORID"));
		row.put("OUTEXPERTNAME", r.get("OUTDOCTORNAME"));
		row.put("OUTREGISTERFEE", doc == null ? "" : doc.get("registerFee"));
		row.put("OUTDIAGNOSEFEE", doc == null ? "" : doc.get("diagnoseFee"));
		row.put("OUTTOTALFEE", r.get("OUTFEE"));
		row.put("OUTPACTCODE", "0");
		row.put("OUTPAYMETHOD", "3");
		row.put("OUTISDOCTORSEE", "0");
		row.put("OUTISPRINTINCOICE", "0");
		row.put("OUTORDERNO", r.get("OUTORDERNO"));
		row.put("OUTEXPERTTITLE", "");
		row.put("OUTPOSITION", r.get("OUTADDRESS"));
		return row;
	}

	static Map<String, Object> fromSeed(JSONObject r) {
		Map<String, Object> row = new LinkedHashMap<>();
		for (String k : new String[] { "OUTREGISTERFLOW", "OUTRCPTSTREAMNO" }) {
			row.put(k, r.get(k));
		}
		row.put("OUTCLINICDATE", today());
		row.put("OUTSEETIME", today() + " " + r.getString("OUTSEETIME"));
		for (String k : new String[] { "OUTDEPARTMENTID", "OUTDEPARTMENTNAME", "OUTEXPERTID", "OUTEXPERTNAME", "OUTREGISTERFEE",
				"OUTDIAGNOSEFEE", "OUTTOTALFEE", "OUTPACTCODE", "OUTPAYMETHOD", "OUTISDOCTORSEE", "OUTISPRINTINCOICE", "OUTORDERNO",
				"OUTEXPERTTITLE", "OUTPOSITION" }) {
			row.put(k, r.get(k));
		}
		return row;
	}

	/** The card's registrations of today that are not refunded. */
	static Reply todayRegistrations(JSONObject d, Request req) {
		if (session(d, req) == null) {
			return Reply.xml("ROOT", "RSPCODE", "10009", "RSPMSG", "登录超时，请重新登录");
		}
		String card = card(d, req.xml("INCARDNO"));
		StringBuilder inner = new StringBuilder(Xml.pairs("RSPCODE", "1", "RSPMSG", "成功"));
		for (JSONObject r : objects(d, "payRegistrations")) {
			if (card.equals(r.getString("card")) && !r.getBooleanValue("refunded")) {
				inner.append(Xml.wrap("RECORD", Xml.fields(fromSeed(r))));
			}
		}
		for (JSONObject r : objects(d, "registrations")) {
			if (card.equals(r.getString("OUTCARDNO")) && today().equals(r.getString("OUTREGDATE")) && !r.getBooleanValue("refunded")) {
				inner.append(Xml.wrap("RECORD", Xml.fields(fromOrder(d, r))));
			}
		}
		return Reply.xmlRaw(Xml.doc("ROOT", inner.toString()));
	}

	/**
	 * Refunds a registration (INRCPTSTREAMNO) or a paid booking (its flow) to the health card: not for
	 * medical insurance, scan-code payment, a visit already seen or an invoice already printed.
	 */
	static Reply revert(JSONObject d, Request req) {
		if (session(d, req) == null) {
			return Reply.xml("ROOT", "RSPCODE", "10009", "RSPMSG", "登录超时，请重新登录");
		}
		JSONObject patient = Store.patient(d, req.xml("INCARDNO"));
		if (patient == null) {
			return Reply.xml("ROOT", "RSPCODE", "0", "RSPMSG", "健康卡不存在");
		}
		String card = patient.getString("healthCardId");
		String no = req.xml("INRCPTSTREAMNO");
		for (JSONObject r : objects(d, "payRegistrations")) {
			if ((r.getString("OUTREGISTERFLOW").equals(no) || r.getString("OUTRCPTSTREAMNO").equals(no)) && card.equals(r.getString("card"))
					&& !r.getBooleanValue("refunded")) {
				if (!"0".equals(r.getString("OUTPACTCODE")) || "7".equals(r.getString("OUTPAYMETHOD"))
						|| "1".equals(r.getString("OUTISDOCTORSEE")) || "1".equals(r.getString("OUTISPRINTINCOICE"))) {
					return Reply.xml("ROOT", "RSPCODE", "0", "RSPMSG", "该挂号不能退号");
				}
				r.put("refunded", true);
				Store.charge(patient, Double.parseDouble(r.getString("OUTTOTALFEE")));
				giveBack(d, r.getString("OUTEXPERTID"), today(), r.getString("OUTSEETIME").compareTo("12:00") < 0 ? "1" : "3",
						r.get("OUTORDERNO"));
				return Reply.xml("ROOT", "RSPCODE", "1", "RSPMSG", "退号成功");
			}
		}
		for (JSONObject r : objects(d, "registrations")) {
			if (r.getString("OUTRCPTSTREAMNO").equals(no) && card.equals(r.getString("OUTCARDNO")) && !r.getBooleanValue("refunded")) {
				r.put("refunded", true);
				Store.charge(patient, Double.parseDouble(r.getString("OUTFEE")));
				giveBack(d, r.getString("OUTDOCTORID"), r.getString("OUTREGDATE"), r.getString("OUTSEETIME"), r.get("OUTORDERNO"));
				return Reply.xml("ROOT", "RSPCODE", "1", "RSPMSG", "退号成功");
			}
		}
		JSONObject b = booking(d, no);
		if (b != null && card.equals(b.getString("OUTCARDNO")) && "1".equals(b.getString("OUTPAYSTATUSID"))) {
			b.put("OUTPAYSTATUSID", "2");
			Store.charge(patient, Double.parseDouble(b.getString("OUTPAYJE")));
			giveBack(d, b.getString("OUTDOCTORID"), b.getString("OUTRESERVATEDATE"), b.getString("OUTSEETIME"), b.get("OUTNO"));
			return Reply.xml("ROOT", "RSPCODE", "1", "RSPMSG", "退号成功");
		}
		return Reply.xml("ROOT", "RSPCODE", "0", "RSPMSG", "挂号记录不存在");
	}

	// ---------------------------------------------------------------- discharge (JSON)

	static double feeTotal(JSONObject fee) {
		return Double.parseDouble(fee.getString("price")) * Double.parseDouble(fee.getString("amount"));
	}

	static JSONObject discharge(JSONObject d, JSONObject in) {
		for (JSONObject z : objects(d, "payDischarges")) {
			if (z.getString("patientNo").equalsIgnoreCase(in.getString("inpatientNo")) && z.getString("idNo").equalsIgnoreCase(in.getString("idNo"))) {
				return z;
			}
		}
		return null;
	}

	/** The stays of an inpatient number with a matching id number. */
	static Reply discharges(JSONObject d, Request req) {
		JSONObject z = discharge(d, req.json());
		JSONArray content = new JSONArray();
		if (z != null) {
			double total = 0, own = 0;
			for (int i = 0; i < z.getJSONArray("fees").size(); i++) {
				JSONObject f = z.getJSONArray("fees").getJSONObject(i);
				total += feeTotal(f);
				own += feeTotal(f) * (1 - Double.parseDouble(f.getString("ratio")));
			}
			JSONObject row = new JSONObject(true);
			row.put("BEDNO", z.get("bedNo"));
			row.put("CARD_NO", z.get("cardNo"));
			row.put("IN_STATE", z.get("state"));
			row.put("PUB_COST", money(total - own));
			row.put("SEX", z.get("sex"));
			row.put("PAY_COST", money(own));
			row.put("OWN_COST", money(own));
			row.put("INVOICE_NO", z.get("invoiceNo"));
			row.put("NAME", z.get("name"));
			row.put("IN_DATE", z.get("inDate"));
			row.put("TOT_COST", money(total));
			row.put("PATIENT_NO", z.get("patientNo"));
			row.put("OUT_DATE", z.get("outDate"));
			content.add(row);
		}
		return Reply.json("0", z == null ? "没有出院记录" : "成功", content);
	}

	/** The fee items of a stay. */
	static Reply dischargeFees(JSONObject d, Request req) {
		JSONObject z = discharge(d, req.json());
		JSONArray content = new JSONArray();
		if (z != null) {
			for (int i = 0; i < z.getJSONArray("fees").size(); i++) {
				JSONObject f = z.getJSONArray("fees").getJSONObject(i);
				double total = feeTotal(f);
				double ratio = Double.parseDouble(f.getString("ratio"));
				JSONObject row = new JSONObject(true);
				row.put("记账金额", money(total * ratio));
				row.put("数量", f.get("amount"));
				row.put("自负金额", money(total * (1 - ratio)));
				row.put("物价编码", f.get("code"));
				row.put("INPATIENT_NO", z.get("patientNo"));
				row.put("费用类别", f.get("type"));
				row.put("费用名称", f.get("name"));
				row.put("单价", f.get("price"));
				row.put("比例", f.get("ratio"));
				row.put("总金额", Math.round(total * 100) / 100.0);
				content.add(row);
			}
		}
		return Reply.json("0", z == null ? "没有费用明细" : "成功", content);
	}

	// ---------------------------------------------------------------- lab reports (XML, GET)

	static String receiveDate(JSONObject r) {
		return dayOf(r) + " 08:15:00";
	}

	static String reportTime(JSONObject r) {
		return dayOf(r) + " 15:30:00";
	}

	static Reply labReports(JSONObject d, Request req) {
		if (session(d, req) == null) {
			return Reply.xml("ROOT", "RESULTCODE", "10009", "errorCode", "10009", "errorDesc", "登录超时，请重新登录");
		}
		String card = card(d, req.param("INCARDNO"));
		StringBuilder inner = new StringBuilder(Xml.pairs("RESULTCODE", "0", "SERIES", "", "ADMISSIONID", ""));
		for (JSONObject r : objects(d, "payLabReports")) {
			if (r.getString("card").equals(card) && within(dayOf(r), req.param("INBEGINTIME"), req.param("INENDTIME"))) {
				inner.append(Xml.wrap("REPORT", Xml.pairs("RECEIVEDATE", receiveDate(r), "SECTIONNO", r.get("sectionNo"), "TESTTYPENO",
						r.get("testTypeNo"), "SAMPLENO", r.get("sampleNo"), "REPORTNAME", r.get("reportName"), "REPORTTIME", reportTime(r))));
			}
		}
		return Reply.xmlRaw(Xml.doc("ROOT", inner.toString()));
	}

	/** One lab report by its sample number (and section, test type and receive date when given). */
	static Reply labReport(JSONObject d, Request req) {
		if (session(d, req) == null) {
			return Reply.xml("ROOT", "RESULTCODE", "10009", "ERRORCODE", "10009", "ERRORDESC", "登录超时，请重新登录");
		}
		for (JSONObject r : objects(d, "payLabReports")) {
			if (r.getString("sampleNo").equals(req.param("SAMPLENO"))
					&& (req.param("SECTIONNO").isEmpty() || r.getString("sectionNo").equals(req.param("SECTIONNO")))
					&& (req.param("TESTTYPENO").isEmpty() || r.getString("testTypeNo").equals(req.param("TESTTYPENO")))
					&& (req.param("RECEIVEDATE").isEmpty() || key(dayOf(r)).equals(key(req.param("RECEIVEDATE"))))) {
				JSONObject p = Store.patient(d, r.getString("card"));
				StringBuilder inner = new StringBuilder(Xml.pairs("RESULTCODE", "0", "BARCODE", r.get("sampleNo"), "PATIENTID",
						p == null ? "" : p.get("patientId"), "SAMPLETYPENAME", r.get("sampleTypeName"), "HISORDERNO", "", "HISGROUPNO", "",
						"REPORTTIME", reportTime(r), "REPORTERCODE", "", "CHECKER", r.get("checker"), "REQUESTTIME", receiveDate(r),
						"REQUESTERCODE", "", "REQUESTERNAME", r.get("requester"), "EXECUTETIME", receiveDate(r), "EXECUTERCODE", "",
						"EXECUTERNAME", r.get("checker"), "RECEIVETIME", receiveDate(r), "RECEIVERCODE", "", "RECEIVERNAME", r.get("checker"),
						"REPORTNAME", r.get("reportName")));
				JSONArray items = r.getJSONArray("items");
				for (int i = 0; i < items.size(); i++) {
					JSONObject it = items.getJSONObject(i);
					inner.append(Xml.wrap("ITEM", Xml.pairs("ITEMID", it.get("id"), "ITEMNAME", it.get("name"), "REPORTDETAILS",
							it.get("result"), "REPORTABNORMALSIGN", it.get("sign"), "REFRANGE", it.get("range"))));
				}
				return Reply.xmlRaw(Xml.doc("ROOT", inner.toString()));
			}
		}
		return Reply.xml("ROOT", "RESULTCODE", "1", "ERRORCODE", "1", "ERRORDESC", "报告不存在");
	}

	// ---------------------------------------------------------------- ultrasound / ECG / endoscopy, imaging, cardiogram (XML POST)

	static Reply exams(JSONObject d, Request req) {
		if (session(d, req) == null) {
			return Reply.xml("ROOT", "RESULTCODE", "10009");
		}
		String card = card(d, req.xml("INCARDNO"));
		StringBuilder inner = new StringBuilder(Xml.pairs("RESULTCODE", "0"));
		for (JSONObject e : objects(d, "payExams")) {
			if (e.getString("card").equals(card) && e.getString("type").equals(req.xml("TYPE"))
					&& within(dayOf(e), req.xml("INBEGINTIME"), req.xml("INENDTIME"))) {
				inner.append(Xml.wrap("ULTRASONIC", Xml.pairs("WORKFLOWID", e.get("workflowId"), "CHECKDOCTOR", e.get("doctor"),
						"CHECKDATE", dayOf(e) + " 10:00:00")));
			}
		}
		return Reply.xmlRaw(Xml.doc("ROOT", inner.toString()));
	}

	static Reply exam(JSONObject d, Request req) {
		if (session(d, req) == null) {
			return Reply.xml("ROOT", "RESULTCODE", "10009");
		}
		for (JSONObject e : objects(d, "payExams")) {
			if (e.getString("workflowId").equals(req.xml("WORKFLOWID")) && e.getString("type").equals(req.xml("TYPE"))) {
				return Reply.xml("ROOT", "RESULTCODE", "0", "CARDCODE", e.get("card"), "CHECKCODE", e.get("checkCode"), "CHECKDOCTOR",
						e.get("doctor"), "CHECKITEM", e.get("item"), "CHECKRESULT", e.get("result"), "CHECKSEE", e.get("see"),
						"SENDOFFICE", e.get("office"), "CHECKDATE", dayOf(e) + " 10:00:00");
			}
		}
		return Reply.xml("ROOT", "RESULTCODE", "1");
	}

	static Reply imagingList(JSONObject d, Request req) {
		if (session(d, req) == null) {
			return Reply.xml("ROOT", "RESULTCODE", "10009");
		}
		String card = card(d, req.xml("INCARDNO"));
		StringBuilder inner = new StringBuilder(Xml.pairs("RESULTCODE", "0"));
		for (JSONObject e : objects(d, "payImaging")) {
			if (e.getString("card").equals(card) && within(dayOf(e), req.xml("INBEGINTIME"), req.xml("INENDTIME"))) {
				inner.append(Xml.wrap("IMAGING", Xml.pairs("EXAMID", e.get("examId"), "PREEXAMEXAMDATE", dayOf(e) + " 09:00:00")));
			}
		}
		return Reply.xmlRaw(Xml.doc("ROOT", inner.toString()));
	}

	static Reply imaging(JSONObject d, Request req) {
		if (session(d, req) == null) {
			return Reply.xml("ROOT", "RESULTCODE", "10009");
		}
		for (JSONObject e : objects(d, "payImaging")) {
			if (e.getString("examId").equals(req.xml("EXAMID"))) {
				return Reply.xml("ROOT", "RESULTCODE", "0", "EXAMITEMHISID", e.get("hisId"), "POSTEXAMAPPROVEDATE", dayOf(e),
						"POSTEXAMAPPROVETIME", e.get("approveTime"), "PREEXAMEXAMDATE", dayOf(e), "REPORTDIAGNOSE", e.get("diagnose"),
						"EXAMID", e.get("examId"), "POSTEXAMREPORTDATE", dayOf(e), "REPORTRESULT", e.get("result"), "POSTEXAMREPORTTIME",
						e.get("reportTime"));
			}
		}
		return Reply.xml("ROOT", "RESULTCODE", "1");
	}

	static Reply cardiograms(JSONObject d, Request req) {
		if (session(d, req) == null) {
			return Reply.xml("ROOT", "RESULTCODE", "10009");
		}
		String card = card(d, req.xml("INCARDNO"));
		StringBuilder inner = new StringBuilder(Xml.pairs("RESULTCODE", "0"));
		for (JSONObject e : objects(d, "payCardiograms")) {
			if (e.getString("card").equals(card) && within(dayOf(e), req.xml("INBEGINTIME"), req.xml("INENDTIME"))) {
				inner.append(Xml.wrap("CARDIOGRAM", Xml.pairs("PACEID", e.get("paceId"), "EXAMDATE", dayOf(e))));
			}
		}
		return Reply.xmlRaw(Xml.doc("ROOT", inner.toString()));
	}

	static Reply cardiogram(JSONObject d, Request req) {
		if (session(d, req) == null) {
			return Reply.xml("ROOT", "RESULTCODE", "10009");
		}
		for (JSONObject e : objects(d, "payCardiograms")) {
			if (e.getString("paceId").equals(req.xml("PACEID"))) {
				return Reply.xml("ROOT", "RESULTCODE", "0", "DIAGDESCRIPTION", e.get("description"), "DIAGIMPRESSION", e.get("impression"),
						"EXAMDATE", dayOf(e), "PATIENTSOURCE", e.get("source"), "REPORTEDDATE", dayOf(e), "REQUESTEDDEPT", e.get("dept"),
						"TESTREASON", e.get("reason"));
			}
		}
		return Reply.xml("ROOT", "RESULTCODE", "1");
	}

	// ---------------------------------------------------------------- queue and call numbers (XML, GET)

	static List<JSONObject> items(JSONObject station) {
		List<JSONObject> out = new ArrayList<>();
		for (int i = 0; i < station.getJSONArray("items").size(); i++) {
			out.add(station.getJSONArray("items").getJSONObject(i));
		}
		return out;
	}

	static String queueItem(JSONObject item, JSONObject entry) {
		int position = entry.getIntValue("no") - item.getIntValue("called");
		return Xml.wrap("ITEM", Xml.pairs("JHCATEGORY", entry.get("category"), "SEQ", String.valueOf(Math.max(position, 0)), "JHINDEX",
				String.valueOf(entry.getIntValue("no")), "DOCTORNAME", entry.get("doctor"), "JHTIME", today(), "PATIENTNAME",
				entry.get("name")));
	}

	/**
	 * Where the card waits in each queue; every query finds the queue one call further on (the doctor calls
	 * the next patient between two looks), until the card's own number is called.
	 */
	static Reply myQueue(JSONObject d, Request req) {
		if (session(d, req) == null) {
			return Reply.xml("ROOT", "APPCODE", "10009", "ERRORMSG", "登录超时，请重新登录");
		}
		String card = card(d, req.param("INCARDNO"));
		StringBuilder inner = new StringBuilder(Xml.pairs("APPCODE", "0", "ERRORMSG", ""));
		for (JSONObject station : objects(d, "payStations")) {
			for (JSONObject item : items(station)) {
				JSONArray queue = item.getJSONArray("queue");
				for (int i = 0; i < queue.size(); i++) {
					JSONObject entry = queue.getJSONObject(i);
					if (card.equals(entry.getString("card")) && entry.getIntValue("no") > item.getIntValue("called")) {
						inner.append(queueItem(item, entry));
						item.put("called", item.getIntValue("called") + 1);
					}
				}
			}
		}
		return Reply.xmlRaw(Xml.doc("ROOT", inner.toString()));
	}

	static Reply stations(JSONObject d, Request req) {
		if (session(d, req) == null) {
			return Reply.xml("ROOT", "APPCODE", "10009", "ERRORMSG", "登录超时，请重新登录");
		}
		StringBuilder inner = new StringBuilder(Xml.pairs("APPCODE", "0", "ERRORMSG", ""));
		for (JSONObject station : objects(d, "payStations")) {
			inner.append(Xml.wrap("ITEM", Xml.pairs("NURSERSTATIONID", station.get("id"), "NURSERSTATIONNAME", station.get("name"))));
		}
		return Reply.xmlRaw(Xml.doc("ROOT", inner.toString()));
	}

	static Reply stationItems(JSONObject d, Request req) {
		if (session(d, req) == null) {
			return Reply.xml("ROOT", "APPCODE", "10009", "ERRORMSG", "登录超时，请重新登录");
		}
		StringBuilder inner = new StringBuilder(Xml.pairs("APPCODE", "0", "ERRORMSG", ""));
		for (JSONObject station : objects(d, "payStations")) {
			if (station.getString("id").equals(req.param("NURSERSTATIONID"))) {
				for (JSONObject item : items(station)) {
					inner.append(Xml.wrap("ITEM", Xml.pairs("NURSERSTATIONITEMID", item.get("id"), "NURSERSTATIONITEMNAME", item.get("name"))));
				}
			}
		}
		return Reply.xmlRaw(Xml.doc("ROOT", inner.toString()));
	}

	/** The patient being called and those still waiting at one consulting area, in order. */
	static Reply calls(JSONObject d, Request req) {
		if (session(d, req) == null) {
			return Reply.xml("ROOT", "APPCODE", "10009", "ERRORMSG", "登录超时，请重新登录");
		}
		StringBuilder inner = new StringBuilder(Xml.pairs("APPCODE", "0", "ERRORMSG", ""));
		for (JSONObject station : objects(d, "payStations")) {
			for (JSONObject item : items(station)) {
				if (item.getString("id").equals(req.param("NURSERSTATIONITEMID"))) {
					JSONArray queue = item.getJSONArray("queue");
					for (int i = 0; i < queue.size(); i++) {
						if (queue.getJSONObject(i).getIntValue("no") >= item.getIntValue("called")) {
							inner.append(queueItem(item, queue.getJSONObject(i)));
						}
					}
				}
			}
		}
		return Reply.xmlRaw(Xml.doc("ROOT", inner.toString()));
	}
}
