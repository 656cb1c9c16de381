/*
 * Produces a CachedAdapter for a type, its annotation set and a registry.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Set;

public interface JsonAdapterFactory {
    CachedAdapter create(Type type, Set annotations,
                            TypeRegistry registry);
}
