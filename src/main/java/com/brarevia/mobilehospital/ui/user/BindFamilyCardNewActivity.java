/*
 * Collects a patient's details to open a new health card or bind a family member's card, then
 * sends them to the server through one of several loaders. onCreate reads the haveCard and
 * isFamily extras, which choose the title, the visible rows and later the request that is built.
 * submitCard picks the path: a typed health card number is checked first, isFamily sends only name
 * and ID, and every other case builds the full record in submitNewCard. Each of the five loaders
 * is paired with its own HttpResultListener field. The static helpers take the activity so they
 * can read its package-private inputs.
 */
package com.brarevia.mobilehospital.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.UserInfo;
import com.brarevia.mobilehospital.bean.ApiResponse;
import com.brarevia.mobilehospital.bean.card.CardInfo;
import com.brarevia.mobilehospital.component.UserSession;
import com.brarevia.mobilehospital.component.network.HttpResultListener;
import com.brarevia.mobilehospital.component.remote.task.BindFamilyCardLoader;
import com.brarevia.mobilehospital.component.remote.task.HealthCardLoader;
import com.brarevia.mobilehospital.component.remote.task.SearchLoader;
import com.brarevia.mobilehospital.component.a.a.patientaccount.PatientInfoUpdateRequest;
import com.brarevia.mobilehospital.component.a.a.patientaccount.LoginTask;
import com.brarevia.mobilehospital.storage.StoragePaths;
import com.brarevia.mobilehospital.utils.DateUtils;
import com.brarevia.mobilehospital.utils.Md5Util;
import com.brarevia.mobilehospital.utils.IdCardUtil;
import com.brarevia.mobilehospital.widget.BottomDialog;

import java.util.HashMap;
import java.util.Map;

public class BindFamilyCardNewActivity extends Activity {

	/**
	 * Set from intent extras in onCreate, both defaulting to false; haveCard also stops
	 * submitNewCard from sending the composite child identity.
	 */
	boolean haveCard;

	boolean isFamily;

	private TextView titleText;

	private Toast toast;

	/**
	 * Reuses one Toast, so a new message replaces the text of the toast already created instead of
	 * building another.
	 */
	void showToast(String string) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), string,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(string);
		}
		toast.show();
	}

	static void showMessage(BindFamilyCardNewActivity activity, String message) {
		activity.showToast(message);
	}

	/**
	 * 用登录返回的信息更新本地保存的用户信息
	 */
	static void updateUserInfo(BindFamilyCardNewActivity activity,
			ApiResponse profile) {
		// Builds a fresh UserInfo from the login profile but keeps the password already stored,
		// which is read before saveUserInfo replaces the saved record; UserSession.currentSession
		// then points at the same profile.
		UserInfo info = new UserInfo();
		info.userName = profile.userName;
		info.password = UserSession.loadUserInfo(activity).password;
		info.sessionId = profile.sessionId;
		info.realName = profile.realName;
		info.id = profile.idNumber;
		info.phone = profile.phoneNum;
		info.healthCardId = profile.patientHealthCardId;
		info.email = profile.email;
		info.patientCardId = profile.patientCardId;
		UserSession.saveUserInfo(activity, info);
		UserSession.currentSession = profile;
	}

	/**
	 * 临时卡转正确认对话框
	 */
	static void showTempCardDialog(BindFamilyCardNewActivity activity,
			String idCard, String patientId, String home) {
		// The three values reach only BindCardConfirmListener on the positive button; the cancel
		// button's DismissDialogListener gets just the activity.
		new AlertDialog.Builder(activity)
				.setMessage("您输入的健康卡为临时卡,是否需要进行转正操作")
				.setPositiveButton("确定",
						new BindCardConfirmListener(activity, idCard, patientId, home))
				.setNegativeButton("取消", new DismissDialogListener(activity))
				.show();
	}

	/**
	 * 临时卡转正提交
	 */
	static void convertTempCard(BindFamilyCardNewActivity activity,
			String idCard, String patientId, String home, String homeTel) {
		HashMap<String, String> param = new HashMap<String, String>();
		// Sex comes from the parity of the sequence digit, odd meaning male: index 14 for a
		// 15-digit number, index 16 otherwise. The birthday is yyyyMMdd with no separators here.
		// For example, digits 6–11 "850312" of a 15-digit number give "19850312". Any length other
		// than 15 is treated as 18 digits. A non-digit at the sex position makes parseInt throw.
		if (idCard.length() == 15) {
			param.put("SEXCODE",
					Integer.parseInt(idCard.substring(14, 15)) % 2 != 0 ? "M" : "F");
			param.put("SEXNAME",
					Integer.parseInt(idCard.substring(14, 15)) % 2 != 0 ? "男" : "女");
			param.put("BIRTHDAY", "19" + idCard.substring(6, 12));
		} else {
			param.put("SEXCODE",
					Integer.parseInt(idCard.substring(16, 17)) % 2 != 0 ? "M" : "F");
			param.put("SEXNAME",
					Integer.parseInt(idCard.substring(16, 17)) % 2 != 0 ? "男" : "女");
			param.put("BIRTHDAY", idCard.substring(6, 14));
		}
		param.put("INPATIENTID", patientId);
		// The health card number is read again from the input field, trimmed and upper-cased,
		// rather than passed in as an argument.
		param.put("INCARDNO", activity.healthCardInput.getText().toString()
				.trim().toUpperCase());
		param.put("NAME", activity.nameInput.getText().toString().trim());
		// For the child type, IDENNO is the composite string from buildIdentityNumber, and
		// otherwise it is the idCard argument unchanged; this test uses cardTypeValue, unlike
		// validateInput, which reads the text shown in cardTypeText.
		if (activity.childCardType.equals(activity.cardTypeValue)) {
			param.put("IDENNO", activity.buildIdentityNumber());
		} else {
			param.put("IDENNO", idCard);
		}
		param.put("HOME", home);
		param.put("HOMETEL", homeTel);
		// The reply goes to identityRequest, whose callback is BindCardSubmitCallback.
		new PatientInfoUpdateRequest(activity.identityRequest, param, activity);
	}

	/**
	 * 校验输入，phoneOptional 为 true 时不要求手机号
	 */
	static boolean validateInput(BindFamilyCardNewActivity activity,
			boolean phoneOptional) {
		// Checks run in a fixed order and stop at the first failure, so only one toast is shown
		// and false is returned. For example, an empty name with a valid ID reports only the name.
		if (TextUtils.isEmpty(activity.cardTypeText.getText())) {
			activity.showToast("开卡类型不能为空");
			return false;
		}
		if (TextUtils.isEmpty(activity.nameInput.getText())) {
			activity.showToast("就诊人姓名不能为空");
			return false;
		}
		if (TextUtils.isEmpty(activity.idCardInput.getText())) {
			activity.showToast("就诊人身份证不能为空");
			return false;
		}
		if (!IdCardUtil.isValidIdCard(activity.idCardInput.getText().toString())) {
			activity.showToast("就诊人身份证不符合规范");
			return false;
		}
		// When phoneOptional is true, only the phone check is skipped; every other rule still
		// applies.
		if (!phoneOptional && TextUtils.isEmpty(activity.phoneInput.getText())) {
			activity.showToast("就诊人手机号不能为空");
			return false;
		}
		// The child rules are chosen by the text shown in cardTypeText, not by cardTypeValue.
		if (activity.childCardType.equals(activity.cardTypeText.getText()
				.toString())) {
			if (TextUtils.isEmpty(activity.parentNameInput.getText())) {
				activity.showToast("就诊人父母姓名不能为空");
				return false;
			}
			if (TextUtils.isEmpty(activity.parentIdCardInput.getText())) {
				activity.showToast("就诊人父母身份证号不能为空");
				return false;
			}
			if (!IdCardUtil.isValidIdCard(activity.parentIdCardInput.getText()
					.toString())) {
				activity.showToast("就诊人父母身份证不符合规范");
				return false;
			}
			// This check is made on the patient's own ID: a child card is refused when
			// DateUtils.isAdult accepts that number.
			if (DateUtils.isAdult(activity.idCardInput.getText().toString())) {
				activity.showToast("就诊人已满18岁！请选择成人开卡！");
				return false;
			}
		}
		return true;
	}

	// layout
	private Button backButton;
	TextView cardTypeText;
	EditText nameInput;
	EditText idCardInput;
	EditText parentNameInput;
	EditText parentIdCardInput;
	EditText healthCardInput;
	private Button addButton;
	BottomDialog alertDialog;
	/**
	 * In submitNewCard this supplies a fallback address and phone; while it is null, the typed
	 * values are sent as they are.
	 */
	CardInfo userInfo;

	private ProgressDialog progressDialog;

	/**
	 * Starts null, so childCardType.equals(cardTypeValue) is false until this field holds the
	 * child type text.
	 */
	String cardTypeValue = null;

	// 儿童开卡类型
	private final String childCardType = "儿童开卡";

	private final String adultCardType = "成人开卡";

	/**
	 * 拼接儿童开卡使用的证件信息（含家长身份证号）
	 */
	final String buildIdentityNumber() {
		// 家长身份证
		String parentCard = parentIdCardInput.getText().toString().trim()
				.toUpperCase();
		// Sex and birthday here come from the parent's number, not the child's. Sex is the parity
		// of index 14 for 15 digits and of index 16 otherwise, with odd giving M. The birthday
		// takes the form yyyy-MM-dd 00:00:00, with 19 prefixed for 15 digits, so birth digits
		// 800215 become 1980-02-15 00:00:00.
		String extIdentityCard;
		String extBirthday;
		if (parentCard.length() == 15) {
			extIdentityCard = Integer.parseInt(parentCard.substring(14, 15)) % 2 != 0 ? "M"
					: "F";
			extBirthday = "19" + parentCard.substring(6, 8) + "-"
					+ parentCard.substring(8, 10) + "-"
					+ parentCard.substring(10, 12) + " 00:00:00";
		} else {
			extIdentityCard = Integer.parseInt(parentCard.substring(16, 17)) % 2 != 0 ? "M"
					: "F";
			extBirthday = parentCard.substring(6, 10) + "-"
					+ parentCard.substring(10, 12) + "-"
					+ parentCard.substring(12, 14) + " 00:00:00";
		}
		// The result joins five fields with a bar: E plus the parent ID, the child ID, the parent
		// name, the sex letter and the birthday. An example is E<parent id>|<child
		// id>|<name>|F|1980-02-15 00:00:00, with both IDs trimmed and upper-cased.
		String identityno = "E" + parentCard + "|";
		String idencard = idCardInput.getText().toString().trim().toUpperCase();
		identityno += idencard + "|";

		String parentName = parentNameInput.getText().toString().trim();
		identityno += parentName + "|";
		identityno += extIdentityCard + "|" + extBirthday;
		return identityno;
	}

	/**
	 * 提交就诊人身份证号和姓名
	 */
	final void submitAdultCard() {
		// Sends only the stored credentials plus the patient's upper-cased ID and name; the reply
		// goes to queryRequest, whose callback is BindCardResultCallback.
		showProgress();
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("UserName", UserSession.loadUserInfo(this).userName);
		param.put("SessionID", UserSession.loadUserInfo(this).sessionId);
		param.put("PatientIDCard", idCardInput.getText().toString().trim()
				.toUpperCase());
		param.put("PatientName", nameInput.getText().toString().trim());

		new BindFamilyCardLoader(queryRequest, param, this);
	}

	/**
	 * 开卡提交
	 */
	final void submitNewCard() {
		// The first local holds the name field's text and is sent as NAME; the ID is upper-cased,
		// so a trailing lowercase x is sent as X.
		String idencard = nameInput.getText().toString();
		String cardno = idCardInput.getText().toString().toUpperCase();
		String address = homeInput.getText().toString();
		// The saved address and phone are used only when the field is empty, userInfo is set, and
		// the saved value is non-empty.
		if (TextUtils.isEmpty(address)) {
			if (userInfo != null && !userInfo.getHome().isEmpty()) {
				address = userInfo.getHome();
			}
		}
		String tel = phoneInput.getText().toString();
		if (TextUtils.isEmpty(tel)) {
			if (userInfo != null && !userInfo.getHomeTel().isEmpty()) {
				tel = userInfo.getHomeTel();
			}
		}

		HashMap<String, String> param = new HashMap<String, String>();
		param.put("NAME", idencard);
		String extBirthday;
		String sex_code, sex_name;
		// Uses the same parity rule as buildIdentityNumber, applied to the patient's own number,
		// and treats any length other than 15 as 18 digits. The birthday gets dashes and a zero
		// time, unlike the yyyyMMdd form in convertTempCard.
		if (cardno.length() == 15) {
			sex_code = Integer.parseInt(cardno.substring(14, 15)) % 2 != 0 ? "M"
					: "F";
			sex_name = Integer.parseInt(cardno.substring(14, 15)) % 2 != 0 ? "男"
					: "女";
			extBirthday = "19" + cardno.substring(6, 8) + "-"
					+ cardno.substring(8, 10) + "-" + cardno.substring(10, 12)
					+ " 00:00:00";
			param.put("SEX_CODE", sex_code);
			param.put("SEX_NAME", sex_name);
			param.put("BIRTHDAY", extBirthday);
		} else {
			sex_code = Integer.parseInt(cardno.substring(16, 17)) % 2 != 0 ? "M"
					: "F";
			sex_name = Integer.parseInt(cardno.substring(16, 17)) % 2 != 0 ? "男"
					: "女";
			extBirthday = cardno.substring(6, 10) + "-"
					+ cardno.substring(10, 12) + "-" + cardno.substring(12, 14)
					+ " 00:00:00";
			param.put("SEX_CODE", sex_code);
			param.put("SEX_NAME", sex_name);
			param.put("BIRTHDAY", extBirthday);
		}

		// The composite child identity is sent only when opening a new card (haveCard false) with
		// cardTypeValue equal to the child type; otherwise the plain upper-cased number is sent.
		if (!(haveCard) && (childCardType.equals(cardTypeValue))) {
			param.put("IDENNO", buildIdentityNumber());
		} else {
			param.put("IDENNO", cardno);
		}
		// HEALTH_NO is sent empty here. The fixed values below go out unchanged on every request,
		// and StoragePaths.configKeyTertiary fills both the operator code and the operator name.
		String healthNumber = "";

		param.put("HEALTH_NO", healthNumber);
		param.put("COUNTRY_CODE", "1");
		param.put("COUNTRY_NAME", "中国");
		param.put("HOME", address);
		param.put("HOME_TEL", tel);
		param.put("NATION_CODE", "");
		param.put("NATION_NAME", "");
		param.put("HOS_CODE", "");
		param.put("HOS_NAME", "");
		param.put("OPER_CODE", StoragePaths.configKeyTertiary);
		param.put("OPER_NAME", StoragePaths.configKeyTertiary);
		param.put("OPER_DATE", DateUtils.getCurrentDateTime());
		param.put("PERSONNELTYPE", "0");
		param.put("PERSONNELTYPENAME", "0");
		param.put("SICARD_NO", "0");
		param.put("PIINSID", "");
		param.put("PSKIND", "");
		param.put("SPECIALKINDDESC", "01");
		param.put("CARDNOTYPE", "C0514A");
		if (isFamily) {
			param.put("TYPE", "3");
		} else {
			param.put("TYPE", "2");
		}
		showProgress();
		// The reply goes to submitRequest, whose callback is BindCardQueryCallback; SearchLoader
		// takes the activity as its first argument, while BindFamilyCardLoader takes it last.
		new SearchLoader(this, param, submitRequest);
	}

	final void showProgress() {
		getResources().getString(R.string.loading_text);
		// The dialog is created once and reused, so calling this twice in a row, as submitCard and
		// then submitNewCard do, reshows the same dialog rather than stacking a second one.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(
				R.string.loading_text));
		progressDialog.show();
	}

	/**
	 * 弹出开卡类型选择框
	 */
	static void showCardTypeDialog(BindFamilyCardNewActivity activity) {
		// The BottomDialog is created once, but a new view is inflated on every call, so the
		// labels and listeners are set on new buttons each time. All three buttons feed the shared
		// clickListener.
		if (activity.alertDialog == null) {
			activity.alertDialog = new BottomDialog(activity);
		}
		View view = LayoutInflater.from(activity).inflate(
				R.layout.alert_dialog, null);
		activity.alertDialog.setDialogContent(view);
		activity.alertDialog.fitToScreenWidth();
		Button adultButton = (Button) view.findViewById(R.id.btn_first);
		Button childButton = (Button) view.findViewById(R.id.btn_second);
		Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
		adultButton.setText(activity.adultCardType);
		childButton.setText(activity.childCardType);
		adultButton.setOnClickListener(activity.clickListener);
		childButton.setOnClickListener(activity.clickListener);
		cancelButton.setOnClickListener(activity.clickListener);
		activity.alertDialog.show();
	}

	/**
	 * 填写了健康卡号时先校验该卡，否则直接绑卡或开卡
	 */
	static void submitCard(BindFamilyCardNewActivity activity) {
		// Progress is shown before branching, so on every path the spinner stays up until
		// dismissProgress is called. A typed health card number takes priority over isFamily, and
		// its check replies to healthCardRequest.
		activity.showProgress();
		if (!TextUtils.isEmpty(activity.healthCardInput.getText())) {
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("INCARDNO", activity.healthCardInput.getText()
					.toString().toUpperCase());
			param.put("CARDNOTYPE", "C0514A");
			new HealthCardLoader(activity, param,
					activity.healthCardRequest);
		} else if (activity.isFamily) {
			activity.submitAdultCard();
		} else {
			activity.submitNewCard();
		}
	}

	static void dismissCardTypeDialog(BindFamilyCardNewActivity activity) {
		// Does nothing when the dialog was never created or is no longer showing.
		if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
			activity.alertDialog.dismiss();
		}
	}

	/**
	 * 用保存的账号重新登录
	 */
	static void refreshLogin(BindFamilyCardNewActivity activity) {
		// Logs in again with the stored user name and the stored password passed through
		// Md5Util.md5Upper; the reply goes to userInfoRequest, whose callback is
		// BindCardBindCallback.
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("UserName", UserSession.loadUserInfo(activity).userName);
		param.put("Password", Md5Util.md5Upper(UserSession
				.loadUserInfo(activity).password));
		new LoginTask(activity.userInfoRequest, param, activity);
	}

	public final void dismissProgress() {
		// Like dismissCardTypeDialog, this does nothing if the dialog was never created or is
		// already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * These field initializers run during construction, in textual order and before onCreate, so
	 * each callback receives this activity before any view field is set.
	 */
	HttpResultListener healthCardRequest = new HttpResultListener(
			new BindCardCheckCallback(this));

	HttpResultListener identityRequest = new HttpResultListener(
			new BindCardSubmitCallback(this));

	private HttpResultListener queryRequest = new HttpResultListener(
			new BindCardResultCallback(this));

	final void showToastById(int id) {
		showToast(getString(id));
	}

	/**
	 * One listener serves the back button, the card type field, the add button and the three
	 * buttons of the card type dialog.
	 */
	View.OnClickListener clickListener = new BindCardNewClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK closes this screen; any other result is ignored and
		// the form stays open.
		if (1 == requestCode && RESULT_OK == resultCode)
			finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_newcard);

		// Both extras default to false, so a launch without them shows the open-card title and
		// makes submitNewCard send TYPE 2.
		haveCard = getIntent().getBooleanExtra("haveCard", false);
		isFamily = getIntent().getBooleanExtra("isFamily", false);
		titleText = (TextView) findViewById(R.id.title);
		if (haveCard) {
			titleText.setText("在线绑卡");
		} else {
			titleText.setText("在线开卡");
		}
		backButton = ((Button) findViewById(R.id.back));
		backButton.setOnClickListener(clickListener);
		findViewById(R.id.settinglayout).setVisibility(View.INVISIBLE);

		cardTypeText = (TextView) findViewById(R.id.et_newcard_cardtype);
		nameInput = (EditText) findViewById(R.id.et_newcard_name);
		idCardInput = (EditText) findViewById(R.id.et_newcard_idcard);
		parentNameInput = (EditText) findViewById(R.id.et_newcard_parent_name);
		parentIdCardInput = (EditText) findViewById(R.id.et_newcard_parent_idcard);
		healthCardInput = (EditText) findViewById(R.id.et_newcard_healthcard);

		homeInput = (EditText) findViewById(R.id.et_newcard_home);
		phoneInput = (EditText) findViewById(R.id.et_newcard_phone);

		// The parent rows start hidden in every mode. Below, the health card row is hidden in both
		// branches, while the home and phone rows show only when haveCard is false.
		findViewById(R.id.layout_newcard_parent_name).setVisibility(View.GONE);
		findViewById(R.id.layout_newcard_parent_idcard).setVisibility(
				View.GONE);
		if (!haveCard) {
			findViewById(R.id.layout_newcard_home).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_newcard_phone).setVisibility(View.VISIBLE);
			findViewById(R.id.layout_newcard_healthcard).setVisibility(
					View.GONE);

		} else {
			findViewById(R.id.layout_newcard_home).setVisibility(View.GONE);
			findViewById(R.id.layout_newcard_phone).setVisibility(View.GONE);
			findViewById(R.id.layout_newcard_healthcard).setVisibility(
					View.GONE);

		}

		addButton = (Button) findViewById(R.id.btn_newcard_add);
		addButton.setOnClickListener(clickListener);

		cardTypeText.setOnClickListener(clickListener);
	}

	private EditText homeInput;
	EditText phoneInput;

	HttpResultListener userInfoRequest = new HttpResultListener(
			new BindCardBindCallback(this));

	private HttpResultListener submitRequest = new HttpResultListener(
			new BindCardQueryCallback(this));

}
