/*
 * Shows one expert's name, photo and introduction. The expert arrives as a KeyValueBean extra,
 * whose key is shown as the name and whose value is sent as ExpertID. onCreate starts an
 * ExpertDetailTask. That task, its image callback and the runnable write the photoView, introView,
 * photo, detail and handler fields, which is why these fields are package-private. Without the
 * extra, only a toast is shown and no request is made.
 */
package com.brarevia.mobilehospital.ui.expert;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.KeyValueBean;
import com.brarevia.mobilehospital.bean.group.CodeNameBean;
import com.brarevia.mobilehospital.component.doctor.DoctorIntroParser;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.utils.HttpRequest;
import com.brarevia.mobilehospital.utils.ImageCache;

import java.util.HashMap;

public class ExpertDetialActivity extends Activity implements View.OnClickListener {

	private TextView titleView;
	private Button backButton;
	private FrameLayout settingLayout;
	/**
	 * Written by ExpertDetailTask and ExpertImageRunnable once the photo is available.
	 */
	ImageView photoView;
	private TextView nameView;
	TextView introView;
	ImageCache imageLoader;
	Bitmap photo;
	private KeyValueBean expert;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * there and may touch views.
	 */
	Handler handler=new Handler();
	/**
	 * Parser reused by ExpertDetailTask to turn the response bytes into a CodeNameBean.
	 */
	DoctorIntroParser detailHandler=new DoctorIntroParser();
	/**
	 * Stays null until a response parses; ExpertImageRunnable later reads its name to rebuild the
	 * image path.
	 */
	CodeNameBean detail=null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_export_detial);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.expert_introduce));
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
		settingLayout.setVisibility(View.INVISIBLE);
		photoView=(ImageView) findViewById(R.id.expert_photo);
		nameView=(TextView) findViewById(R.id.expert_name);
		introView=(TextView) findViewById(R.id.expert_intro);
		imageLoader=ImageCache.getInstance();
		Intent intent=	getIntent();
		// The extra must be a Serializable KeyValueBean under the key "expert"; any other type
		// throws ClassCastException at this cast.
		expert =(KeyValueBean) intent.getSerializableExtra("expert");
		if(expert!=null){
			nameView.setText(getString(R.string.expert_is)+expert.getKey());
			HttpRequest request=new HttpRequest();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("ExpertID", expert.getValue());
			request.setMethod("get");
			request.setUrl(ServerUrls.EXPERT_DETAIL_URL);
			request.setParams(map);
			new ExpertDetailTask(this).execute(new HttpRequest[]{request});
		}else{
			Toast.makeText(this, R.string.no_expert_info, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}

	}

}
