/*
 * Home screen. onCreate wires the header buttons, builds a three-page banner with a dot indicator
 * and a ten-entry menu grid, and asks the server for a newer version. When a user is logged in, it
 * also sends a login with the stored name and hashed password and a query for the user's health
 * cards. Each reply goes to its own callback class through an HttpResultListener. The banner timer
 * is started in onResume and stopped in onPause, with the page index kept in currentPage. The
 * loading and update dialogs and the push message receiver are released in onDestroy.
 */
package com.brarevia.mobilehospital.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.TagAliasCallback;

import com.brarevia.mobilehospital.ERPApp;
import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.Guidance;
import com.brarevia.mobilehospital.bean.LaunchTarget;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.a.a.patientaccount.LoginTask;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.network.ServerUrls;
import com.brarevia.mobilehospital.component.remote.task.RootLoader;
import com.brarevia.mobilehospital.component.request.UpdateCheckRequest;
import com.brarevia.mobilehospital.db.UpdateFlagDao;
import com.brarevia.mobilehospital.service.UpdateService;
import com.brarevia.mobilehospital.ui.check.CheckMainActivity;
import com.brarevia.mobilehospital.ui.intelligentguide.GuideActivity;
import com.brarevia.mobilehospital.ui.main.adapter.GridMenuAdapter;
import com.brarevia.mobilehospital.ui.main.adapter.TitleImagePagerAdapter;
import com.brarevia.mobilehospital.ui.navigation.HospitalNavigationActivity;
import com.brarevia.mobilehospital.ui.online.MedicalGuidActivity;
import com.brarevia.mobilehospital.ui.order.OrderSelectActivity;
import com.brarevia.mobilehospital.ui.ordermeal.OrderMealActivity;
import com.brarevia.mobilehospital.ui.payment.DepositAmountActivity;
import com.brarevia.mobilehospital.ui.payment.PaymentListActivity;
import com.brarevia.mobilehospital.ui.queue.QueueActivity;
import com.brarevia.mobilehospital.ui.records.RecordActivity;
import com.brarevia.mobilehospital.ui.user.UserFamilyCardSelectActivity;
import com.brarevia.mobilehospital.utils.ImageCache;
import com.brarevia.mobilehospital.utils.Md5Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 首页: 轮播图、功能菜单、消息/个人中心/更多按钮; 启动时检查更新, 已登录时刷新会话、查询就诊卡并设置推送别名。
 */
public class HomeActivity extends Activity {

	/** 轮播图: 0 切换页面, 1 首页图片下载完成 */
	final Handler handler = new PageSwitchHandler(this);
	/**
	 * AutoScrollTask holds this activity; onResume schedules it on handler, and removing it in
	 * onPause stops the timer while the page is hidden.
	 */
	final Runnable slideRunnable = new AutoScrollTask(this);
	/**
	 * Index of the current banner page; changeTask advances it modulo the page count.
	 */
	final AtomicInteger currentPage = new AtomicInteger(0);
	ViewPager viewPager;
	ViewGroup scrollIndicator;
	GridMenuAdapter menuAdapter;
	final TagAliasCallback tagAliasCallback = new AliasResultCallback(this);
	/**
	 * Receives alias requests from tryRegisterPush.
	 */
	private final Handler aliasHandler = new AliasHandler(this);

	/**
	 * Filled once by initBanner with three ImageViews; its size is the modulus used in changeTask.
	 */
	private final ArrayList<View> bannerPages = new ArrayList<View>();
	private ProgressDialog loadingDialog;
	private Dialog updateDialog;
	private BroadcastReceiver messageReceiver;
	/**
	 * Text of the last push message not yet shown; cleared once it is toasted.
	 */
	private String pendingMessage;

	/**
	 * CLEAR_TOP brings an existing HomeActivity to the front and finishes the activities above it
	 * in the task, instead of stacking a second home screen.
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		// One listener serves the message, user center and settings buttons, and a new one serves
		// the two update dialog buttons.
		HomeClickListener clickListener = new HomeClickListener(this);
		findViewById(R.id.tv_news).setOnClickListener(clickListener);
		findViewById(R.id.user_center).setOnClickListener(clickListener);
		findViewById(R.id.settings).setOnClickListener(clickListener);

		initBanner();
		initMenu();

		// 检查新版本
		HashMap<String, String> versionParams = new HashMap<String, String>();
		// The installed version name is the only parameter of the update check.
		versionParams.put("CurrentVersion", UpdateService.getVersionName(this));
		new UpdateCheckRequest(new HttpResultListener(new UpdateCheckCallback(this)), versionParams, this);

		if (isLoggedIn()) {
			UserInfo info = UserSession.loadUserInfo(this);
			// 刷新会话
			HashMap<String, String> loginParams = new HashMap<String, String>();
			loginParams.put("UserName", info.userName);
			// The stored password goes through Md5Util.md5Upper before sending; the saved value
			// itself is not changed.
			loginParams.put("Password", Md5Util.md5Upper(info.password));
			new LoginTask(new HttpResultListener(new SessionSaveCallback(this)), loginParams, this);
			// 查询就诊卡
			HashMap<String, String> cardParams = new HashMap<String, String>();
			// The card query sends the user's id as IDENNO with the saved session id and user
			// name. That is the session in effect before the login sent above returns.
			cardParams.put("IDENNO", info.id);
			cardParams.put("sessionID", info.sessionId);
			cardParams.put("userName", info.userName);
			new RootLoader(new HttpResultListener(new FamilyCardCallback(this)), cardParams, this);
		}

		// 首页图片
		ImageCache.getInstance().downloadImage(ServerUrls.HOME_PICTURES_URL, new DownloadStateCallback(this));
	}

	private void initBanner() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		scrollIndicator = (ViewGroup) findViewById(R.id.home_indicator);
		int[] images = { R.drawable.home_banner1, R.drawable.home_banner2, R.drawable.home_banner3 };
		// The home picture is looked up in ImageCache at screen width. When present, it replaces
		// the first built-in banner; otherwise all three pages use the drawables.
		Bitmap homePicture = ImageCache.getInstance().loadBitmap(ServerUrls.HOME_PICTURES_URL, ERPApp.getScreenWidth());
		for (int i = 0; i < images.length; i++) {
			ImageView page = new ImageView(this);
			page.setScaleType(ImageView.ScaleType.CENTER_CROP);
			if (i == 0 && homePicture != null) {
				page.setImageBitmap(homePicture);
			} else {
				page.setImageResource(images[i]);
			}
			bannerPages.add(page);
			ImageView dot = new ImageView(this);
			// One dot per page; the first starts focused to match page 0, and the padding is 6
			// pixels on each side.
			dot.setImageResource(i == 0 ? R.drawable.scroll_focus : R.drawable.scroll_normal);
			dot.setPadding(6, 0, 6, 0);
			scrollIndicator.addView(dot);
		}
		// The pager adapter gets the same list that the index arithmetic uses.
		viewPager.setAdapter(new TitleImagePagerAdapter(bannerPages));
		viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
	}

	private void initMenu() {
		ArrayList<LaunchTarget> items = new ArrayList<LaunchTarget>();
		items.add(menuItem(R.string.home_menu_queue, R.drawable.home_menu_queue, QueueActivity.class));
		items.add(menuItem(R.string.home_menu_check, R.drawable.home_menu_check, CheckMainActivity.class));
		items.add(menuItem(R.string.home_menu_record, R.drawable.home_menu_record, RecordActivity.class));
		items.add(menuItem(R.string.home_menu_order, R.drawable.home_menu_order, OrderSelectActivity.class));
		items.add(menuItem(R.string.home_menu_deposit, R.drawable.home_menu_deposit, DepositAmountActivity.class));
		items.add(menuItem(R.string.home_menu_payment, R.drawable.home_menu_payment, PaymentListActivity.class));
		items.add(menuItem(R.string.home_menu_meal, R.drawable.home_menu_meal, OrderMealActivity.class));
		items.add(menuItem(R.string.home_menu_medical_guide, R.drawable.home_menu_medical_guide, MedicalGuidActivity.class));
		items.add(menuItem(R.string.home_menu_smart_guide, R.drawable.home_menu_smart_guide, GuideActivity.class));
		items.add(menuItem(R.string.home_menu_navigation, R.drawable.home_menu_navigation, HospitalNavigationActivity.class));
		menuAdapter = new GridMenuAdapter(this);
		menuAdapter.setItems(items);
		GridView grid = (GridView) findViewById(R.id.home_grid);
		grid.setAdapter(menuAdapter);
		grid.setOnItemClickListener(new HomeMenuItemClickListener(this));
	}

	/**
	 * The icon drawable id is stored in requestCode, so anything reading these items must treat
	 * that field as a drawable id.
	 */
	private LaunchTarget menuItem(int titleId, int iconId, Class<?> target) {
		LaunchTarget item = new LaunchTarget();
		item.title = getString(titleId);
		item.requestCode = iconId;
		item.intent = new Intent(this, target);
		return item;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first slide comes 4000 ms after the page becomes visible; each return to the page
		// schedules it again.
		handler.postDelayed(slideRunnable, 4 * 1000);
	}

	@Override
	protected void onPause() {
		// Removed before super.onPause so no slide fires while the page is paused.
		handler.removeCallbacks(slideRunnable);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The receiver exists only after registerMessageReceiver. Unregistering a receiver that
		// was never registered throws IllegalArgumentException, so the null check and reset
		// prevent a second attempt.
		if (messageReceiver != null) {
			unregisterReceiver(messageReceiver);
			messageReceiver = null;
		}
		dismissLoadingDialog();
		dismissUpdateDialog();
		super.onDestroy();
	}

	/** 轮播到下一页 */
	final void changeTask() {
		// With three pages the index runs 0, 1, 2, then back to 0; this method only moves the
		// index.
		currentPage.set((currentPage.get() + 1) % bannerPages.size());
	}

	final boolean isLoggedIn() {
		return UserSession.isLoggedIn(this);
	}

	/** 以用户名作推送别名 */
	final void tryRegisterPush() {
		// The alias is passed as message 1001 with the user name from the saved UserInfo as obj,
		// rather than set directly.
		aliasHandler.sendMessage(aliasHandler.obtainMessage(1001, UserSession.loadUserInfo(this).userName));
	}

	final boolean hasBoundCard() {
		// Null and empty healthCardId both count as no bound card.
		return !TextUtils.isEmpty(UserSession.loadUserInfo(this).healthCardId);
	}

	/** 订餐: 先选择就诊卡 */
	final void openOrderMeal() {
		// Opens the card selection page with OrderMealActivity as its target class.
		UserFamilyCardSelectActivity.start(this, OrderMealActivity.class);
	}

	/**
	 * The dialog is built on the given context rather than on this activity; only the positive
	 * button has a listener, and cancel just closes it.
	 */
	final void showBindCardDialog(Context context) {
		new AlertDialog.Builder(context)
				.setMessage(R.string.home_bind_card_tip)
				.setPositiveButton(R.string.home_bind_card, new LoginDialogClickListener(this, context))
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	/** 订餐服务需要就诊卡: 确认后查询账户下的就诊卡 */
	final void showMealServiceDialog() {
		// The OK button goes to MealServiceDialogClickListener; cancel just closes the dialog.
		new AlertDialog.Builder(this)
				.setMessage(R.string.home_meal_service_tip)
				.setPositiveButton(R.string.ok, new MealServiceDialogClickListener(this))
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	final void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	final void showLoadingDialog() {
		// Created once and kept, so repeated calls reuse one dialog with the loading text.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setMessage(getString(R.string.loading_text));
		}
		loadingDialog.show();
	}

	final void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	final void dismissUpdateDialog() {
		if (updateDialog != null && updateDialog.isShowing()) {
			updateDialog.dismiss();
		}
	}

	/** 强制更新对话框, 显示已保存的版本信息 */
	final void showUpdateDialog() {
		// Each call creates a new dialog and replaces the field, so only the latest one can be
		// closed by dismissUpdateDialog.
		updateDialog = new Dialog(this);
		updateDialog.setContentView(R.layout.activity_dialog);
		// Not cancelable: the back key and outside taps do not close it, which leaves the two
		// buttons as the only way out.
		updateDialog.setCancelable(false);
		UpdateFlagDao dao = new UpdateFlagDao(this);
		dao.open();
		Cursor cursor = dao.queryUpdateFlag();
		if (cursor != null) {
			// The version and description are shown only when the update flag query returns rows;
			// a null or empty cursor leaves the layout's default texts.
			if (cursor.getCount() > 0) {
				((TextView) updateDialog.findViewById(R.id.tv_version_num))
						.setText(cursor.getString(cursor.getColumnIndex("VERSION_CODE")));
				((TextView) updateDialog.findViewById(R.id.tv_update_intro))
						.setText(cursor.getString(cursor.getColumnIndex("UPDATE_DESC")));
			}
			// The cursor and the DAO are both closed before the dialog is shown.
			cursor.close();
		}
		dao.close();
		updateDialog.findViewById(R.id.tv_force_info).setVisibility(View.VISIBLE);
		HomeClickListener clickListener = new HomeClickListener(this);
		// Both buttons share a new HomeClickListener.
		updateDialog.findViewById(R.id.bt_update_cancel).setOnClickListener(clickListener);
		updateDialog.findViewById(R.id.bt_update_do).setOnClickListener(clickListener);
		updateDialog.show();
	}

	final void saveVersionInfo(Guidance guidance) {
		UpdateService.saveVersionInfo(this, guidance);
	}

	/** 接收推送的自定义消息, 页面显示时提示 */
	final void registerMessageReceiver() {
		// The null check means repeated calls register only one receiver.
		if (messageReceiver == null) {
			messageReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// The message is stored first, then shown and cleared, so an intent without a
					// "message" extra shows nothing.
					pendingMessage = intent.getStringExtra("message");
					showPendingMessage();
				}
			};
			IntentFilter filter = new IntentFilter("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
			registerReceiver(messageReceiver, filter);
		}
	}

	final void showPendingMessage() {
		// Shows each stored message once; null and empty text are skipped.
		if (!TextUtils.isEmpty(pendingMessage)) {
			Toast.makeText(this, pendingMessage, Toast.LENGTH_LONG).show();
			pendingMessage = null;
		}
	}
}
