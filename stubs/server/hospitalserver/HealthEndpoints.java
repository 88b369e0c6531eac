/* Part of the hospital server stand-in: health knowledge (encyclopedia, disease and medicine libraries, examinations),
 * stop-clinic notices and the intelligent guide (symptoms by body part, departments by symptom), from seed-health.json. */
package hospitalserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HealthEndpoints implements Endpoints {
	@Override
	public void register(HospitalServer s) {
		JSONObject d = s.data();
		// encyclopedia
		s.on("GetHealthPediaCategoryList.do", req -> list("HealthPediaCategoryListResult", "HealthPediaCategory",
				d.getJSONArray("healthPediaCategories"), "id", "HealthPediaCategoryID", "name", "HealthPediaCategoryName"));
		s.on("GetHealthPediaArticleList.do", req -> page("HealthPediaArticleListResult", "HealthPediaArticle",
				where(d.getJSONArray("healthPediaArticles"), "categoryId", req.param("HealthCategoryID")), req, "ResultCode",
				"id", "HealthPediaArticleID", "headline", "HealthPediaHeadline", "summary", "HealthPediaSUMMARY",
				"timeStamp", "HealthPediaTimeStamp", "photoUrl", "HealthPediaPhotoUrl"));
		s.on("GetHealthPediaArticleDetail.do", req -> {
			JSONObject a = find(d.getJSONArray("healthPediaArticles"), "id", req.param("HealthPediaArticleId"));
			if (a == null) {
				return notFound("HealthPediaArticleDetailResult", "ResultCode", "文章不存在");
			}
			return Reply.xml("HealthPediaArticleDetailResult", "HealthPediaArticleID", a.getString("id"),
					"HealthPediaTimeStamp", a.getString("timeStamp"), "HealthPediaArticleContent", a.getString("content"),
					"ResultCode", "0", "errorCode", "", "errorDesc", "");
		});
		// disease library (JSON): main units -> sub-departments -> diseases -> detail; search by name
		s.on("GetMainUnitList.do", req -> {
			Set<String> units = new LinkedHashSet<>();
			for (JSONObject dept : objects(d.getJSONArray("healthDepartments"))) {
				units.add(dept.getString("mainUnit"));
			}
			return Reply.text(JSON.toJSONString(units));
		});
		s.on("GetSmalldeptmentByMainUnit.do", req -> {
			List<String> names = new ArrayList<>();
			for (JSONObject dept : where(d.getJSONArray("healthDepartments"), "mainUnit", req.param("mainUnit"))) {
				names.add(dept.getString("name"));
			}
			return Reply.text(JSON.toJSONString(names));
		});
		s.on("GetDiseaseListByDeptment.do", req -> {
			JSONObject dept = find(d.getJSONArray("healthDepartments"), "name", req.param("deptment"));
			JSONArray out = new JSONArray();
			if (dept != null) {
				for (JSONObject dz : where(d.getJSONArray("healthDiseases"), "deptId", dept.getString("id"))) {
					out.add(obj("NAME", dz.getString("name"), "ID", dz.getString("id")));
				}
			}
			return Reply.text(out.toJSONString());
		});
		s.on("GetDeaseListByDiseaseId.do", req -> {
			JSONObject dz = find(d.getJSONArray("healthDiseases"), "id", req.param("diseaseId"));
			JSONArray out = new JSONArray();
			if (dz != null) {
				out.add(obj("diseasename", dz.getString("name"), "introductionStr", dz.getString("summary"), "id",
						dz.getString("id"), "symptomsStr", dz.getString("symptom"), "diseasecauseStr",
						dz.getString("pathology"), "diseasecheckStr", dz.getString("identification"), "complicationStr",
						dz.getString("complication"), "preventionStr", dz.getString("prevention")));
			}
			return Reply.text(out.toJSONString());
		});
		s.on("GetDiseaseListByDiseaseName.do", req -> {
			String name = req.param("diseaseName").trim();
			JSONArray out = new JSONArray();
			for (JSONObject dz : objects(d.getJSONArray("healthDiseases"))) {
				if (!name.isEmpty() && dz.getString("name").contains(name)) {
					out.add(obj("ID", dz.getString("id"), "NAME", dz.getString("name")));
				}
			}
			return Reply.text(out.toJSONString());
		});
		// disease library (XML): category -> paged list -> detail
		s.on("GetDiseaseCategoryList.do", req -> list("DiseaseCategoryListResult", "DiseaseCategory",
				d.getJSONArray("healthDiseaseCategories"), "id", "DiseaseCategoryID", "name", "DiseaseCategoryName"));
		s.on("GetDiseaseList.do", req -> page("DiseaseListResult", "Disease",
				where(d.getJSONArray("healthDiseases"), "categoryId", req.param("DiseaseCategoryID")), req, "resultCode",
				"id", "DiseaseID", "name", "DiseaseName"));
		s.on("GetDiseaseDetail.do", req -> diseaseDetail(d, req.param("DiseaseID"), false));
		// medicine library
		s.on("GetMedicineCategoryList.do", req -> list("MedicineCategoryListResult", "MedicineCategory",
				d.getJSONArray("healthMedicineCategories"), "id", "MedicineCategoryID", "name", "MedicineCategoryName"));
		s.on("GetMedicineList.do", req -> page("MedicineListResult", "Medicine",
				where(d.getJSONArray("healthMedicines"), "categoryId", req.param("MedicineCategoryID")), req, "resultCode",
				"id", "MedicineID", "name", "MedicineName"));
		s.on("GetMedicineListByMedicineName.do", req -> {
			String name = req.param("medicineName").trim();
			List<JSONObject> found = new ArrayList<>();
			for (JSONObject m : objects(d.getJSONArray("healthMedicines"))) {
				if (!name.isEmpty() && m.getString("name").contains(name)) {
					found.add(m);
				}
			}
			StringBuilder sb = new StringBuilder();
			for (JSONObject m : found) {
				sb.append(Xml.wrap("Medicine", Xml.pairs("MedicineID", m.getString("id"), "MedicineName", m.getString("name"))));
			}
			sb.append(Xml.pairs("resultCode", "0", "errorCode", "", "errorDesc", "", "PageNum", "1", "TotalPage", "1"));
			return Reply.xmlRaw(Xml.doc("MedicineListResult", sb.toString()));
		});
		s.on("GetMedicineDetail.do", req -> {
			JSONObject m = find(d.getJSONArray("healthMedicines"), "id", req.param("MedicineID"));
			if (m == null) {
				return notFound("MedicineDetailResult", "ResultCode", "药品不存在");
			}
			// the <Medicine> start tag resets the parser's bean, so the result code comes after it
			return Reply.xmlRaw(Xml.doc("MedicineDetailResult", Xml.wrap("Medicine", Xml.pairs("MedicineID", m.getString("id"),
					"MedicineName", m.getString("name"), "MedicineSummary", m.getString("summary"), "MedicineDetail",
					m.getString("detail"), "MedicineClassification", m.getString("classification"), "Manufacturer",
					m.getString("manufacturer"))) + Xml.pairs("ResultCode", "0", "errorCode", "", "errorDesc", "")));
		});
		// examinations
		s.on("GetExaminationList.do", req -> list("ExaminationListResult", "Examination",
				d.getJSONArray("healthExaminations"), "id", "ExaminationID", "name", "ExaminationName"));
		s.on("GetExaminationDetail.do", req -> {
			JSONObject e = find(d.getJSONArray("healthExaminations"), "id", req.param("ExaminationID"));
			if (e == null) {
				return notFound("ExaminationDetailResult", "ResultCode", "检查项目不存在");
			}
			return Reply.xml("ExaminationDetailResult", "ExaminationID", e.getString("id"), "ExaminationName",
					e.getString("name"), "ExaminationDetail", e.getString("detail"), "ResultCode", "0", "errorCode", "",
					"errorDesc", "");
		});
		// stop-clinic notices of one user
		s.on("QueryNews.do", req -> {
			JSONArray out = new JSONArray();
			for (JSONObject n : where(d.getJSONArray("healthNews"), "userName", req.json().getString("userName"))) {
				out.add(obj("ID", n.getString("ID"), "title", n.getString("title"), "content", n.getString("content"),
						"createTimeStr", n.getString("createTimeStr")));
			}
			return Reply.json("0", "查询成功", out);
		});
		// intelligent guide
		s.on("GetSignsSymptomsListVersion2.do", req -> {
			JSONObject c = req.json();
			JSONArray out = new JSONArray();
			out.addAll(symptoms(d, strings(c.getJSONArray("partBodyArr")), strings(c.getJSONArray("signsSymptomsArr")),
					c.getString("gender")));
			return Reply.json("0", "查询成功", obj("signsSymptomsArr", out));
		});
		s.on("GetDeptmentDiseaseListVersion2.do", req -> {
			JSONObject c = JSON.parseObject(req.body);
			return Reply.text(departments(d, strings(c.getJSONArray("partBodyArr")),
					strings(c.getJSONArray("signsSymptomsArr")), c.getString("gender")).toJSONString());
		});
		// older guide: part -> organ -> disease -> detail
		s.on("GetOrganList.do", req -> {
			StringBuilder sb = new StringBuilder();
			for (JSONObject o : where(d.getJSONArray("healthOrgans"), "partId", req.param("PartID"))) {
				sb.append(Xml.wrap("Organ", Xml.pairs("OrganID", o.getString("id"), "OrganName", o.getString("name"))));
			}
			sb.append(Xml.pairs("resultCode", "0", "errorCode", "", "errorDesc", ""));
			return Reply.xmlRaw(Xml.doc("OrganListResult", sb.toString()));
		});
		s.on("GetOrganDiseaseList.do", req -> {
			StringBuilder sb = new StringBuilder();
			for (JSONObject dz : where(d.getJSONArray("healthDiseases"), "organId", req.param("OrganID"))) {
				sb.append(Xml.wrap("Disease", Xml.pairs("DiseaseID", dz.getString("id"), "DiseaseName", dz.getString("name"))));
			}
			sb.append(Xml.pairs("resultCode", "0", "errorCode", "", "errorDesc", ""));
			return Reply.xmlRaw(Xml.doc("OrganDiseaseListResult", sb.toString()));
		});
		s.on("GetDiseaseDetailList.do", req -> diseaseDetail(d, req.param("DiseaseID"), true));
	}

	/** A whole list of id/name elements, with the upper-case result code. */
	static Reply list(String root, String item, JSONArray rows, String idKey, String idTag, String nameKey, String nameTag) {
		StringBuilder sb = new StringBuilder();
		for (JSONObject r : objects(rows)) {
			sb.append(Xml.wrap(item, Xml.pairs(idTag, r.getString(idKey), nameTag, r.getString(nameKey))));
		}
		sb.append(Xml.pairs("ResultCode", "0", "errorCode", "", "errorDesc", ""));
		return Reply.xmlRaw(Xml.doc(root, sb.toString()));
	}

	/** One page (PageSize, PageNum from the query) of the rows, with PageNum and TotalPage. */
	static Reply page(String root, String item, List<JSONObject> rows, Request req, String codeTag, String... keyTags) {
		int size = positive(req.param("PageSize"), Math.max(rows.size(), 1));
		int num = positive(req.param("PageNum"), 1);
		int total = (rows.size() + size - 1) / size;
		StringBuilder sb = new StringBuilder();
		for (int i = (num - 1) * size; i < Math.min(rows.size(), num * size); i++) {
			StringBuilder fields = new StringBuilder();
			for (int k = 0; k + 1 < keyTags.length; k += 2) {
				fields.append(Xml.element(keyTags[k + 1], rows.get(i).getString(keyTags[k])));
			}
			sb.append(Xml.wrap(item, fields.toString()));
		}
		sb.append(Xml.pairs(codeTag, "0", "errorCode", "", "errorDesc", "", "PageNum", num, "TotalPage", total));
		return Reply.xmlRaw(Xml.doc(root, sb.toString()));
	}

	static Reply diseaseDetail(JSONObject d, String id, boolean withDepartment) {
		JSONObject dz = find(d.getJSONArray("healthDiseases"), "id", id);
		if (dz == null) {
			return notFound("DiseaseDetailResult", "ResultCode", "疾病不存在");
		}
		StringBuilder sb = new StringBuilder(Xml.pairs("DiseaseID", dz.getString("id"), "DiseaseName", dz.getString("name"),
				"DiseaseSummary", dz.getString("summary"), "Symptom", dz.getString("symptom"), "HealthCare",
				dz.getString("healthCare"), "Pathology", dz.getString("pathology"), "Identification",
				dz.getString("identification"), "Complication", dz.getString("complication"), "Prevention",
				dz.getString("prevention")));
		if (withDepartment) {
			JSONObject dept = find(d.getJSONArray("healthDepartments"), "id", dz.getString("deptId"));
			sb.append(Xml.element("Department", dept == null ? "" : dept.getString("name")));
		}
		sb.append(Xml.pairs("ResultCode", "0", "errorCode", "", "errorDesc", ""));
		return Reply.xmlRaw(Xml.doc("DiseaseDetailResult", sb.toString()));
	}

	/**
	 * Symptoms of the given body parts for the gender; once some are picked, only those that share a disease with
	 * the picked ones, without the picked ones.
	 */
	static List<String> symptoms(JSONObject d, List<String> parts, List<String> picked, String gender) {
		Set<String> related = null;
		if (!picked.isEmpty()) {
			related = new LinkedHashSet<>();
			for (JSONObject dz : diseasesWith(d, picked, gender)) {
				related.addAll(strings(dz.getJSONArray("symptoms")));
			}
		}
		List<String> out = new ArrayList<>();
		for (JSONObject sy : objects(d.getJSONArray("healthSymptoms"))) {
			String name = sy.getString("name");
			boolean onPart = false;
			for (String p : strings(sy.getJSONArray("parts"))) {
				onPart |= parts.contains(p);
			}
			if (onPart && fits(sy.getString("gender"), gender) && !picked.contains(name)
					&& (related == null || related.contains(name))) {
				out.add(name);
			}
		}
		return out;
	}

	/** Departments whose diseases show the picked symptoms (or, with none picked, any symptom of the parts). */
	static JSONArray departments(JSONObject d, List<String> parts, List<String> picked, String gender) {
		List<String> wanted = picked.isEmpty() ? symptoms(d, parts, picked, gender) : picked;
		Map<String, JSONObject> byDept = new LinkedHashMap<>();
		for (JSONObject dz : diseasesWith(d, wanted, gender)) {
			JSONObject dept = find(d.getJSONArray("healthDepartments"), "id", dz.getString("deptId"));
			JSONObject row = byDept.get(dept.getString("id"));
			if (row == null) {
				row = obj("category", dept.getString("category"), "deptmentId", dept.getString("id"), "deptmentName",
						dept.getString("name"), "diseaseNewBeanList", new JSONArray());
				byDept.put(dept.getString("id"), row);
			}
			row.getJSONArray("diseaseNewBeanList").add(obj("diseasename", dz.getString("name")));
		}
		JSONArray out = new JSONArray();
		out.addAll(byDept.values());
		return out;
	}

	static List<JSONObject> diseasesWith(JSONObject d, List<String> symptoms, String gender) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject dz : objects(d.getJSONArray("healthDiseases"))) {
			List<String> own = strings(dz.getJSONArray("symptoms"));
			if (fits(dz.getString("gender"), gender) && own.containsAll(symptoms)) {
				out.add(dz);
			}
		}
		if (out.isEmpty() && symptoms.size() > 1) {
			for (JSONObject dz : objects(d.getJSONArray("healthDiseases"))) {
				List<String> own = strings(dz.getJSONArray("symptoms"));
				own.retainAll(symptoms);
				if (fits(dz.getString("gender"), gender) && !own.isEmpty()) {
					out.add(dz);
				}
			}
		}
		return out;
	}

	static boolean fits(String only, String gender) {
		return only == null || only.isEmpty() || only.equals(gender);
	}

	static Reply notFound(String root, String codeTag, String desc) {
		return Reply.xml(root, codeTag, "1", "errorCode", desc, "errorDesc", desc);
	}

	static List<JSONObject> objects(JSONArray rows) {
		List<JSONObject> out = new ArrayList<>();
		if (rows != null) {
			for (int i = 0; i < rows.size(); i++) {
				out.add(rows.getJSONObject(i));
			}
		}
		return out;
	}

	static List<JSONObject> where(JSONArray rows, String key, String value) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject r : objects(rows)) {
			if (value != null && value.equals(r.getString(key))) {
				out.add(r);
			}
		}
		return out;
	}

	static JSONObject find(JSONArray rows, String key, String value) {
		List<JSONObject> found = where(rows, key, value);
		return found.isEmpty() ? null : found.get(0);
	}

	static List<String> strings(JSONArray a) {
		List<String> out = new ArrayList<>();
		if (a != null) {
			for (int i = 0; i < a.size(); i++) {
				out.add(a.getString(i));
			}
		}
		return out;
	}

	static JSONObject obj(Object... pairs) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			o.put(String.valueOf(pairs[i]), pairs[i + 1]);
		}
		return o;
	}

	static int positive(String text, int fallback) {
		try {
			int v = Integer.parseInt(text.trim());
			return v > 0 ? v : fallback;
		} catch (NumberFormatException e) {
			return Math.max(fallback, 1);
		}
	}
}
