/*
 * Holds the device's Android SDK level, read once when the class initializes.
 */
package unnamed;

import android.os.Build;

public abstract class BuildInfo {

    public static final int sdkVersion = Build.VERSION.SDK_INT;
}
