// Stand-in for the AndPermission library repackaged in the ESSC library (com.esscpermission): the
// callback of a permission request.
package com.esscpermission;

public interface Action<T> {

	void onAction(T data);
}
