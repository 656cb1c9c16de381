/*
 * Adds java.util.Map views and bulk key operations on top of the array-backed map in ArrayMapBase.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class ReferenceMap extends ArrayMapBase implements Map {

    public KeySet keySetView;

    public ValuesCollection valuesView;

    public EntrySet entrySetView;

    public ReferenceMap(final int initialCapacity) {
        super(initialCapacity);
    }

    public ReferenceMap(final ArrayMapBase other) {
        super(other);
    }

    @Override
    public final void putAll(final Map m) {
        // Grows once to fit every incoming entry before inserting. Keys already present are
        // overwritten, so the reserved space may exceed the final size.
        ensureCapacity(m.size() + this.count);
        for (final Map.Entry e: ((Map<?,?>)m).entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }
    
    @Override
    public final Set keySet() {
        // Each view is created on first request, and the same object is returned afterwards.
        if (keySetView == null)
            keySetView = new KeySet(this);
        return keySetView;
    }

    @Override
    public final Collection values() {
        if (valuesView == null)
            valuesView = new ValuesCollection(this);
        return valuesView;

    }

    @Override
    public final Set entrySet() {
        if (entrySetView == null)
            entrySetView = new EntrySet(this, (byte) 0);
        return entrySetView;
    }

    public final boolean containsAllKeys(Collection<?> c) {
        // An empty collection gives true.
        for (Object o: c)
            if (! super.containsKey(o))
                return false;
        return true;
    }

    public final boolean removeAllKeys(Collection<?> c) {
        boolean modified = false;
        int oldSize = this.count;
        for (Object o: c)
            super.remove(o);
        // Change is judged by comparing the count before and after, so keys that were absent do
        // not count as a modification.
        if (oldSize != this.count)
            modified = true;
        return modified;
    }

}
