/*
 * Access-ordered map of at most 32 entries: when a put makes 33 entries, the least recently
 * accessed entry is dropped.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RecentCache extends LinkedHashMap {
    public RecentCache() {
        super(64, 0.75f, true);
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        return size() > 32;
    }
}
