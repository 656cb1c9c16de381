/*
 * Records directed edges as a map from each key to the set of its dependencies; both the map and
 * the sets keep insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public final class DependencyGraph {
    public final LinkedHashMap edges;

    public DependencyGraph() {
        edges = new LinkedHashMap();
    }

    public final void addEdge(TypeMetadata key, TypeMetadata value) {
        Set dependencies = (Set) edges.get(key);
        if (dependencies == null) {
            dependencies = new LinkedHashSet();
            edges.put(key, dependencies);
        }
        // Adding the same edge twice leaves the set unchanged.
        dependencies.add(value);
    }
}
