/*
 * Lazily settles one process-wide extension registry. The first caller of getGlobalInstance looks
 * up a generated registry class by reflection and falls back to an empty registry. The outcome is
 * cached in a volatile field using double-checked locking, so later calls return the cached
 * instance without locking.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ExtensionRegistryLite {
    public static volatile ExtensionRegistryLite globalInstance;
    public static final ExtensionRegistryLite EMPTY_REGISTRY;

    static {
        ExtensionRegistryLite registry = new ExtensionRegistryLite();
        Map emptyMap = Collections.EMPTY_MAP;
        EMPTY_REGISTRY = registry;
    }

    public static ExtensionRegistryLite getGlobalInstance() {
        SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
        ExtensionRegistryLite registry1 = globalInstance;

        if (registry1 != null) {
            return registry1;
        }

        // Checking again under the class lock keeps concurrent first callers from each resolving
        // the registry; the volatile write publishes the finished result to other threads.
        synchronized (ExtensionRegistryLite.class) {

            ExtensionRegistryLite result = globalInstance;
            if (result == null) {

                Class generatedExtensionRegistry = GeneratedRegistryClass.extensionClass;
                result = null;
                // Uses the full registry when it is on the class path, else the empty one
                if (generatedExtensionRegistry != null) {
                    // Any reflection failure is swallowed and leaves result null, which sends
                    // control to the empty-registry fallback.
                    try {
                        result = (ExtensionRegistryLite) generatedExtensionRegistry.getDeclaredMethod("getEmptyRegistry", null).invoke(null, null);
                    } catch (Exception e) {
                    }
                }
                if (result == null) {
                    result = EMPTY_REGISTRY;
                }
                globalInstance = result;
            }

            return result;
        }
    }
}
