/*
 * Holds one shared instance. The map created during static initialization is not stored, so the
 * instance carries no state.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class EmptyRegistry {
    public static final EmptyRegistry INSTANCE;

    static {
        EmptyRegistry emptyRegistry = new EmptyRegistry();
        new LinkedHashMap<>();
        INSTANCE = emptyRegistry;
    }
}
