/*
 * Packs one of two deferred launch actions into a LaunchCallback, chosen by which constructor
 * built it. A browser-sync task holds an activity and a URI and opens that URI in a custom tab; a
 * zero-tap-login task holds an activity and a LoginStrategy and hands the strategy to the
 * activity. Both callbacks run the same action, so it fires whether the callback reports
 * availability or not.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;

import jp.co.weltalin.yconnect.sso.ChromeZeroTapLoginActivity;
import jp.co.weltalin.yconnect.sso.browsersync.BrowserSyncActivity;

public final class ActivityTask implements LaunchCallback {
    /**
     * 0 for the browser-sync form, 1 for the zero-tap-login form; the switches send every value
     * other than 0 to the login branch.
     */
    public final byte type;
    /**
     * Holds the Uri in the browser-sync form but the activity in the login form, so which cast
     * applies depends on type.
     */
    public final Object primary;
    public final Object secondary;

    /**
     * The URI goes in primary and the activity in secondary, the reverse of the login
     * constructor's order.
     */
    public ActivityTask(BrowserSyncActivity activity, Uri openUri) {
        this.type = 0;
        this.secondary = activity;
        this.primary = openUri;
    }

    public ActivityTask(ChromeZeroTapLoginActivity activity, LoginStrategy strategy) {
        this.type = 1;
        this.primary = activity;
        this.secondary = strategy;
    }

    @Override
    public final void onAvailable() {
        byte type = this.type;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (type) {
            case 0: {
                int staticValue = BrowserSyncActivity.Y;
                BrowserSyncActivity activity = (BrowserSyncActivity) secondary;
                // X is set on the activity before the tab opens.
                activity.X = true;
                CustomTabsHelper customTabs = CustomTabsHelper.getInstance();
                // The package is looked up from the application context on each call, not cached
                // here.
                String customTabsPackage = CustomTabsHelper.findCustomTabsPackage(activity.getApplicationContext());
                Uri uri = (Uri) primary;
                // Passes one integer flag, in a single-element list, to the custom-tab launcher.
                customTabs.launchCustomTab(activity, customTabsPackage, uri, Arrays.asList(new Integer[]{0x40000000}));
                return;
            }
            // Any type other than 0 lands here: the activity in primary is given the strategy in
            // secondary through D.
            default: {
                int requestCode = ChromeZeroTapLoginActivity.b0;
                ((ChromeZeroTapLoginActivity) primary).D((LoginStrategy) secondary);
                return;
            }
        }
    }

    /**
     * Takes exactly the same steps as onAvailable, so the outcome does not depend on which
     * callback is invoked.
     */
    @Override
    public final void onUnavailable() {
        byte type = this.type;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (type) {
            case 0: {
                int staticValue = BrowserSyncActivity.Y;
                BrowserSyncActivity activity = (BrowserSyncActivity) secondary;
                activity.X = true;
                CustomTabsHelper customTabs = CustomTabsHelper.getInstance();
                String customTabsPackage = CustomTabsHelper.findCustomTabsPackage(activity.getApplicationContext());
                Uri uri = (Uri) primary;
                customTabs.launchCustomTab(activity, customTabsPackage, uri, Arrays.asList(new Integer[]{0x40000000}));
                return;
            }
            default: {
                int requestCode = ChromeZeroTapLoginActivity.b0;
                ((ChromeZeroTapLoginActivity) primary).D((LoginStrategy) secondary);
                return;
            }
        }
    }
}
