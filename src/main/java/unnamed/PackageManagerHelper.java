/*
 * Enables or disables an app component only when the state reported by the supplied predicate
 * differs from the requested one. Any exception from the predicate or the change is caught, so a
 * failure does not reach the caller.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import java.util.HashMap;

public abstract class PackageManagerHelper {
	public static final HashMap map;

	static {
		fjd.O("PackageManagerHelper");
		map = new HashMap();
	}
	
	public static final void setComponentEnabled(PackageManager packageManager, ComponentName componentName, boolean enabled, q44 predicate) {
		try {
			if (enabled != ((Boolean) predicate.invoke(packageManager, componentName)).booleanValue()) {
				// State 1 means enabled and 2 disabled, and flag 1 is PackageManager's
				// DONT_KILL_APP, so the app keeps running.
				packageManager.setComponentEnabledSetting(componentName, enabled ? 1 : 2, 1);
				fjd.u().getClass();

				componentName.getClassName();
			}
		} catch (Exception e) {
			fjd.u().getClass();

			componentName.getClassName();
		}
	}
}
