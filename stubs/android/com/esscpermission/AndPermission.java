// Stand-in for the AndPermission library repackaged in the ESSC library (com.esscpermission): a
// permission stand-in, see runtime.PermissionRequest.
package com.esscpermission;

import android.app.Activity;

import com.esscpermission.runtime.Runtime;

public class AndPermission {

	private final Activity activity;

	private AndPermission(Activity activity) {
		this.activity = activity;
	}

	public static AndPermission with(Activity activity) {
		return new AndPermission(activity);
	}

	public Runtime runtime() {
		return new Runtime(activity);
	}
}
