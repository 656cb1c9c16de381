/*
 * Computes a widget's pixel size from the app widget option bundle, and maps widget provider types
 * to component names through the WIDGET_CLASSES map.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import java.util.Map;

public abstract class WidgetSizeHelper {
    public static final LazyAndroidLogger WIDGET_CLASSES = new LazyAndroidLogger(new IndexedSupplier((byte) 25));

    public static AnalyticsParam getWidgetSize(Context context, Bundle bundle) {
        Resources resources = context.getResources();
        int width;
        int height;
        // Orientation 2 is landscape, which uses the maximum width with the minimum height; other
        // orientations use the minimum width with the maximum height. A missing or non-positive
        // option falls back to a fixed default.
        if (resources.getConfiguration().orientation == 2) {
            width = bundle.getInt("appWidgetMaxWidth", 0);
            if (width <= 0) {
                width = 547;
            }
            height = bundle.getInt("appWidgetMinHeight", 0);
            if (height <= 0) {
                height = 131;
            }
        } else {
            width = bundle.getInt("appWidgetMinWidth", 0);
            if (width <= 0) {
                width = 299;
            }
            height = bundle.getInt("appWidgetMaxHeight", 0);
            if (height <= 0) {
                height = 246;
            }
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // The dp sizes are multiplied by density, truncated and capped at the screen size. For
        // example, 299 dp at density 2.75 gives 822 px, which stays 822 on a 1080-pixel-wide
        // screen.
        int widthPx = (int) (width * displayMetrics.density);
        int screenWidth = displayMetrics.widthPixels;
        Integer valueOf = Integer.valueOf(widthPx);
        if (widthPx > screenWidth) {
            valueOf = Integer.valueOf(screenWidth);
        }
        int heightPx = (int) (height * displayMetrics.density);
        int screenHeight = displayMetrics.heightPixels;
        Integer valueOf2 = Integer.valueOf(heightPx);
        if (heightPx > screenHeight) {
            valueOf2 = Integer.valueOf(screenHeight);
        }
        return new AnalyticsParam(valueOf, valueOf2);
    }

    public static ComponentName getWidgetComponent(Context context, WidgetProviderType type) {
        // The widget class comes from the WIDGET_CLASSES map, keyed by the provider type.
        return new ComponentName(context, (Class) ((Map) WIDGET_CLASSES.getValue()).get(type));
    }
}
