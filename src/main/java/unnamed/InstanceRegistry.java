/*
 * Adds every constructed instance to a shared static set, so each instance stays reachable for as
 * long as the set holds it.
 */
package unnamed;

import java.util.HashSet;

public final class InstanceRegistry {
    public static final HashSet instances = new HashSet();

    public InstanceRegistry() {
        instances.add(this);
    }
}
