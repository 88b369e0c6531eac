/*
 * Builds one-button notice dialogs with fixed messages and records each one in a static list.
 * clearAll, or init before a new dialog, dismisses every recorded dialog still showing and forgets
 * them all. The create methods don't show the dialog; callers must call show().
 */
package com.brarevia.mobilehospital.utils;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 无数据等提示对话框；创建过的对话框可由clearAll统一关闭
 */
public final class DialogUtils {

	private static DialogUtils instance;
	/**
	 * Holds each created dialog, and through it its Context, until clearAll empties the list.
	 */
	private static List<AlertDialog> dialogs = new ArrayList<AlertDialog>();

	public static DialogUtils getInstance() {
		if (instance == null) {
			instance = new DialogUtils();
		}
		return instance;
	}

	/**
	 * 创建对话框前调用，关闭之前的提示框
	 */
	public static void init() {
		clearAll();
	}

	/**
	 * 关闭所有创建过的提示框
	 */
	public static void clearAll() {
		for (AlertDialog dialog : dialogs) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
		// Cleared after the loop rather than inside it, because removing during the for-each would
		// throw ConcurrentModificationException.
		dialogs.clear();
	}

	private static AlertDialog createMessageDialog(Context context, String message) {
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle("提示")
				.setMessage(message)
				.setPositiveButton("确定", new DialogDismissListener()).create();
		dialogs.add(dialog);
		return dialog;
	}

	public static AlertDialog createNoDataDialog(Context context) {
		return createMessageDialog(context, "暂无数据");
	}

	public static AlertDialog createEmptyResultDialog(Context context) {
		return createMessageDialog(context, "暂无查询结果");
	}

	public static AlertDialog createNoRecordDialog(Context context) {
		return createMessageDialog(context, "暂无记录");
	}

	public static AlertDialog createNoScheduleDialog(Context context) {
		return createMessageDialog(context, "暂无排班信息");
	}

	public static AlertDialog showInsufficientBalance(Context context) {
		return createMessageDialog(context, "卡内余额不足，请先充值");
	}
}
