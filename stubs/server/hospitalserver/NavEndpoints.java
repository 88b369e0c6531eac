/* Part of the hospital server stand-in: nearby shops, announcements, satisfaction surveys and visit evaluations
 * (questions per exam, answers stored and counted into the results), from seed-nav.json. */
package hospitalserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class NavEndpoints implements Endpoints {
	@Override
	public void register(HospitalServer s) {
		JSONObject d = s.data();
		// nearby shops by type (XML; the type comes unencoded in the query string)
		s.on("GetShopList.do", req -> {
			StringBuilder shops = new StringBuilder();
			int count = 0;
			for (JSONObject shop : objects(d.getJSONArray("navShops"))) {
				if (req.param("ShopType").isEmpty() || req.param("ShopType").equals(shop.getString("type"))) {
					shops.append(Xml.wrap("ShopInfo", Xml.pairs("ShopName", shop.getString("name"), "Distance",
							shop.getString("distance"), "Address", shop.getString("address"), "ZipCode",
							shop.getString("zipCode"), "TelephoneNO", shop.getString("tel"))));
					count++;
				}
			}
			return Reply.xmlRaw(Xml.doc("ShopListResult", shops + Xml.pairs("ShopCount", count, "ResultCode", "0",
					"errorCode", "", "errorDesc", "")));
		});
		// announcements: filtered by title and by the creation date range
		s.on("QueryNoticeList.do", req -> {
			JSONObject c = req.json();
			String title = str(c, "title");
			String from = str(c, "searchStartTime");
			String to = str(c, "searchEndTime");
			JSONArray out = new JSONArray();
			for (JSONObject n : objects(d.getJSONArray("navNotices"))) {
				String created = n.getString("createTime");
				if ((title.isEmpty() || n.getString("title").contains(title))
						&& (from.isEmpty() || created.substring(0, 10).compareTo(from) >= 0)
						&& (to.isEmpty() || created.substring(0, 10).compareTo(to) <= 0)) {
					out.add(obj("ID", n.getString("ID"), "sortCode", n.getString("sortCode"), "title", n.getString("title"),
							"deptmentName", n.getString("deptmentName"), "creatorID", n.getString("creatorID"),
							"creatorName", n.getString("creatorName"), "createTimeStr", created,
							"operatorID", n.getString("operatorID"), "operatorName", n.getString("operatorName"),
							"operateTimeStr", n.getString("operateTime")));
				}
			}
			return Reply.json("0", "", out);
		});
		s.on("QueryNoticeDetailByID.do", req -> {
			JSONObject n = find(d.getJSONArray("navNotices"), "ID", str(req.json(), "ID"));
			if (n == null) {
				return Reply.json("1", "公告不存在", new JSONObject());
			}
			return Reply.json("0", "", obj("ID", n.getString("ID"), "sortCode", n.getString("sortCode"), "title",
					n.getString("title"), "content", n.getString("content"), "deptmentName", n.getString("deptmentName"),
					"operateTimeStr", n.getString("operateTime")));
		});
		// surveys (publishSection 0) and visit evaluations (1) open to this user
		s.on("GetSatisfactionList.do", req -> {
			JSONObject c = req.json();
			String user = str(c, "userID");
			String section = str(c, "publishSection");
			String dept = str(c, "departmentName");
			JSONArray out = new JSONArray();
			for (JSONObject exam : objects(d.getJSONArray("navSurveys"))) {
				String examDept = exam.getString("departmentName");
				if (!section.equals(exam.getString("publishSection"))
						|| ("1".equals(section) && !examDept.isEmpty() && !examDept.equals(dept))) {
					continue;
				}
				boolean done = "1".equals(section) ? evaluated(d, user, exam.getString("ID"), dept, str(c, "date"))
						: answered(d, user, exam.getString("ID"));
				out.add(obj("ID", exam.getString("ID"), "title", exam.getString("title"), "sortCode",
						exam.getString("sortCode"), "canWrite", done ? 2 : 1));
			}
			return Reply.json("0", "", out);
		});
		// the questions of an exam, with how many answered each question and chose each option
		HospitalServer.Handler questions = req -> {
			JSONObject exam = find(d.getJSONArray("navSurveys"), "ID", str(req.json(), "examID"));
			JSONArray out = new JSONArray();
			if (exam != null) {
				for (JSONObject q : objects(exam.getJSONArray("questions"))) {
					JSONArray subjects = new JSONArray();
					for (JSONObject o : objects(q.getJSONArray("subjects"))) {
						subjects.add(obj("ID", o.getString("ID"), "questionID", q.getString("ID"), "content",
								o.getString("content"), "sortCode", o.getString("sortCode"), "answerCount",
								chosen(d, o.getString("ID"))));
					}
					out.add(obj("ID", q.getString("ID"), "examID", exam.getString("ID"), "content", q.getString("content"),
							"questionType", q.getIntValue("questionType"), "sortCode", q.getString("sortCode"),
							"subjectAnswerCount", respondents(d, q.getString("ID")), "subjectList", subjects));
				}
			}
			return Reply.json("0", "", out);
		};
		s.on("QueryQuestionsByExam.do", questions);
		s.on("QueryQuestionsByquestionnaireSurcry.do", questions);
		s.on("QueryQuestionByExamForView.do", questions);
		// a survey's answers
		s.on("PostSatisfactionAnswerList.do", req -> {
			JSONArray list = req.json().getJSONArray("answerList");
			if (list == null || list.isEmpty()) {
				return Reply.json("1", "没有答案", null);
			}
			JSONObject first = list.getJSONObject(0);
			if (answered(d, str(first, "userID"), str(first, "examID")) && !str(first, "userID").isEmpty()) {
				return Reply.json("1", "您已参与过该问卷", null);
			}
			for (JSONObject a : objects(list)) {
				d.getJSONArray("navAnswers").add(answer(a));
			}
			return Reply.json("0", "提交成功", null);
		});
		// a visit evaluation: the answers plus the visit they are about
		s.on("SubmitAnswer.do", req -> {
			JSONObject c = req.json();
			JSONArray list = c.getJSONArray("answerList");
			if (list == null || list.isEmpty()) {
				return Reply.json("1", "没有答案", null);
			}
			JSONObject first = list.getJSONObject(0);
			String user = str(first, "userID");
			String exam = str(first, "examID");
			if (evaluated(d, user, exam, str(c, "departmentName"), str(c, "date"))) {
				return Reply.json("1", "您已评价过本次就诊", null);
			}
			for (JSONObject a : objects(list)) {
				JSONObject stored = answer(a);
				stored.put("feedBackContent", str(a, "feedBackContent"));
				d.getJSONArray("navAnswers").add(stored);
			}
			d.getJSONArray("navEvaluations").add(obj("userID", user, "examID", exam, "departmentName",
					str(c, "departmentName"), "doctorName", str(c, "doctorName"), "type", str(c, "type"), "date",
					str(c, "date")));
			return Reply.json("0", "提交成功", null);
		});
	}

	private static JSONObject answer(JSONObject a) {
		return obj("userID", str(a, "userID"), "examID", str(a, "examID"), "questionID", str(a, "questionID"),
				"subjectID", str(a, "subjectID"), "answerContent", str(a, "answerContent"), "sortCode", str(a, "sortCode"));
	}

	/** Whether this user has answered this survey. */
	private static boolean answered(JSONObject d, String user, String exam) {
		for (JSONObject a : objects(d.getJSONArray("navAnswers"))) {
			if (a.getString("userID").equals(user) && a.getString("examID").equals(exam)) {
				return true;
			}
		}
		return false;
	}

	/** Whether this user has evaluated this visit (department and date) with this exam. */
	private static boolean evaluated(JSONObject d, String user, String exam, String dept, String date) {
		for (JSONObject e : objects(d.getJSONArray("navEvaluations"))) {
			if (e.getString("userID").equals(user) && e.getString("examID").equals(exam)
					&& e.getString("departmentName").equals(dept) && e.getString("date").equals(date)) {
				return true;
			}
		}
		return false;
	}

	/** How many answers chose this option. */
	static int chosen(JSONObject d, String subjectId) {
		int n = 0;
		for (JSONObject a : objects(d.getJSONArray("navAnswers"))) {
			if (subjectId.equals(a.getString("subjectID"))) {
				n++;
			}
		}
		return n;
	}

	/** How many people answered this question (each user once; answers without a user each count). */
	static int respondents(JSONObject d, String questionId) {
		Set<String> users = new LinkedHashSet<>();
		int anonymous = 0;
		for (JSONObject a : objects(d.getJSONArray("navAnswers"))) {
			if (questionId.equals(a.getString("questionID"))) {
				if (a.getString("userID").isEmpty()) {
					anonymous++;
				} else {
					users.add(a.getString("userID"));
				}
			}
		}
		return users.size() + anonymous;
	}

	private static String str(JSONObject o, String key) {
		String v = o == null ? null : o.getString(key);
		return v == null ? "" : v;
	}

	private static List<JSONObject> objects(JSONArray array) {
		List<JSONObject> out = new ArrayList<>();
		for (int i = 0; array != null && i < array.size(); i++) {
			out.add(array.getJSONObject(i));
		}
		return out;
	}

	private static JSONObject find(JSONArray array, String key, String value) {
		for (JSONObject o : objects(array)) {
			if (o.getString(key).equals(value)) {
				return o;
			}
		}
		return null;
	}

	private static JSONObject obj(Object... pairs) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			o.put(String.valueOf(pairs[i]), pairs[i + 1]);
		}
		return o;
	}
}
