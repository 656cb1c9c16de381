/*
 * Keeps one process-wide, thread-safe map from name to Provider2; registering a name again
 * replaces its provider, and a null name or provider throws NullPointerException.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ProviderRegistry {

    public static final ConcurrentHashMap registry = new ConcurrentHashMap();
    public static void register(String str, Provider2 provider2) {
        registry.put(str, provider2);
    }

}
