/*
 * A SortedMap view over one map of a multimap. Ordering queries go to the wrapped SortedMap held
 * by the a2 base, and each range view is wrapped again with the same multimap so it keeps this
 * behaviour. The key set is built on first request and then cached.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMapWrapper extends a2 implements SortedMap {
    public SortedSet keySetCache;
    public final md7 multimap;

    public SortedMapWrapper(md7 multimap, SortedMap map) {
        super(multimap, map);
        this.multimap = multimap;
    }

    @Override
    public final Comparator comparator() {
        return getDelegate().comparator();
    }

    public SortedMap getDelegate() {
        // Reads the base class field c as a SortedMap; the cast fails if c holds anything else.
        return (SortedMap) this.c;
    }

    public SortedSet getKeySet() {
        // Created on the first call through newKeySet, which subclasses may override, and returned
        // from the cache after that.
        SortedSet sortedSet = this.keySetCache;
        if (sortedSet == null) {
            sortedSet = newKeySet();
            this.keySetCache = sortedSet;
        }
        return sortedSet;
    }

    @Override
    public final Object firstKey() {
        return getDelegate().firstKey();
    }

    @Override
    public SortedMap headMap(Object toKey) {
        // headMap, subMap and tailMap take the delegate's range view and wrap it, so edits through
        // the view reach the underlying map under the same multimap.
        SortedMap headMap = getDelegate().headMap(toKey);
        return new SortedMapWrapper(this.multimap, headMap);
    }

    @Override
    public Set keySet() {
        return getKeySet();
    }

    @Override
    public final Object lastKey() {
        return getDelegate().lastKey();
    }

    public SortedSet newKeySet() {
        // The g2 key set is bound to the multimap and this wrapper's delegate, so a sub-map
        // wrapper's key set covers only that range.
        return new g2(this.multimap, getDelegate());
    }

    @Override
    public SortedMap subMap(Object fromKey, Object toKey) {
        SortedMap subMap = getDelegate().subMap(fromKey, toKey);
        return new SortedMapWrapper(this.multimap, subMap);
    }

    @Override
    public SortedMap tailMap(Object fromKey) {
        SortedMap tailMap = getDelegate().tailMap(fromKey);
        return new SortedMapWrapper(this.multimap, tailMap);
    }
}
