// Stand-in for the AndPermission library repackaged in the ESSC library (com.esscpermission): the
// runtime-permission entry.
package com.esscpermission.runtime;

import android.content.Context;

public class Runtime {

	private final Context context;

	public Runtime(Context context) {
		this.context = context;
	}

	public PermissionRequest permission(String[]... groups) {
		return new PermissionRequest(context).permission(groups);
	}
}
