// Stand-in for the JPush push SDK (cn.jpush.android.api): the SDK's base Activity, which only
// reports page starts to the push service; here a plain Activity.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
