/*
 * Supplies the PackageInfoFlags wrapper that SignatureVerifier passes to PackageManager on API 33
 * and later.
 */
package jp.co.weltalin.android.customlog.signature;

import android.content.pm.PackageManager;

public abstract class SigningFlags {
    /**
     * 1 << 27 is computed as an int, 134217728, then widened to long.
     */
    private static final long ENABLE_SIGNING_INFO = 1 << 27;

    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(ENABLE_SIGNING_INFO);
    }
}
