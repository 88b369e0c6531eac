/* Part of the hospital server stand-in: look-ups in its data shared by the areas (accounts, sessions, patients and their cards). */
package hospitalserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class Store {
	private Store() {
	}

	public static JSONArray accounts(JSONObject data) {
		return data.getJSONArray("accounts");
	}

	/** The account with this user name (or phone number), or null. */
	public static JSONObject account(JSONObject data, String userName) {
		for (int i = 0; i < accounts(data).size(); i++) {
			JSONObject a = accounts(data).getJSONObject(i);
			if (a.getString("userName").equals(userName) || a.getString("phone").equals(userName)) {
				return a;
			}
		}
		return null;
	}

	/**
	 * The account that this session belongs to, given its user name, or null. A login opens a session beside the
	 * earlier ones; a logout (sessionId "") ends them all.
	 */
	public static JSONObject session(JSONObject data, String userName, String sessionId) {
		JSONObject a = account(data, userName);
		if (a == null || sessionId == null || sessionId.isEmpty() || a.getString("sessionId").isEmpty()) {
			return null;
		}
		JSONArray open = a.getJSONArray("sessions");
		return sessionId.equals(a.getString("sessionId")) || (open != null && open.contains(sessionId)) ? a : null;
	}

	/** Opens a new session for the account and returns its id. */
	public static String openSession(JSONObject account) {
		String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		if (account.getString("sessionId").isEmpty() || account.getJSONArray("sessions") == null) {
			account.put("sessions", new JSONArray());
		}
		account.getJSONArray("sessions").add(id);
		account.put("sessionId", id);
		return id;
	}

	public static JSONArray patients(JSONObject data) {
		return data.getJSONArray("patients");
	}

	/** The patient with this visit card number, health card number, patient id or id-card number, or null. */
	public static JSONObject patient(JSONObject data, String key) {
		if (key == null || key.isEmpty()) {
			return null;
		}
		for (int i = 0; i < patients(data).size(); i++) {
			JSONObject p = patients(data).getJSONObject(i);
			if (key.equals(p.getString("cardNo")) || key.equals(p.getString("healthCardId"))
					|| key.equals(p.getString("patientId")) || key.equals(p.getString("idNumber"))) {
				return p;
			}
		}
		return null;
	}

	/** The patients whose cards are bound to the account, its own first. */
	public static List<JSONObject> cardsOf(JSONObject data, JSONObject account) {
		List<JSONObject> cards = new ArrayList<>();
		JSONArray ids = account.getJSONArray("cards");
		for (int i = 0; ids != null && i < ids.size(); i++) {
			JSONObject p = patient(data, ids.getString(i));
			if (p != null) {
				cards.add(p);
			}
		}
		return cards;
	}

	/** Adds a sum (negative to pay) to a patient's card balance, kept with two decimals; false when it would go below 0. */
	public static boolean charge(JSONObject patient, double amount) {
		double balance = patient.getDoubleValue("balance") + amount;
		if (balance < -0.0001) {
			return false;
		}
		patient.put("balance", String.format("%.2f", balance));
		return true;
	}

	/** The MD5 the app sends for the account's password: the seed holds it plain, a password set since as the MD5. */
	public static String passwordMd5(JSONObject account) {
		return account.containsKey("passwordMd5") ? account.getString("passwordMd5") : md5Upper(account.getString("password"));
	}

	/** The password hash the app sends: MD5 in upper-case hex. */
	public static String md5Upper(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02X", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
