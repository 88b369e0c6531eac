/*
 * Loads register classes and experts for a department and clinic slot. The constructor puts the
 * session in the query string, writes nine parameters as a JSON body and starts a
 * JsonRequestThread. onSuccess reads header.resultCode and, only for "1", copies twenty OUT fields
 * of each content item into ProfileBean setters as mapped below. The outcome depends on list size
 * alone: code 0 with the ContactListBean when at least one item was read, 2 otherwise, and 1 from
 * onFailure.
 */
package com.brarevia.mobilehospital.component.network.task;

import android.content.Context;

import com.brarevia.mobilehospital.bean.patient.ContactListBean;
import com.brarevia.mobilehospital.bean.patient.ProfileBean;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RegisterClassListLoader implements BinaryResultCallback {
	ResultPoster listener;
	
	public RegisterClassListLoader(ResultPoster resultListener, HashMap params, HashMap session, Context context) {
		super();
		// Set before thread.start() so that a callback from the request sees it.
		listener = resultListener;
		
		StringBuilder sb = new StringBuilder();
		sb.append(ServerUrls.CURRENT_EXPERT_INFO_URL);
		sb.append("?SESSIONID=").append((String) session.get("SESSIONID"));
		sb.append("&USERNAME=").append((String) session.get("USERNAME"));
		
		StringBuilder sb2 =  new StringBuilder();
		sb2.append("{");
		sb2.append("\"content\": {");
		// Values go between quotes unchanged, and a missing key is written as the text null. For
		// example, INDEPARTMENTID "12" yields "INDEPARTMENTID": "12",.
		sb2.append("\"INCLINICDATE\": \"" + ((String) params.get("INCLINICDATE")) + "\",");
		sb2.append("\"INCLINICTIME\": \"" + ((String) params.get("INCLINICTIME")) + "\",");
		sb2.append("\"INREGISTERCLASSID\": \"" + ((String) params.get("INREGISTERCLASSID")) + "\",");
		sb2.append("\"INDEPARTMENTID\": \"" + ((String) params.get("INDEPARTMENTID")) + "\",");
		sb2.append("\"CARDNOTYPE\": \"" + ((String) params.get("CARDNOTYPE")) + "\",");
		sb2.append("\"INCARDNO\": \"" + ((String) params.get("INCARDNO")) + "\",");
		sb2.append("\"INPATIENTID\": \"" + ((String) params.get("INPATIENTID")) + "\",");
		sb2.append("\"INSPECIALKINDDESC\": \"" + ((String) params.get("INSPECIALKINDDESC")) + "\",");
		sb2.append("\"MACHINELOCATION\": \"" + ((String) params.get("MACHINELOCATION")) + "\"");
		sb2.append("}}");
		
		JsonRequestThread thread = new JsonRequestThread(sb.toString(), this, sb2.toString(), context);
		thread.start();
	}

	@Override
	public void onSuccess(byte[] data) {
		// Bytes are decoded with the platform default charset.
		String jsonString = new String(data);
		
		ContactListBean entity = new ContactListBean();
		entity.contacts = new ArrayList<ProfileBean>();
		
		try {
			JSONObject json;
			json = new JSONObject(jsonString);
	
			JSONObject header = json.getJSONObject("header");
			String status = header.getString("resultCode");
			String info = header.getString("resultMsg");
			
			entity.status = status;
			entity.extra = info;
			
			// Other codes leave the list empty, so status and resultMsg are never delivered to the
			// listener.
			if (status.equals("1")) {
				// success
				JSONArray content = json.getJSONArray("content");
				
				JSONObject data_iterator = new JSONObject();
				int count = content.length();
				// An exception for one item ends the loop but keeps earlier items, which are then
				// posted with code 0. For example, if the fourth element is not an object, three
				// profiles are posted.
				for (int i = 0; i < count; i++) {
					data_iterator = content.getJSONObject(i);
					ProfileBean info_2 = new ProfileBean();
					
					// Each key absent from the item becomes an empty string. OUTREGISTERCLASSID
					// goes to name, OUTREGISTERTYPEID to sex and OUTREGISTERTYPE to birthday.
					String OUTREGISTERCLASSID = data_iterator.has("OUTREGISTERCLASSID") ? data_iterator.getString("OUTREGISTERCLASSID") : "";
					info_2.setName(OUTREGISTERCLASSID);
					
					String OUTREGISTERTYPEID = data_iterator.has("OUTREGISTERTYPEID") ? data_iterator.getString("OUTREGISTERTYPEID") : "";
					info_2.setSex(OUTREGISTERTYPEID);
					
					String OUTREGISTERTYPE = data_iterator.has("OUTREGISTERTYPE") ? data_iterator.getString("OUTREGISTERTYPE") : "";
					info_2.setBirthday(OUTREGISTERTYPE);
					
					// OUTREGISTERCOUNT, OUTREMAINCOUNT and OUTWAITCOUNT map to nation, idType and
					// idNo in that order.
					String OUTREGISTERCOUNT = data_iterator.has("OUTREGISTERCOUNT") ? data_iterator.getString("OUTREGISTERCOUNT") : "";
					info_2.setNation(OUTREGISTERCOUNT);
					
					String OUTREMAINCOUNT = data_iterator.has("OUTREMAINCOUNT") ? data_iterator.getString("OUTREMAINCOUNT") : "";
					info_2.setIdType(OUTREMAINCOUNT);
					
					String OUTWAITCOUNT = data_iterator.has("OUTWAITCOUNT") ? data_iterator.getString("OUTWAITCOUNT") : "";
					info_2.setIdNo(OUTWAITCOUNT);
					
					// OUTFEE, OUTREGISTERFEE and OUTDIAGNOSEFEE map to address, phone and
					// occupation.
					String OUTFEE = data_iterator.has("OUTFEE") ? data_iterator.getString("OUTFEE") : "";
					info_2.setAddress(OUTFEE);
					
					String OUTREGISTERFEE = data_iterator.has("OUTREGISTERFEE") ? data_iterator.getString("OUTREGISTERFEE") : "";
					info_2.setPhone(OUTREGISTERFEE);
					
					String OUTDIAGNOSEFEE = data_iterator.has("OUTDIAGNOSEFEE") ? data_iterator.getString("OUTDIAGNOSEFEE") : "";
					info_2.setOccupation(OUTDIAGNOSEFEE);
					
					// OUTEXPERTID, OUTEXPERTNAME and OUTEXPERTDESC map to marital, education and
					// company. OUTSPECIDISEA goes to email and OUTSEETIME to zip.
					String OUTEXPERTID = data_iterator.has("OUTEXPERTID") ? data_iterator.getString("OUTEXPERTID") : "";
					info_2.setMarital(OUTEXPERTID);
					
					String OUTEXPERTNAME = data_iterator.has("OUTEXPERTNAME") ? data_iterator.getString("OUTEXPERTNAME") : "";
					info_2.setEducation(OUTEXPERTNAME);
					
					String OUTEXPERTDESC = data_iterator.has("OUTEXPERTDESC") ? data_iterator.getString("OUTEXPERTDESC") : "";
					info_2.setCompany(OUTEXPERTDESC);
					
					String OUTSPECIDISEA = data_iterator.has("OUTSPECIDISEA") ? data_iterator.getString("OUTSPECIDISEA") : "";
					info_2.setEmail(OUTSPECIDISEA);
					
					String OUTSEETIME = data_iterator.has("OUTSEETIME") ? data_iterator.getString("OUTSEETIME") : "";
					info_2.setZip(OUTSEETIME);
					
					// OUTSUBDEPARTMENTID, OUTSUBDEPARTMENTNAME and OUTSUBDEPARTMENTDESC map to
					// emergencyContact, emergencyPhone and allergy.
					String OUTSUBDEPARTMENTID = data_iterator.has("OUTSUBDEPARTMENTID") ? data_iterator.getString("OUTSUBDEPARTMENTID") : "";
					info_2.setEmergencyContact(OUTSUBDEPARTMENTID);
					
					String OUTSUBDEPARTMENTNAME = data_iterator.has("OUTSUBDEPARTMENTNAME") ? data_iterator.getString("OUTSUBDEPARTMENTNAME") : "";
					info_2.setEmergencyPhone(OUTSUBDEPARTMENTNAME);
					
					String OUTSUBDEPARTMENTDESC = data_iterator.has("OUTSUBDEPARTMENTDESC") ? data_iterator.getString("OUTSUBDEPARTMENTDESC") : "";
					info_2.setAllergy(OUTSUBDEPARTMENTDESC);
					
					// OUSISSTOP goes to bloodType, and OUTISVALID and OUTISFULL go to height and
					// weight.
					String OUSISSTOP = data_iterator.has("OUSISSTOP") ? data_iterator.getString("OUSISSTOP") : "";
					info_2.setBloodType(OUSISSTOP);
					
					String OUTISVALID = data_iterator.has("OUTISVALID") ? data_iterator.getString("OUTISVALID") : "";
					info_2.setHeight(OUTISVALID);
					
					String OUTISFULL = data_iterator.has("OUTISFULL") ? data_iterator.getString("OUTISFULL") : "";
					info_2.setWeight(OUTISFULL);
					
					entity.contacts.add(info_2);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// A "1" reply with an empty content array also reaches code 2 here.
		if (entity.contacts.size() <= 0) {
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
