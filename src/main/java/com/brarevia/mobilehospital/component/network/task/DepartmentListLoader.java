/*
 * Loads the department list for a clinic date, time and patient card. The session goes in the
 * query string, and seven parameters go in a JSON body sent by a JsonRequestThread. onSuccess
 * parses header.resultCode and, for "1", turns each content item into a PatientInfo whose setters
 * hold the department fields. The list alone decides the outcome: a non-empty list posts code 0
 * with the SectionListBean, an empty one posts 2, and a request failure posts 1.
 */
package com.brarevia.mobilehospital.component.network.task;

import android.content.Context;

import com.brarevia.mobilehospital.bean.patient.PatientInfo;
import com.brarevia.mobilehospital.bean.patient.SectionListBean;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DepartmentListLoader implements BinaryResultCallback {
	ResultPoster listener;
	
	public DepartmentListLoader(ResultPoster resultListener, HashMap params, HashMap session, Context context) {
		super();
		// Assigned before the thread starts so that either callback can use it.
		listener = resultListener;
		
		StringBuilder sb = new StringBuilder();
		sb.append(ServerUrls.ALL_DEPARTMENT_INFO_URL);
		sb.append("?SESSIONID=").append((String) session.get("SESSIONID"));
		sb.append("&USERNAME=").append((String) session.get("USERNAME"));
		
		StringBuilder sb2 =  new StringBuilder();
		sb2.append("{");
		sb2.append("\"content\": {");
		// Each value is inserted between quotes unchanged, and an absent key is written as the
		// text null.
		sb2.append("\"INCLINICDATE\": \"" + ((String) params.get("INCLINICDATE")) + "\",");
		sb2.append("\"INCLINICTIME\": \"" + ((String) params.get("INCLINICTIME")) + "\",");
		sb2.append("\"CARDNOTYPE\": \"" + ((String) params.get("CARDNOTYPE")) + "\",");
		sb2.append("\"INCARDNO\": \"" + ((String) params.get("INCARDNO")) + "\",");
		sb2.append("\"INPATIENTID\": \"" + ((String) params.get("INPATIENTID")) + "\",");
		sb2.append("\"MACHINELOCATION\": \"" + ((String) params.get("MACHINELOCATION")) + "\",");
		sb2.append("\"INSPECIALKINDDESC\": \"" + ((String) params.get("INSPECIALKINDDESC")) + "\"");
		sb2.append("}}");
		
		JsonRequestThread thread = new JsonRequestThread(sb.toString(), this, sb2.toString(), context);
		thread.start();
	}

	@Override
	public void onSuccess(byte[] data) {
		// Bytes are decoded with the platform default charset.
		String jsonString = new String(data);
		
		SectionListBean entity = new SectionListBean();
		entity.sections = new ArrayList<PatientInfo>();
		
		try {
			JSONObject json;
			json = new JSONObject(jsonString);
	
			JSONObject header = json.getJSONObject("header");
			String status = header.getString("resultCode");
			String info = header.getString("resultMsg");
			
			entity.status = status;
			entity.extra = info;
			
			// Other codes skip the loop and leave the list empty. The result is then code 2, and
			// resultMsg is not delivered.
			if (status.equals("1")) {
				// success
				JSONArray content = json.getJSONArray("content");
				
				JSONObject data_iterator = new JSONObject();
				int count = content.length();
				// An exception inside the loop stops it but keeps items already added. For
				// example, if the third item is not an object, getJSONObject(2) throws and two
				// sections are posted with code 0.
				for (int i = 0; i < count; i++) {
					data_iterator = content.getJSONObject(i);
					PatientInfo info_2 = new PatientInfo();
					
					// The mapping is: department ID to name, name to sex, description to phone,
					// register class ID to address, register type ID to idNo and register type to
					// remark. A missing key becomes an empty string.
					String OUTDEPARTMENTID = data_iterator.has("OUTDEPARTMENTID") ? data_iterator.getString("OUTDEPARTMENTID") : "";
					info_2.setName(OUTDEPARTMENTID);
					
					String OUTDEPARTMENTNAME = data_iterator.has("OUTDEPARTMENTNAME") ? data_iterator.getString("OUTDEPARTMENTNAME") : "";
					info_2.setSex(OUTDEPARTMENTNAME);
					
					String OUTDEPARTMENTDESC = data_iterator.has("OUTDEPARTMENTDESC") ? data_iterator.getString("OUTDEPARTMENTDESC") : "";
					info_2.setPhone(OUTDEPARTMENTDESC);
					
					String OUTREGISTERCLASSID = data_iterator.has("OUTREGISTERCLASSID") ? data_iterator.getString("OUTREGISTERCLASSID") : "";
					info_2.setAddress(OUTREGISTERCLASSID);
					
					String OUTREGISTERTYPEID = data_iterator.has("OUTREGISTERTYPEID") ? data_iterator.getString("OUTREGISTERTYPEID") : "";
					info_2.setIdNo(OUTREGISTERTYPEID);
					
					String OUTREGISTERTYPE = data_iterator.has("OUTREGISTERTYPE") ? data_iterator.getString("OUTREGISTERTYPE") : "";
					info_2.setRemark(OUTREGISTERTYPE);
					
					entity.sections.add(info_2);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// A "1" reply with an empty content array also ends here, as code 2.
		if (entity.sections.size() <= 0) {
			// error
			listener.post(2, null);
		} else {
			// success
			listener.post(0, entity);
		}
	}

	@Override
	public void onFailure() {
		// error
		listener.post(1, null);
	}
}
