/*
 * Fetches one expert's details off the main thread and fills the detail activity's views with the
 * result. doInBackground sends the first HttpRequest and returns the raw bytes, or null on an
 * IOException. onPostExecute runs on the main thread, parses the bytes into the activity's detail
 * field, then shows the intro text and photo. A photo missing from the image cache is downloaded,
 * and ExpertImageCallback and ExpertImageRunnable finish the display later. All state is held in
 * the activity's package-private fields.
 */
package com.brarevia.mobilehospital.ui.expert;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.bean.group.CodeNameBean;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.xml.XmlParserHelper;
import com.brarevia.mobilehospital.utils.HttpRequest;
import com.brarevia.mobilehospital.utils.HttpUtils;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

final class ExpertDetailTask extends AsyncTask<Object, Void, Object> {

	final ExpertDetialActivity activity;

	ExpertDetailTask(ExpertDetialActivity activity) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Object doInBackground(Object... params) {
		// The cast needs execute to be given an HttpRequest[] array, as the detail activity does;
		// any other array type throws ClassCastException.
		return requestBytes((HttpRequest[]) params);
	}

	private static byte[] requestBytes(HttpRequest... requests) {
		byte[] responseBytes = null;

		try {
			// Only the first request is sent; any further requests are ignored.
			responseBytes = HttpUtils.sendRequest(requests[0]);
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
		// Nothing is touched once the activity is finishing, so a response that arrives after the
		// user leaves does not update views or show toasts.
		if (!activity.isFinishing()) {
			if (responseBytes != null) {
				Log.i("GetExpertListTask", "result = " + new String(responseBytes));
				// Parse the result to get the expert detail.
				try {
					activity. detail = (CodeNameBean) XmlParserHelper.parseXml(responseBytes,
							activity.detailHandler);
				} catch (ParserConfigurationException e) {
					e.printStackTrace();
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// detail stays null when the response was null or parsing threw, and both cases end in
			// the network-error toast below.
			if(activity.detail!=null){
				if(activity.detail.status.equals("1001")){
					Toast toast = Toast.makeText(
							activity.getApplicationContext(),
							"没有该专家信息", Toast.LENGTH_LONG);
					toast.show();
				}else{
					Log.i("expert detail","url="+ activity.detail.getName()+"   intro="+ activity.detail.getCode());
					// The name field holds an image path relative to BASE_URL. Only a cache miss,
					// where loadBitmap returns null, starts a download.
					if(!TextUtils.isEmpty( activity.detail.getName())){
						activity.photo=activity.imageLoader.loadBitmap(ServerUrls.BASE_URL+ activity.detail.getName(), 150);
						if(activity.photo==null){
							activity.imageLoader.downloadImage(ServerUrls.BASE_URL+ activity.detail.getName(), new ExpertImageCallback(this));
						}else{
							activity.photoView.setImageBitmap(activity.photo);
						}
					}
					if(!TextUtils.isEmpty( activity.detail.getCode())){
						activity.introView.setText( activity.detail.getCode());
					}
				}

			}else{
				Toast toast = Toast.makeText(
						activity.getApplicationContext(),
						"网络错误", Toast.LENGTH_LONG);
				toast.show();
			}


		}
	}

}
