/*
 * Shows a list of nearby shops of one type. onCreate reads the type from the intent, titles the
 * screen by it, binds an initially empty list to the adapter, shows a spinner and sends a request
 * whose results reach ShopListCallback, which fills that list and refreshes the adapter. Tapping a
 * row starts shop navigation.
 */
package com.brarevia.mobilehospital.ui.navigation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.ui.navigation.a.ShopListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商店地址查询结果页面
 */
public class ShopListActivity extends Activity implements View.OnClickListener {
	private ListView listView;
	private Button backButton;
	private FrameLayout settingLayout;
	private TextView titleView;
	
	ShopListAdapter adapter;
	/**
	 * Shared with ShopListCallback, which appends fetched shops here and then notifies the adapter
	 * bound in onCreate.
	 */
	ArrayList shops = new ArrayList();
	
	private int shopType;
	private ProgressDialog progressDialog;
	private HttpResultListener request;
	/**
	 * Set by the field initialiser, so it exists before onCreate wraps it in the request listener.
	 */
	private ResultCallback callback = new ShopListCallback(this);
	
	private AdapterView.OnItemClickListener itemClickListener = new ShopItemClickListener(this);
	
	/**
	 * shopType selects the title and is sent as the ShopType request parameter.
	 */
	public static void start(Context context, int shopType) {
		Intent intent = new Intent(context, ShopListActivity.class);
		intent.putExtra("shop_type", shopType);
		context.startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		
		default:
			break;
		}
	}
	
	protected void onPause() {
		super.onPause();
		
		// Analytics session tracking follows the activity lifecycle; onResume resumes it.
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_shop_navigation);
		
		// Defaults to 1 when the extra is missing.
		shopType = getIntent().getIntExtra("shop_type", 1);
		
		listView = (ListView) findViewById(R.id.list_view);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		settingLayout = (FrameLayout) findViewById(R.id.settinglayout);
		settingLayout.setVisibility(View.INVISIBLE);
		titleView = (TextView)findViewById(R.id.title);
		// Types outside 1–4 leave the layout's title text unchanged.
		switch (shopType) {
		case 1: // 周边药房
			titleView.setText(getResources().getString(R.string.periphery_pharmacy_text));
			break;
		case 2: // 酒店
			titleView.setText(getResources().getString(R.string.periphery_hotels_text));
			break;
		case 3: // 银行
			titleView.setText(getResources().getString(R.string.periphery_bank_text));
			break;
		case 4: // 站点
			titleView.setText(getResources().getString(R.string.periphery_Stations_text));
			break;

		default:
			break;
		}
		
		adapter = new ShopListAdapter(this);
		adapter.setItems(shops);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		
		// The dialog stays up until the callback calls hideProgressDialog.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getText(R.string.loading_text));
		progressDialog.show();

		request = new HttpResultListener(callback);

		HashMap parameters = new HashMap();
		parameters.put("ShopType", String.valueOf(shopType));
		// The request class shares its simple name with this package's ShopListCallback, hence the
		// fully qualified name; the instance is not stored.
		new com.brarevia.mobilehospital.component.request.ShopListCallback(request, parameters, getApplicationContext());
	}

	public final void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
