/*
 * Part of the hospital server stand-in: registration and booking (departments and classes, doctors'
 * sessions with their numbers, today's register-and-pay, reservations and their payment; the card
 * check and balance are in UserEndpoints), the expert and disease schedules, expert introductions
 * and booked examinations.
 * Sessions come from the weekly templates in seed-order.json ("orderDoctors"); numbers taken by the
 * app are kept in "orderTaken", bookings in "reservations", today's registrations in "registrations".
 */
package hospitalserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OrderEndpoints implements Endpoints {
	/** How many days ahead a booking may be made. */
	static final int BOOKING_DAYS = 28;

	@Override
	public void register(HospitalServer s) {
		JSONObject d = s.data();
		s.on("getCanRegister.do", req -> canRegister(d, req));
		s.on("getAllDepartmentInfo2Vo.do", req -> todayDepartments(d, req));
		s.on("getGetCurrentExpertInfo2.do", req -> todayDoctors(d, req));
		s.on("GetYYAllDTInfo.do", req -> bookingDepartments(d, req));
		s.on("GetYYDOInfo.do", req -> bookingDoctors(d, req));
		s.on("GetSaveYYInfo.do", req -> reserve(d, req));
		s.on("GetRegisterInfo.do", req -> payReservation(d, req));
		s.on("GetExpertVisitList.do", req -> expertWeekday(d, req));
		s.on("GetDiseaseVisitList.do", req -> diseaseWeekday(d, req));
		s.on("GetExpertList.do", req -> expertList(d));
		s.on("GetExpertDetail.do", req -> expertDetail(d, req));
		s.on("GetBookedCheckInfoByYZCardNO.do", req -> bookedChecks(d, req));
	}

	// ---------------------------------------------------------------- sessions and numbers

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	static Date parseDate(String date) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			f.setLenient(false);
			return f.parse(date);
		} catch (ParseException | NullPointerException e) {
			return null;
		}
	}

	/** 1 = Monday ... 7 = Sunday. */
	static int weekday(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int w = c.get(Calendar.DAY_OF_WEEK) - 1;
		return w == 0 ? 7 : w;
	}

	/** Days from today to the date (0 = today), or Integer.MIN_VALUE when the date is not a date. */
	static int daysAhead(String date) {
		Date day = parseDate(date), now = parseDate(today());
		if (day == null) {
			return Integer.MIN_VALUE;
		}
		return (int) Math.round((day.getTime() - now.getTime()) / 86400000.0);
	}

	/** "1" (morning) before 12:00, else "3" (afternoon), from "HH:mm[:ss]". */
	static String seeTimeOf(String time) {
		return time != null && time.compareTo("12:00") < 0 ? "1" : "3";
	}

	static JSONArray doctors(JSONObject d) {
		return d.getJSONArray("orderDoctors");
	}

	static JSONObject doctor(JSONObject d, String id) {
		for (int i = 0; i < doctors(d).size(); i++) {
			if (doctors(d).getJSONObject(i).getString("id").equals(id)) {
				return doctors(d).getJSONObject(i);
			}
		}
		return null;
	}

	static JSONObject department(JSONObject d, String id) {
		JSONArray depts = d.getJSONArray("orderDepartments");
		for (int i = 0; i < depts.size(); i++) {
			if (depts.getJSONObject(i).getString("id").equals(id)) {
				return depts.getJSONObject(i);
			}
		}
		return null;
	}

	static String className(JSONObject d, String code) {
		String name = d.getJSONObject("orderClasses").getString(code);
		return name == null ? "" : name;
	}

	/** Whether the doctor sits on that date in that half-day. */
	static boolean sits(JSONObject doc, String date, String seeTime) {
		Date day = parseDate(date);
		return day != null && doc.getJSONArray("days").contains(weekday(day)) && doc.getJSONArray("seeTimes").contains(seeTime);
	}

	static List<JSONObject> sessions(JSONObject d, String dept, String classId, String date, String seeTime) {
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; i < doctors(d).size(); i++) {
			JSONObject doc = doctors(d).getJSONObject(i);
			if ((dept == null || dept.equals(doc.getString("dept")))
					&& (classId == null || "qb".equals(classId) || classId.equals(doc.getString("class")))
					&& sits(doc, date, seeTime)) {
				list.add(doc);
			}
		}
		return list;
	}

	static String sessionKey(JSONObject doc, String date, String seeTime) {
		return doc.getString("id") + "|" + date + "|" + seeTime;
	}

	/** Numbers the app's users took in the session. */
	static JSONArray taken(JSONObject d, JSONObject doc, String date, String seeTime) {
		JSONObject all = d.getJSONObject("orderTaken");
		if (all == null) {
			all = new JSONObject();
			d.put("orderTaken", all);
		}
		JSONArray nos = all.getJSONArray(sessionKey(doc, date, seeTime));
		if (nos == null) {
			nos = new JSONArray();
			all.put(sessionKey(doc, date, seeTime), nos);
		}
		return nos;
	}

	/** Whether the number is gone: one of the first "booked" (taken at the windows) or taken through the app. */
	static boolean isTaken(JSONObject d, JSONObject doc, String date, String seeTime, int no) {
		return no <= doc.getIntValue("booked") || taken(d, doc, date, seeTime).contains(no);
	}

	static List<Integer> freeNumbers(JSONObject d, JSONObject doc, String date, String seeTime) {
		List<Integer> free = new ArrayList<>();
		for (int no = 1; no <= doc.getIntValue("count"); no++) {
			if (!isTaken(d, doc, date, seeTime, no)) {
				free.add(no);
			}
		}
		return free;
	}

	/** The time of a number: mornings from 08:00, afternoons from 13:30, ten minutes each. */
	static String timeOf(String seeTime, int no) {
		int minutes = ("1".equals(seeTime) ? 8 * 60 : 13 * 60 + 30) + (no - 1) * 10;
		return String.format("%02d:%02d", minutes / 60, minutes % 60);
	}

	static boolean stopped(JSONObject doc) {
		return doc.getBooleanValue("stopped");
	}

	static int remain(JSONObject d, JSONObject doc, String date, String seeTime) {
		return freeNumbers(d, doc, date, seeTime).size();
	}

	static JSONArray list(JSONObject d, String key) {
		JSONArray a = d.getJSONArray(key);
		if (a == null) {
			a = new JSONArray();
			d.put(key, a);
		}
		return a;
	}

	static String serial(JSONObject d, String prefix) {
		int next = d.getIntValue("orderSerial") + 1;
		d.put("orderSerial", next);
		return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", next);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Age in whole years from the id-card number's birth date. */
	static String age(JSONObject patient) {
		String id = patient.getString("idNumber");
		Date born = parseDate(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
		Calendar b = Calendar.getInstance(), n = Calendar.getInstance();
		b.setTime(born);
		int years = n.get(Calendar.YEAR) - b.get(Calendar.YEAR);
		if (n.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) {
			years--;
		}
		return years + "岁";
	}

	// ---------------------------------------------------------------- today's registration (JSON)

	/** Whether there are numbers left today in the half-day asked for (TIMES 1 or 3). */
	static Reply canRegister(JSONObject d, Request req) {
		JSONObject in = req.json();
		String times = in.getString("TIMES");
		int left = 0;
		if ("1".equals(times) || "3".equals(times)) {
			for (JSONObject doc : sessions(d, null, null, today(), times)) {
				if (!stopped(doc)) {
					left += remain(d, doc, today(), times);
				}
			}
		}
		JSONObject row = new JSONObject(true);
		row.put("OUTCANREGISTER", left > 0 ? "1" : "0");
		JSONArray content = new JSONArray();
		content.add(row);
		return Reply.json("1", left > 0 ? "可挂号" : "当前时段无号源", content);
	}

	/** Departments with sessions today in the half-day of INCLINICTIME, with their class codes. */
	static Reply todayDepartments(JSONObject d, Request req) {
		JSONObject in = req.json();
		String date = in.getString("INCLINICDATE");
		String seeTime = seeTimeOf(in.getString("INCLINICTIME"));
		JSONArray content = new JSONArray();
		JSONArray depts = d.getJSONArray("orderDepartments");
		for (int i = 0; i < depts.size(); i++) {
			JSONObject dept = depts.getJSONObject(i);
			List<String> classes = new ArrayList<>();
			for (JSONObject doc : sessions(d, dept.getString("id"), null, date, seeTime)) {
				if (!classes.contains(doc.getString("class"))) {
					classes.add(doc.getString("class"));
				}
			}
			if (!classes.isEmpty()) {
				JSONObject row = new JSONObject(true);
				row.put("OUTDEPARTMENTID", dept.getString("id"));
				row.put("OUTDEPARTMENTNAME", dept.getString("name"));
				row.put("OUTDEPARTMENTDESC", dept.getString("desc"));
				row.put("OUTREGISTERCLASSID", String.join(",", classes));
				row.put("OUTREGISTERTYPEID", classes.get(0));
				row.put("OUTREGISTERTYPE", className(d, classes.get(0)));
				content.add(row);
			}
		}
		return Reply.json(content.isEmpty() ? "2" : "1", content.isEmpty() ? "今日无可挂号科室" : "成功", content);
	}

	/** Today's sessions of one department and class in the half-day of INCLINICTIME, with their counts. */
	static Reply todayDoctors(JSONObject d, Request req) {
		JSONObject in = req.json();
		String date = in.getString("INCLINICDATE");
		String seeTime = seeTimeOf(in.getString("INCLINICTIME"));
		JSONArray content = new JSONArray();
		for (JSONObject doc : sessions(d, in.getString("INDEPARTMENTID"), in.getString("INREGISTERCLASSID"), date, seeTime)) {
			int free = remain(d, doc, date, seeTime);
			boolean expert = !"pt".equals(doc.getString("class")) && !"jz".equals(doc.getString("class"));
			JSONObject dept = department(d, doc.getString("dept"));
			JSONObject row = new JSONObject(true);
			row.put("OUTREGISTERCLASSID", doc.getString("class"));
			row.put("OUTREGISTERTYPEID", doc.getString("class"));
			row.put("OUTREGISTERTYPE", className(d, doc.getString("class")));
			row.put("OUTREGISTERCOUNT", String.valueOf(doc.getIntValue("count") - free));
			row.put("OUTREMAINCOUNT", String.valueOf(free));
			row.put("OUTWAITCOUNT", String.valueOf(taken(d, doc, date, seeTime).size()));
			row.put("OUTFEE", doc.getString("fee"));
			row.put("OUTREGISTERFEE", doc.getString("registerFee"));
			row.put("OUTDIAGNOSEFEE", doc.getString("diagnoseFee"));
			row.put("OUTEXPERTID", expert ? doc.getString("id") : "None");
			row.put("OUTEXPERTNAME", doc.getString("name"));
			row.put("OUTEXPERTDESC", doc.getString("intro") == null ? "" : doc.getString("intro"));
			row.put("OUTSPECIDISEA", doc.getString("specialDisease"));
			row.put("OUTSEETIME", seeTime);
			row.put("OUTSUBDEPARTMENTID", doc.getString("dept"));
			row.put("OUTSUBDEPARTMENTNAME", doc.getString("subDept"));
			row.put("OUTSUBDEPARTMENTDESC", dept == null ? "" : dept.getString("desc"));
			row.put("OUSISSTOP", stopped(doc) ? "1" : "0");
			row.put("OUTISVALID", stopped(doc) ? "0" : "1");
			row.put("OUTISFULL", free == 0 ? "1" : "0");
			content.add(row);
		}
		return Reply.json(content.isEmpty() ? "2" : "1", content.isEmpty() ? "无号源" : "成功", content);
	}

	/**
	 * Registers and pays in one step: today's registration (INRESERVATEFLAG 0) takes the next free number
	 * of the session; a reservation (INRESERVATEFLAG 1) is paid. The fee comes off the card balance.
	 */
	static Reply registerForCurrent(JSONObject d, Request req) {
		JSONObject in = req.json();
		if (Store.session(d, req.param("USERNAME"), req.param("SESSIONID")) == null) {
			return Reply.json("10009", "登录超时，请重新登录", new JSONArray());
		}
		JSONObject patient = Store.patient(d, in.getString("INCARDNO"));
		if (patient == null) {
			return Reply.json("0", "健康卡不存在", new JSONArray());
		}
		Map<String, Object> out;
		if ("1".equals(in.getString("INRESERVATEFLAG"))) {
			Object paid = pay(d, patient, in.getString("INRESERVATEFLOW"));
			if (paid instanceof String) {
				return Reply.json("0", (String) paid, new JSONArray());
			}
			out = receipt((JSONObject) paid, patient);
		} else {
			String seeTime = in.getString("INSEETIME");
			String expertId = in.getString("INEXPERTID");
			JSONObject doc = null;
			for (JSONObject candidate : sessions(d, in.getString("INDEPARTMENTID"), in.getString("INREGISTERCLASSID"), today(), seeTime)) {
				if (expertId == null || expertId.isEmpty() || expertId.equals(candidate.getString("id"))) {
					doc = candidate;
					break;
				}
			}
			if (doc == null) {
				return Reply.json("0", "当前时段该医生无出诊", new JSONArray());
			}
			if (stopped(doc)) {
				return Reply.json("0", "该医生今日停诊", new JSONArray());
			}
			List<Integer> free = freeNumbers(d, doc, today(), seeTime);
			if (free.isEmpty()) {
				return Reply.json("2", "当前挂号时间无号源", new JSONArray());
			}
			double fee = Double.parseDouble(doc.getString("fee"));
			if (!Store.charge(patient, -fee)) {
				return Reply.json("0", "健康卡余额不足", new JSONArray());
			}
			int no = free.get(0);
			taken(d, doc, today(), seeTime).add(no);
			JSONObject dept = department(d, doc.getString("dept"));
			JSONObject reg = new JSONObject(true);
			reg.put("OUTRCPTSTREAMNO", serial(d, "R"));
			reg.put("OUTREGISTERTIME", now());
			reg.put("OUTPATIENTID", patient.getString("patientId"));
			reg.put("OUTCARDNO", patient.getString("healthCardId"));
			reg.put("OUTPATIENTNAME", patient.getString("name"));
			reg.put("OUTDEPARTMENTID", doc.getString("dept"));
			reg.put("OUTDEPARTMENTNAME", dept == null ? "" : dept.getString("name"));
			reg.put("OUTDOCTORID", doc.getString("id"));
			reg.put("OUTDOCTORNAME", doc.getString("name"));
			reg.put("OUTREGISTERTYPEID", doc.getString("class"));
			reg.put("OUTREGISTERTYPE", className(d, doc.getString("class")));
			reg.put("OUTSEETIME", seeTime);
			reg.put("OUTREGDATE", today());
			reg.put("OUTORDERNO", String.valueOf(no));
			reg.put("OUTTIME", timeOf(seeTime, no));
			reg.put("OUTADDRESS", dept == null ? "" : dept.getString("address"));
			reg.put("OUTFEE", doc.getString("fee"));
			reg.put("OUTPRE_NO", serial(d, "FP"));
			list(d, "registrations").add(reg);
			out = new LinkedHashMap<>();
			for (String k : new String[] { "OUTRCPTSTREAMNO", "OUTREGISTERTIME", "OUTPATIENTID" }) {
				out.put(k, reg.get(k));
			}
			out.put("OUTRECEIVERNO", in.getString("INRECEIVERNO"));
			out.put("OUTRECEIVER", "自助挂号");
			out.put("OUTADDRESS", reg.get("OUTADDRESS"));
			out.put("OUTORDERNO", reg.get("OUTORDERNO"));
			out.put("OUTPRE_NO", reg.get("OUTPRE_NO"));
		}
		JSONArray content = new JSONArray();
		content.add(new JSONObject(out));
		return Reply.json("1", "挂号成功", content);
	}

	// ---------------------------------------------------------------- advance booking (XML)

	/** Departments open for booking, with the class codes they book. */
	static Reply bookingDepartments(JSONObject d, Request req) {
		StringBuilder records = new StringBuilder();
		JSONArray depts = d.getJSONArray("orderDepartments");
		int n = 0;
		for (int i = 0; i < depts.size(); i++) {
			JSONObject dept = depts.getJSONObject(i);
			List<String> classes = new ArrayList<>();
			boolean valid = false, full = true;
			for (int j = 0; j < doctors(d).size(); j++) {
				JSONObject doc = doctors(d).getJSONObject(j);
				if (doc.getString("dept").equals(dept.getString("id")) && !"jz".equals(doc.getString("class"))) {
					if (!classes.contains(doc.getString("class"))) {
						classes.add(doc.getString("class"));
					}
					valid |= !stopped(doc);
					full &= doc.getIntValue("booked") >= doc.getIntValue("count");
				}
			}
			if (!classes.isEmpty()) {
				records.append(Xml.wrap("RECORD", Xml.pairs("OUTDEPARTMENTID", dept.getString("id"), "OUTDEPARTMENTNAME",
						dept.getString("name"), "OUTDEPARTMENTDESC", dept.getString("desc"), "OUTRESERVATECLASSID",
						String.join(",", classes), "OUTORDERNO", String.valueOf(++n), "OUTISVALID", valid ? "1" : "0",
						"OUTISFULL", full ? "1" : "0")));
			}
		}
		return Reply.xmlRaw(Xml.doc("ROOT", Xml.pairs("RSPCODE", "1", "RSPMSG", "成功") + records));
	}

	/** The sessions of a department and class on a date, each with its free numbers "no|time;...". */
	static Reply bookingDoctors(JSONObject d, Request req) {
		String date = req.xml("INCLINICDATE");
		int ahead = daysAhead(date);
		if (ahead < 0 || ahead > BOOKING_DAYS) {
			return Reply.xml("ROOT", "RSPCODE", "0", "RSPMSG", "该日期不能预约");
		}
		StringBuilder records = new StringBuilder();
		int n = 0;
		for (String seeTime : new String[] { "1", "3" }) {
			for (JSONObject doc : sessions(d, req.xml("INDEPARTMENTID"), req.xml("INRESERVATECLASSID"), date, seeTime)) {
				if ("jz".equals(doc.getString("class"))) {
					continue;
				}
				List<Integer> free = freeNumbers(d, doc, date, seeTime);
				StringBuilder nos = new StringBuilder();
				for (int no : free) {
					nos.append(nos.length() == 0 ? "" : ";").append(no).append('|').append(timeOf(seeTime, no));
				}
				records.append(Xml.wrap("RECORD", Xml.pairs("OUTYYFLOW", sessionKey(doc, date, seeTime), "OUTYYNO",
						stopped(doc) ? "" : nos, "OUTREGISTERTYPEID", doc.getString("class"), "OUTREGISTERCOUNT",
						String.valueOf(doc.getIntValue("count") - free.size()), "OUTREMAINCOUNT", String.valueOf(free.size()),
						"OUTFEE", doc.getString("fee"), "OUTREGISTERFEE", doc.getString("registerFee"), "OUTDIAGNOSEFEE",
						doc.getString("diagnoseFee"), "OUTDOCTORID", doc.getString("id"), "OUTDOCTORNAME", doc.getString("name"),
						"OUTDOCTORDESC", doc.getString("intro"), "OUTSEETIME", seeTime, "OUTORDERNO", String.valueOf(++n),
						"OUTSUBDEPARTMENTID", doc.getString("dept"), "OUTSUBDEPARTMENTNAME", doc.getString("subDept"),
						"OUTSPECIDISEA", doc.getString("specialDisease"), "OUTISVALID", stopped(doc) ? "0" : "1", "OUTISFULL",
						free.isEmpty() ? "1" : "0")));
			}
		}
		return Reply.xmlRaw(Xml.doc("ROOT", Xml.pairs("RSPCODE", records.length() == 0 ? "2" : "1", "RSPMSG",
				records.length() == 0 ? "该日期无排班" : "成功") + records));
	}

	/** Books a number of a session (INYYFLOW) for the card's patient: the number is taken and the booking recorded, unpaid. */
	static Reply reserve(JSONObject d, Request req) {
		if (Store.session(d, req.param("USERNAME"), req.param("SESSIONID")) == null) {
			return Reply.xml("ROOT", "RSPCODE", "10009", "RSPMSG", "登录超时，请重新登录");
		}
		JSONObject patient = Store.patient(d, req.xml("INCARDNO"));
		if (patient == null) {
			return Reply.xml("ROOT", "RSPCODE", "0", "RSPMSG", "健康卡不存在");
		}
		String[] flow = req.xml("INYYFLOW").split("\\|");
		JSONObject doc = flow.length == 3 ? doctor(d, flow[0]) : null;
		String date = req.xml("INCLINICDATE");
		if (doc == null || !flow[1].equals(date) || !sits(doc, date, flow[2])) {
			return Reply.xml("ROOT", "RSPCODE", "0", "RSPMSG", "该排班不存在");
		}
		String seeTime = flow[2];
		int ahead = daysAhead(date);
		if (ahead < 0 || ahead > BOOKING_DAYS) {
			return Reply.xml("ROOT", "RSPCODE", "0", "RSPMSG", "该日期不能预约");
		}
		if (stopped(doc)) {
			return Reply.xml("ROOT", "RSPCODE", "0", "RSPMSG", "该医生停诊");
		}
		int no;
		try {
			no = Integer.parseInt(req.xml("INYYNO").split("\\|")[0].trim());
		} catch (NumberFormatException e) {
			return Reply.xml("ROOT", "RSPCODE", "0", "RSPMSG", "号源有误");
		}
		if (no < 1 || no > doc.getIntValue("count") || isTaken(d, doc, date, seeTime, no)) {
			return Reply.xml("ROOT", "RSPCODE", "0", "RSPMSG", freeNumbers(d, doc, date, seeTime).isEmpty() ? "号已约满" : "该号已被预约");
		}
		JSONArray bookings = list(d, "reservations");
		for (int i = 0; i < bookings.size(); i++) {
			JSONObject b = bookings.getJSONObject(i);
			if (patient.getString("healthCardId").equals(b.getString("OUTCARDNO")) && date.equals(b.getString("OUTRESERVATEDATE"))
					&& seeTime.equals(b.getString("OUTSEETIME")) && doc.getString("dept").equals(b.getString("OUTDEPARTMENTID"))
					&& !"2".equals(b.getString("OUTPAYSTATUSID"))) {
				return Reply.xml("ROOT", "RSPCODE", "30000", "RSPMSG", "已预约该科室的同午别的号源");
			}
		}
		taken(d, doc, date, seeTime).add(no);
		JSONObject dept = department(d, doc.getString("dept"));
		String flowNo = serial(d, "YY");
		String time = timeOf(seeTime, no);
		JSONObject b = new JSONObject(true);
		b.put("OUTRESERVATEFLOW", flowNo);
		b.put("OUTVERIFYCODE", String.format("%06d", Math.abs(flowNo.hashCode()) % 1000000));
		b.put("OUTCARDNO", patient.getString("healthCardId"));
		b.put("OUTPATIENTNAME", patient.getString("name"));
		b.put("OUTSEXCODE", patient.getString("sexCode"));
		b.put("OUTSEXNAME", patient.getString("sexName"));
		b.put("OUTAGE", age(patient));
		b.put("OUTIDENTIFYTYPE", "1");
		b.put("OUTIDENTIFYNUMBER", patient.getString("idNumber"));
		b.put("OUTHOMETEL", patient.getString("homeTel"));
		b.put("OUTRESERVATEDATE", date);
		b.put("OUTDEPARTMENTID", doc.getString("dept"));
		b.put("OUTDEPARTMENTNAME", dept == null ? "" : dept.getString("name"));
		b.put("OUTDOCTORID", doc.getString("id"));
		b.put("OUTDOCTORNAME", doc.getString("name"));
		b.put("OUTSPECIDISEA", doc.getString("specialDisease"));
		b.put("OUTSEETIME", seeTime);
		b.put("OUTYYNO", flowNo + "#" + no + "|" + time);
		b.put("OUTPAYSTATUSID", "0");
		b.put("OUTPAYMETHOD", "");
		b.put("OUTPAYJE", "");
		b.put("OUTRESERVATEFROM", "APP");
		b.put("OUTRESERVATEOTHERINFO", "");
		b.put("CLINICCODE", sessionKey(doc, date, seeTime));
		b.put("OUTFEE", doc.getString("fee"));
		b.put("OUTREGISTERFEE", doc.getString("registerFee"));
		b.put("OUTDIAGNOSEFEE", doc.getString("diagnoseFee"));
		b.put("OUTREGDATE", today());
		b.put("OUTREGISTERTYPEID", doc.getString("class"));
		b.put("OUTREGISTERTYPE", className(d, doc.getString("class")));
		b.put("OUTADDRESS", dept == null ? "" : dept.getString("address"));
		b.put("OUTNO", no);
		b.put("OUTRCPTSTREAMNO", serial(d, "R"));
		bookings.add(b);
		return Reply.xml("ROOT", "RSPCODE", "1", "RSPMSG", "预约成功", "OUTRESERVATEFLOW", flowNo, "OUTVERIFYCODE",
				b.getString("OUTVERIFYCODE"), "OUTADDRESS", b.getString("OUTADDRESS"), "OUTYYNO", b.getString("OUTYYNO"), "CZBJ", "0",
				"OUTRCPTSTREAMNO", b.getString("OUTRCPTSTREAMNO"));
	}

	/** Pays a booking from the patient's card; returns the booking, or the reason it can't be paid. */
	static Object pay(JSONObject d, JSONObject patient, String flow) {
		JSONObject booking = null;
		JSONArray bookings = list(d, "reservations");
		for (int i = 0; i < bookings.size(); i++) {
			if (bookings.getJSONObject(i).getString("OUTRESERVATEFLOW").equals(flow)) {
				booking = bookings.getJSONObject(i);
			}
		}
		if (booking == null) {
			return "预约记录不存在";
		}
		if (!patient.getString("healthCardId").equals(booking.getString("OUTCARDNO"))) {
			return "该预约不属于此健康卡";
		}
		if ("1".equals(booking.getString("OUTPAYSTATUSID"))) {
			return "该预约已缴费";
		}
		if ("2".equals(booking.getString("OUTPAYSTATUSID"))) {
			return "该预约已取消";
		}
		if (!Store.charge(patient, -Double.parseDouble(booking.getString("OUTFEE")))) {
			return "健康卡余额不足";
		}
		booking.put("OUTPAYSTATUSID", "1");
		booking.put("OUTPAYMETHOD", "3");
		booking.put("OUTPAYJE", booking.getString("OUTFEE"));
		booking.put("OUTPRE_NO", serial(d, "FP"));
		booking.put("OUTREGISTERTIME", now());
		return booking;
	}

	static Map<String, Object> receipt(JSONObject booking, JSONObject patient) {
		Map<String, Object> out = new LinkedHashMap<>();
		out.put("OUTRCPTSTREAMNO", booking.getString("OUTRCPTSTREAMNO"));
		out.put("OUTREGISTERTIME", booking.getString("OUTREGISTERTIME"));
		out.put("OUTPATIENTID", patient.getString("patientId"));
		out.put("OUTRECEIVERNO", "");
		out.put("OUTRECEIVER", "预约缴费");
		out.put("OUTADDRESS", booking.getString("OUTADDRESS"));
		out.put("OUTORDERNO", String.valueOf(booking.get("OUTNO")));
		out.put("OUTPRE_NO", booking.getString("OUTPRE_NO"));
		return out;
	}

	/** Pays a booking (INRESERVATEFLOW) from the health card. */
	static Reply payReservation(JSONObject d, Request req) {
		if (Store.session(d, req.param("USERNAME"), req.param("SESSIONID")) == null) {
			return Reply.xml("ROOT", "RSPCODE", "10009", "RSPMSG", "登录超时，请重新登录");
		}
		JSONObject patient = Store.patient(d, req.xml("INCARDNO"));
		if (patient == null) {
			return Reply.xml("ROOT", "RSPCODE", "0", "RSPMSG", "健康卡不存在");
		}
		Object paid = pay(d, patient, req.xml("INRESERVATEFLOW"));
		if (paid instanceof String) {
			return Reply.xml("ROOT", "RSPCODE", "0", "RSPMSG", paid);
		}
		JSONObject booking = (JSONObject) paid;
		Map<String, Object> out = receipt(booking, patient);
		StringBuilder inner = new StringBuilder(Xml.pairs("RSPCODE", "1", "RSPMSG", "缴费成功", "OUTFLOWID",
				booking.getString("OUTRESERVATEFLOW"), "OUTHSPNO", patient.getString("patientId"), "OUTMZ_NO",
				patient.getString("patientId")));
		inner.append(Xml.fields(out));
		return Reply.xmlRaw(Xml.doc("ROOT", inner.toString()));
	}

	// ---------------------------------------------------------------- schedules and experts (XML, GET)

	static String expertsOf(List<JSONObject> docs) {
		StringBuilder sb = new StringBuilder();
		for (JSONObject doc : docs) {
			sb.append("<Expert ExpertName=\"").append(Xml.escape(doc.getString("name"))).append("\" ExpertID=\"")
					.append(Xml.escape(doc.getString("id"))).append("\"/>");
		}
		return sb.toString();
	}

	/** Experts by department for a weekday (DayOfWeek 1 = Monday), split into AM and PM. */
	static Reply expertWeekday(JSONObject d, Request req) {
		int day = Integer.parseInt(req.value("DayOfWeek"));
		StringBuilder inner = new StringBuilder(Xml.pairs("ResultCode", "0"));
		JSONArray depts = d.getJSONArray("orderDepartments");
		for (int i = 0; i < depts.size(); i++) {
			JSONObject dept = depts.getJSONObject(i);
			List<JSONObject> am = new ArrayList<>(), pm = new ArrayList<>();
			for (int j = 0; j < doctors(d).size(); j++) {
				JSONObject doc = doctors(d).getJSONObject(j);
				if (doc.getString("dept").equals(dept.getString("id")) && "zj".equals(doc.getString("class"))
						&& doc.getJSONArray("days").contains(day)) {
					if (doc.getJSONArray("seeTimes").contains("1")) {
						am.add(doc);
					}
					if (doc.getJSONArray("seeTimes").contains("3")) {
						pm.add(doc);
					}
				}
			}
			if (!am.isEmpty() || !pm.isEmpty()) {
				inner.append("<Dept DeptName=\"").append(Xml.escape(dept.getString("name"))).append("\">")
						.append(Xml.wrap("AM", expertsOf(am))).append(Xml.wrap("PM", expertsOf(pm))).append("</Dept>");
			}
		}
		return Reply.xmlRaw(Xml.doc("ExpertVisitListResult", inner.toString()));
	}

	/** Doctors by the disease they specialise in, for a weekday, split into AM and PM. */
	static Reply diseaseWeekday(JSONObject d, Request req) {
		int day = Integer.parseInt(req.value("DayOfWeek"));
		Map<String, List<JSONObject>[]> byDisease = new LinkedHashMap<>();
		for (int j = 0; j < doctors(d).size(); j++) {
			JSONObject doc = doctors(d).getJSONObject(j);
			String disease = doc.getString("specialDisease");
			if (disease != null && !disease.isEmpty() && doc.getJSONArray("days").contains(day)) {
				@SuppressWarnings("unchecked")
				List<JSONObject>[] halves = byDisease.computeIfAbsent(disease, k -> new List[] { new ArrayList<>(), new ArrayList<>() });
				if (doc.getJSONArray("seeTimes").contains("1")) {
					halves[0].add(doc);
				}
				if (doc.getJSONArray("seeTimes").contains("3")) {
					halves[1].add(doc);
				}
			}
		}
		StringBuilder inner = new StringBuilder(Xml.pairs("ResultCode", "0"));
		for (Map.Entry<String, List<JSONObject>[]> e : byDisease.entrySet()) {
			inner.append("<Disease DiseaseName=\"").append(Xml.escape(e.getKey())).append("\">")
					.append(Xml.wrap("AM", expertsOf(e.getValue()[0]))).append(Xml.wrap("PM", expertsOf(e.getValue()[1])))
					.append("</Disease>");
		}
		return Reply.xmlRaw(Xml.doc("DiseaseVisitListResult", inner.toString()));
	}

	/** Every named doctor, grouped by department. */
	static Reply expertList(JSONObject d) {
		StringBuilder inner = new StringBuilder(Xml.pairs("ResultCode", "0"));
		JSONArray depts = d.getJSONArray("orderDepartments");
		for (int i = 0; i < depts.size(); i++) {
			JSONObject dept = depts.getJSONObject(i);
			StringBuilder experts = new StringBuilder();
			for (int j = 0; j < doctors(d).size(); j++) {
				JSONObject doc = doctors(d).getJSONObject(j);
				if (doc.getString("dept").equals(dept.getString("id")) && !doc.getString("name").isEmpty()) {
					experts.append("<Expert ExpertID=\"").append(Xml.escape(doc.getString("id"))).append("\" ExpertName=\"")
							.append(Xml.escape(doc.getString("name"))).append("\"/>");
				}
			}
			if (experts.length() > 0) {
				inner.append("<Dept DeptName=\"").append(Xml.escape(dept.getString("name"))).append("\">").append(experts)
						.append("</Dept>");
			}
		}
		return Reply.xmlRaw(Xml.doc("ExpertListResult", inner.toString()));
	}

	/** One doctor's introduction; ResultCode 1001 when there is no such expert. */
	static Reply expertDetail(JSONObject d, Request req) {
		JSONObject doc = doctor(d, req.value("ExpertID"));
		if (doc == null || doc.getString("name").isEmpty()) {
			return Reply.xml("ExpertDetailResult", "ResultCode", "1001");
		}
		return Reply.xml("ExpertDetailResult", "ResultCode", "0", "PhotoUrl", "", "Introduce",
				doc.getString("intro") == null ? "" : doc.getString("intro"));
	}

	/** Examinations booked for a card (JSON, resultCode 0). */
	static Reply bookedChecks(JSONObject d, Request req) {
		String card = req.json().getString("inCardNo");
		JSONObject p = Store.patient(d, card);
		JSONArray content = new JSONArray();
		JSONArray checks = d.getJSONArray("orderBookedChecks");
		for (int i = 0; i < checks.size(); i++) {
			JSONObject c = checks.getJSONObject(i);
			if (c.getString("cardNo").equals(card) || (p != null && c.getString("cardNo").equals(p.getString("healthCardId")))) {
				JSONObject row = new JSONObject(true);
				row.put("outHisCode", c.getString("hisCode"));
				row.put("outItemName", c.getString("itemName"));
				row.put("outOrderTime", c.getString("orderTime"));
				row.put("outOrderAddress", c.getString("address"));
				row.put("outOrderTeamName", c.getString("teamName"));
				row.put("outOrderLineNo", c.getString("lineNo"));
				content.add(row);
			}
		}
		return Reply.json("0", content.isEmpty() ? "没有预约检查记录" : "成功", content);
	}
}
