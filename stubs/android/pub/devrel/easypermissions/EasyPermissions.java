// Stand-in for pub.devrel:easypermissions (the served 3.0.0 needs androidx, which this build on the
// support library 28 cannot load): a permission stand-in with the two members the app calls.
// hasPermissions checks each permission with the context; requestPermissions asks the system for
// the ones not yet granted (the rationale text is not shown).
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {

	public static boolean hasPermissions(Context context, String... perms) {
		if (Build.VERSION.SDK_INT < 23) {
			return true;
		}
		for (String perm : perms) {
			if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
		List<String> missing = new ArrayList<String>();
		for (String perm : perms) {
			if (host.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
				missing.add(perm);
			}
		}
		// Unlike the library, a fully granted set gets no granted callback.
		if (!missing.isEmpty()) {
			host.requestPermissions(missing.toArray(new String[0]), requestCode);
		}
	}
}
