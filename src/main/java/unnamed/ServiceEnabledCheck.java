/*
 * Callable reference to PackageManagerHelper.isServiceEnabled that decides whether a service
 * component is enabled. An explicit enabled setting answers at once. Only the default setting
 * consults the manifest through getServiceInfo, and that answer goes into a shared HashMap, locked
 * by synchronized blocks, so later calls skip the lookup.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;

public final class ServiceEnabledCheck extends FunctionReference implements SuspendFunction2 {
    public static final ServiceEnabledCheck INSTANCE = new ServiceEnabledCheck(2, PackageManagerHelper.class, "isServiceEnabled", "isServiceEnabled(Landroid/content/pm/PackageManager;Landroid/content/ComponentName;)Z", 1);

    public ServiceEnabledCheck(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object packageManager, Object serviceComponent) {
        PackageManager manager = (PackageManager) packageManager;
        ComponentName component = (ComponentName) serviceComponent;
        manager.getClass();
        component.getClass();
        HashMap cache = PackageManagerHelper.serviceEnabledCache;
        int enabledSetting = manager.getComponentEnabledSetting(component);
        boolean enabled = false;
        lookup: {
            // Setting 1 is COMPONENT_ENABLED_STATE_ENABLED; every other nonzero setting, such as 2
            // for disabled, yields false without touching the cache.
            if (enabledSetting != 0) {
                if (enabledSetting == 1) {
                    enabled = true;
                }
            } else {
                // default state: the manifest decides, remembered per component
                synchronized (PackageManagerHelper.serviceEnabledCache) {
                    Boolean cached = (Boolean) PackageManagerHelper.serviceEnabledCache.get(component);
                    if (cached != null) {
                        enabled = cached;
                        break lookup;
                    }
                }
                try {
                    // Flag 512 is MATCH_DISABLED_COMPONENTS, so a service that the manifest
                    // disables is still returned, and its enabled field reads false instead of
                    // causing NameNotFoundException.
                    ComponentInfo serviceInfo = manager.getServiceInfo(component, 512);
                    if (serviceInfo != null) {
                        enabled = serviceInfo.enabled;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    DebugLogger logger = DebugLogger.getInstance();
                    component.getClassName();
                    logger.getClass();
                }
                // The lock is not held during the lookup, so two threads may both query the same
                // component, and the later put wins.
                synchronized (PackageManagerHelper.serviceEnabledCache) {
                    PackageManagerHelper.serviceEnabledCache.put(component, enabled);
                }
            }
        }
        return enabled;
    }
}
