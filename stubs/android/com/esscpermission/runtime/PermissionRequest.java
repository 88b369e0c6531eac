// Stand-in for the AndPermission library repackaged in the ESSC library (com.esscpermission): a
// permission stand-in. start() checks the permissions with the context; if all are granted it
// calls onGranted with them, otherwise onDenied with the missing ones (no system dialog is shown,
// as if the user refused).
package com.esscpermission.runtime;

import android.content.Context;
import android.content.pm.PackageManager;

import com.esscpermission.Action;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequest {

	private final Context context;
	private final List<String> permissions = new ArrayList<String>();
	private Action<List<String>> granted;
	private Action<List<String>> denied;

	public PermissionRequest(Context context) {
		this.context = context;
	}

	public PermissionRequest permission(String[]... groups) {
		for (String[] group : groups) {
			for (String p : group) {
				permissions.add(p);
			}
		}
		return this;
	}

	public PermissionRequest onGranted(Action<List<String>> granted) {
		this.granted = granted;
		return this;
	}

	public PermissionRequest onDenied(Action<List<String>> denied) {
		this.denied = denied;
		return this;
	}

	public void start() {
		List<String> missing = new ArrayList<String>();
		for (String p : permissions) {
			if (context.checkCallingOrSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
				missing.add(p);
			}
		}
		if (missing.isEmpty()) {
			if (granted != null) {
				granted.onAction(new ArrayList<String>(permissions));
			}
		} else if (denied != null) {
			denied.onAction(missing);
		}
	}
}
