/*
 * Value key for a navigation destination, holding an id, options and an argument bundle and
 * comparing them by content.
 */
package unnamed;

import android.os.Bundle;

public final class NavDestinationKey {

    public final int id;
    public Bundle args;
    public RouteScope navOptions;

    public NavDestinationKey(int i) {
        this.id = i;
        this.navOptions = null;
        this.args = null;
    }

    /**
     * Bundles count as equal when Intrinsics.areEqual matches or, if both are non-null, when
     * UiHelpers.areBundlesEqual compares their contents; a null bundle never matches a non-null
     * one.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavDestinationKey)) {
            return false;
        }
        NavDestinationKey navDestinationKey = (NavDestinationKey) obj;
        if (this.id != navDestinationKey.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.navOptions, navDestinationKey.navOptions)) {
            return false;
        }
        Bundle bundle = this.args;
        Bundle bundle2 = navDestinationKey.args;
        if (Intrinsics.areEqual(bundle, bundle2)) {
            return true;
        }
        return (bundle == null || bundle2 == null) ? false : UiHelpers.areBundlesEqual(bundle, bundle2);
    }

    public final int hashCode() {
        // args mixes in only when non-null; e.g. id 5 with no options and no args hashes to 5 * 31
        // + 0 = 155.
        int hashCode = (Integer.hashCode(this.id) * 31) + (this.navOptions != null ? this.navOptions.hashCode() : 0);
        Bundle bundle = this.args;
        return bundle != null ? (hashCode * 31) + UiHelpers.bundleHashCode(bundle) : hashCode;
    }

    /**
     * Shows the id in hex, e.g. 255 gives NavDestinationKey(0xff), then navOptions if set; args
     * are never printed.
     */
    public final String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(NavDestinationKey.class.getSimpleName());
        buffer.append("(0x");
        buffer.append(Integer.toHexString(this.id));
        buffer.append(")");
        if (this.navOptions != null) {
            buffer.append(" navOptions=");
            buffer.append(this.navOptions);
        }
        return buffer.toString();
    }
}
