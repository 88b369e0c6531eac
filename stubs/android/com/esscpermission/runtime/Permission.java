// Stand-in for the AndPermission library repackaged in the ESSC library (com.esscpermission): the
// permission groups the app asks for.
package com.esscpermission.runtime;

public final class Permission {

	public static final String CAMERA = "android.permission.CAMERA";
	public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
	public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

	public static final class Group {
		public static final String[] CAMERA = new String[] {Permission.CAMERA};
		public static final String[] STORAGE = new String[] {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
	}
}
