/*
 * Asks the server whether registration is possible for a machine and time value. The constructor
 * puts the session ID and user name in the query string, writes three parameters as a JSON body
 * and starts a JsonRequestThread, which reports back through onSuccess or onFailure. onSuccess
 * reads header.resultCode and, only for "1", wraps the first content item's OUTCANREGISTER value
 * in a one-item ClinicListBean. Each callback posts once: code 0 with the bean, 1 when the request
 * fails, 2 for every other outcome.
 */
package com.brarevia.mobilehospital.component.network.task;

import android.content.Context;

import com.brarevia.mobilehospital.bean.patient.ClinicListBean;
import com.brarevia.mobilehospital.bean.patient.TokenBean;
import com.brarevia.mobilehospital.component.network.BinaryResultCallback;
import com.brarevia.mobilehospital.component.network.JsonRequestThread;
import com.brarevia.mobilehospital.component.network.ResultPoster;
import com.brarevia.mobilehospital.component.network.ServerUrls;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CanRegisterLoader implements BinaryResultCallback {
	ResultPoster listener;
	
	public CanRegisterLoader(ResultPoster resultListener, HashMap params, HashMap session, Context context) {
		super();
		// Assigned before the thread starts so that a callback raised by the request finds the
		// listener set.
		listener = resultListener;
		
		StringBuilder sb = new StringBuilder();
		sb.append(ServerUrls.CAN_REGISTER_URL);
		sb.append("?SESSIONID=").append((String) session.get("SESSIONID"));
		sb.append("&USERNAME=").append((String) session.get("USERNAME"));
		
		StringBuilder sb2 =  new StringBuilder();
		sb2.append("{");
		sb2.append("\"content\": {");
		// Values are placed between quotes as given, and a missing key is written as the text
		// null. For example, MACHINECODE "A1" yields "MACHINECODE": "A1",.
		sb2.append("\"MACHINELOCATION\": \"" + ((String) params.get("MACHINELOCATION")) + "\",");
		sb2.append("\"MACHINECODE\": \"" + ((String) params.get("MACHINECODE")) + "\",");
		sb2.append("\"TIMES\": \"" + ((String) params.get("TIMES")) + "\"");
		sb2.append("}}");
		
		JsonRequestThread thread = new JsonRequestThread(sb.toString(), this, sb2.toString(), context);
		thread.start();
	}

	@Override
	public void onSuccess(byte[] data) {
		String jsonString = new String(data);
		
		ClinicListBean entity = new ClinicListBean();
		entity.clinics = new ArrayList<TokenBean>();
		
		try {
			JSONObject json;
			json = new JSONObject(jsonString);
	
			JSONObject header = json.getJSONObject("header");
			// Read before the status check, so a reply with no content array throws and ends in
			// code 2 even when resultCode is "1".
			JSONArray content = json.getJSONArray("content");
			
			String status = header.getString("resultCode");
			String info = header.getString("resultMsg");
			
			entity.status = status;
			entity.extra = info;
			
			// Only "1" fills the list. Any other code leaves it empty, so status and extra are
			// dropped and code 2 is posted. An empty content array makes getJSONObject(0) throw,
			// and the catch turns that into code 2 as well.
			if (status.equals("1")) {
				// success
				JSONObject data_iterator = content.getJSONObject(0);
				TokenBean info_2 = new TokenBean();
				
				// A missing key gives an empty token rather than an error, so content [{}] with
				// resultCode "1" still posts code 0.
				String OUTCANREGISTER = data_iterator.has("OUTCANREGISTER") ? data_iterator.getString("OUTCANREGISTER") : "";
				info_2.setToken(OUTCANREGISTER);
				
				entity.clinics.add(info_2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// List size is the only success test. For example, resultCode "1" with content
		// [{"OUTCANREGISTER":"Y"}] gives one item and code 0.
		if (entity.clinics.size() <= 0) {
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
