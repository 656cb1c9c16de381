/*
 * Holds one process-wide ConcurrentHashMap in a static field and has no access methods of its own.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentRegistry {
    public static final ConcurrentRegistry INSTANCE = new ConcurrentRegistry();
    public static final ConcurrentHashMap registry = new ConcurrentHashMap<>();
}
