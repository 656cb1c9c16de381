/*
 * Static wrappers around Android platform calls. They read a context's attribution tag, query an
 * SDK extension version, and set whether a window's decor fits system windows.
 */
package unnamed;

import android.content.Context;
import android.os.ext.SdkExtensions;
import android.view.Window;

public abstract class PlatformCompat {

    public static String getAttributionTag(final Context context) {
        return context.getAttributionTag();
    }

    public static void loadExtensionVersion(final int n) {
        SdkExtensions.getExtensionVersion(n);
    }

    public static void setDecorFitsSystemWindows(final Window window, final boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
