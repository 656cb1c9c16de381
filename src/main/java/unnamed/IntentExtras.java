/*
 * Static helpers for package queries and for reading the badge-mode extra from an intent.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.Serializable;

public abstract class IntentExtras {
    public static PackageManager.PackageInfoFlags allPackageFlags() {
        // Zero sets no flag bits.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static Serializable getBadgeMode(final Intent intent) {
        // The typed overload, which needs API 33, returns null unless the extra is a MessageType.
        return intent.getSerializableExtra("EXTRA_BADGE_MODE", MessageType.class);
    }
}
