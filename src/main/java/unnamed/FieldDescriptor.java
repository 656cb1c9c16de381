/*
 * Immutable pair of a name and a property map, compared and hashed on both.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Uses the shared empty map, so of("a") equals new FieldDescriptor("a", m) for any empty map
     * m.
     */
    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.EMPTY_MAP);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FieldDescriptor) {
                FieldDescriptor other = (FieldDescriptor) o;
                if (name.equals(other.name) && properties.equals(other.properties)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // name must be non-null here and in equals; the hash is 31 times the name hash plus the
        // map hash.
        int i = name.hashCode() * 31;
        return properties.hashCode() + i;
    }

    @Override
    public final String toString() {
        // Prints only the map's values, not its keys.
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }
}
