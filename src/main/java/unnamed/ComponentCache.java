/*
 * Holds a ComponentGetter together with a map that starts empty. Nothing here adds entries, so
 * callers fill the map.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class ComponentCache {
    public final HashMap cache = new HashMap<>();
    public final ComponentGetter componentGetter;

    public ComponentCache(Context context, ComponentGetter componentGetter) {
        this.componentGetter = componentGetter;
    }
}
