/*
 * Navigable view over a multimap's keys, backed by the NavigableMap that the superclass holds.
 * Point lookups delegate to the map's key methods. Range and descending views wrap the matching
 * sub-map in a new d2 that shares the same multimap, so they read through to the same map.
 * pollFirst and pollLast remove by way of iterators rather than touching the map directly.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

public final class d2 extends g2 implements NavigableSet {
    public final md7 d;

    public d2(md7 multimap, NavigableMap navigableMap) {
        super(multimap, navigableMap);
        this.d = multimap;
    }

    @Override // java.util.NavigableSet
    public final Object ceiling(Object obj) {
        return a().ceilingKey(obj);
    }

    @Override // java.util.NavigableSet
    public final Iterator descendingIterator() {
        return ((b2) descendingSet()).iterator();
    }

    @Override // java.util.NavigableSet
    public final NavigableSet descendingSet() {
        // The descending map is itself a view, so the reversed set shares entries with this one
        // instead of copying them.
        return new d2(this.d, a().descendingMap());
    }

    @Override
    public final NavigableMap a() {
        // The inherited map is cast to NavigableMap on every call, so it must have been created as
        // one.
        return (NavigableMap) ((SortedMap) this.a);
    }

    @Override // java.util.NavigableSet
    public final Object floor(Object obj) {
        return a().floorKey(obj);
    }

    @Override // java.util.NavigableSet
    public final NavigableSet headSet(Object obj, boolean z) {
        return new d2(this.d, a().headMap(obj, z));
    }

    @Override // java.util.NavigableSet
    public final Object higher(Object obj) {
        return a().higherKey(obj);
    }

    @Override // java.util.NavigableSet
    public final Object lower(Object obj) {
        return a().lowerKey(obj);
    }

    @Override // java.util.NavigableSet
    public final Object pollFirst() {
        // Returns null on an empty set. Otherwise it takes the smallest key and removes it through
        // the set's own iterator.
        z1 keyIterator = (z1) iterator();
        if (!keyIterator.hasNext()) {
            return null;
        }
        Object next = keyIterator.next();
        keyIterator.remove();
        return next;
    }

    @Override // java.util.NavigableSet
    public final Object pollLast() {
        // Mirror of pollFirst: the descending iterator yields the largest key first, and that key
        // is removed through it.
        Iterator itDescendingIterator = descendingIterator();
        if (!itDescendingIterator.hasNext()) {
            return null;
        }
        Object next = itDescendingIterator.next();
        itDescendingIterator.remove();
        return next;
    }

    @Override // java.util.NavigableSet
    public final NavigableSet subSet(Object obj, boolean z, Object obj2, boolean z2) {
        return new d2(this.d, a().subMap(obj, z, obj2, z2));
    }

    @Override // java.util.NavigableSet
    public final NavigableSet tailSet(Object obj, boolean z) {
        return new d2(this.d, a().tailMap(obj, z));
    }

    @Override // java.util.NavigableSet, java.util.SortedSet
    public final SortedSet headSet(Object obj) {
        // Uses SortedSet's default bounds: headSet excludes its bound, subSet includes the low
        // bound and excludes the high one, and tailSet includes its bound. For example, subSet(2,
        // 5) over keys 1 to 6 yields 2, 3 and 4.
        return headSet(obj, false);
    }

    @Override // java.util.NavigableSet, java.util.SortedSet
    public final SortedSet subSet(Object obj, Object obj2) {
        return subSet(obj, true, obj2, false);
    }

    @Override // java.util.NavigableSet, java.util.SortedSet
    public final SortedSet tailSet(Object obj) {
        return tailSet(obj, true);
    }
}
