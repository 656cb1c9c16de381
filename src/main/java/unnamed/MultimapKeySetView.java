/*
 * Presents the keys of a multimap's backing map as a set. Reads go straight to the map's key set.
 * Removals also clear the removed key's value collection and subtract its size from the owner's
 * totalSize, keeping that count in step.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class MultimapKeySetView<K, V> extends BulkRemovalSet<K> {
    public final Map<K, Collection<V>> map;
    public final BaseMultimap<K, V> owner;

    public MultimapKeySetView(BaseMultimap<K, V> multimap, Map<K, Collection<V>> map) {
        this.owner = multimap;
        // A null map throws NullPointerException here.
        map.getClass();
        this.map = map;
    }

    @Override
    public final void clear() {
        // Keys are dropped one at a time through the iterator's remove instead of by clearing the
        // map directly.
        Iterator<K> iter = iterator();

        while (iter.hasNext()) {
            iter.next();
            iter.remove();
        }
    }

    @Override
    public final boolean contains(Object key) {
        return this.map.containsKey(key);
    }

    @Override
    public final boolean containsAll(Collection<?> collection) {
        return this.map.keySet().containsAll(collection);
    }

    @Override
    public final boolean equals(Object object) {
        return (object == this) || this.map.keySet().equals(object);
    }

    @Override
    public final int hashCode() {
        return this.map.keySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator<K> iterator() {
        return new EntryIterator2<>(this, this.map.entrySet().iterator());
    }

    @Override
    public final boolean remove(Object key) {
        int nRemoved = 0;
        // For example, a key with 3 values has its collection emptied, totalSize drops by 3, and
        // the result is true. An absent key or an empty collection gives false.
        Collection<V> owned = (Collection<V>) this.map.remove(key);
        if (owned != null) {
            nRemoved = owned.size();
            owned.clear();
            this.owner.totalSize -= nRemoved;
        }
        return nRemoved > 0;
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
