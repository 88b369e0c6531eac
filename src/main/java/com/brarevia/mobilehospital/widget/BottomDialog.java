package com.brarevia.mobilehospital.widget;

public class BottomDialog extends android.app.Dialog {
	public BottomDialog(android.content.Context c) { super(c); }
}
