/*
 * Static helpers for window insets. One dispatches to a listener stored in a view tag, one
 * consumes compat insets through View.computeSystemWindowInsets, and one installs a compat
 * callback as the view's platform listener. View tags act as shared state between them. One tag
 * holds the fallback platform listener read by both dispatch and reset. Another keeps the adapter
 * on API levels below 30. A third, when set, stops installation.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static void dispatchApplyWindowInsets(WindowInsets windowInsets, View v) {
        // With no listener stored under this tag, the insets are not dispatched at all.
        View.OnApplyWindowInsetsListener listener = (View.OnApplyWindowInsetsListener)v.getTag(2131298025);
        if(listener != null) {
            listener.onApplyWindowInsets(v, windowInsets);
        }
    }

    public static WindowInsets2 consumeWindowInsets(View view, WindowInsets2 orig, Rect outLocalInsets) {
        WindowInsets windowInsets = orig.toPlatformInsets();
        // When the compat insets have no platform form, nothing is consumed: the local rect is
        // emptied and orig comes back unchanged.
        if(windowInsets == null) {
            outLocalInsets.setEmpty();
            return orig;
        }

        // computeSystemWindowInsets fills outLocalInsets with the part this view keeps and returns
        // the remainder, which is converted back to compat for the view.
        return WindowInsets2.toCompat(view.computeSystemWindowInsets(windowInsets, outLocalInsets), view);
    }

    public static void setWindowInsetsListener(View view, InsetsCallback listener) {
        InsetsListenerAdapter adapter = listener == null ? null : new InsetsListenerAdapter(view, listener);
        // Below API 30 the adapter, or null, is also kept in a view tag.
        if(Build.VERSION.SDK_INT < 30) {
            view.setTag(2131298016, adapter);
        }

        // While this tag is set, the view's platform listener is left as it is, although the tag
        // storage above has already happened.
        if(view.getTag(2131298015) != null) {
            return;
        }

        if(adapter != null) {
            view.setOnApplyWindowInsetsListener(adapter);
            return;
        }

        // A null callback restores the listener from the same tag that dispatchApplyWindowInsets
        // reads. That tag may be null, which clears the listener.
        view.setOnApplyWindowInsetsListener(((View.OnApplyWindowInsetsListener)view.getTag(2131298025)));
    }
}
