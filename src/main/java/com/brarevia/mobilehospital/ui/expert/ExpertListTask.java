/*
 * Loads the department expert list for ExpertIntroActivity. doInBackground sends the first
 * HttpRequest and records whether bytes came back. onPostExecute dismisses the activity's progress
 * dialog, parses the XML with DeptExpertsParser, and either reports a failure or passes the
 * records to the activity's adapter.
 */
package com.brarevia.mobilehospital.ui.expert;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.group.RecordListBean;
import com.brarevia.mobilehospital.component.doctor.DeptExpertsParser;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.utils.HttpRequest;
import com.brarevia.mobilehospital.utils.HttpUtils;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

final class ExpertListTask extends AsyncTask<Object, Void, Object> {
	final ExpertIntroActivity activity;
	/**
	 * Set to true only when a non-null response arrives. onPostExecute treats false as a failed
	 * connection.
	 */
	boolean isTimeout = false;
	DeptExpertsParser parser = new DeptExpertsParser();
	ExpertListTask(ExpertIntroActivity activity) {
		this.activity = activity;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Object doInBackground(Object... params) {
		return requestBytes((HttpRequest[]) params);
	}

	private byte[] requestBytes(HttpRequest... requests) {
		byte[] responseBytes = null;

		try {
			responseBytes = HttpUtils.sendRequest(requests[0]);
			if (responseBytes != null) {
				isTimeout = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return responseBytes;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onPostExecute(Object result) {
		byte[] responseBytes = (byte[]) result;
		// The dialog is dismissed before the finishing check, so it is closed even when the
		// activity is being torn down.
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (!activity.isFinishing()) {
			if (!isTimeout) {
				Toast toast = Toast.makeText(
						activity.getApplicationContext(),
						R.string.net_connect_failed, Toast.LENGTH_LONG);
				toast.show();
			} else {
				Log.i("GetExpertListTask", "result = " + new String(responseBytes));
				// Parse the result to get a list of expert departments.
				RecordListBean expertDepartments = null;
				// Both parser-configuration and SAX errors show the parse-error toast, while an
				// IOException is only printed. In each case expertDepartments stays null and
				// neither branch below runs.
				try {
					expertDepartments = (RecordListBean) XmlParserHelper.parseXml(responseBytes, parser);
				}  catch (ParserConfigurationException e) {
					Toast toast = Toast.makeText(activity.getApplicationContext(),R.string.prase_error, Toast.LENGTH_LONG);
					toast.show();
				} catch (SAXException e) {
					Toast toast = Toast.makeText(activity.getApplicationContext(),
							R.string.prase_error, Toast.LENGTH_LONG);
					toast.show();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// An empty record list shows the no-data toast and leaves the adapter unchanged,
				// so the list stays as it was before.
				if ((expertDepartments != null)
						&& expertDepartments.getRecords().isEmpty()) {
					Toast toast = Toast.makeText(
							activity.getApplicationContext(),
							R.string.no_data, Toast.LENGTH_LONG);
					toast.show();
				} else if (expertDepartments != null) {
					activity.adapter.setItems(expertDepartments.getRecords());
					activity.adapter.notifyDataSetChanged();
				}
			}
		}
	}

}
