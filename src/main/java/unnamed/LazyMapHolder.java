/*
 * Gives each instance its own insertion-ordered mutable map, alongside one lazily created value
 * shared by the whole class.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LazyMapHolder {
    public static final FallbackTaskDelegate EMPTY_MAP_LAZY = LazyFactory.lazy(new StoreDefaults((byte) 5));
    public final Map map;

    public LazyMapHolder() {
        LinkedHashMap map = new LinkedHashMap();
        this.map = map;
    }
}
