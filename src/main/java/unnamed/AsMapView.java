/*
 * Map view over a multimap's key-to-collection map. Each value is exposed as a wrapped collection
 * tied to the owner multimap and its key. Removals through the view subtract the removed
 * collection's size from the owner's totalSize, which keeps the running count in step. The entry
 * set and values views are created lazily and cached. The key set is cached on the owner and is a
 * navigable, sorted or plain variant, chosen to match the backing map's type.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.RandomAccess;
import java.util.Set;
import java.util.SortedMap;

public class AsMapView extends AbstractMap {
    public final Multimap owner;
    public final transient Map map;
    public transient EntrySetView entrySetView;
    public transient ValuesCollection valuesView;

    public AsMapView(Multimap multimap, Map map) {
        this.owner = multimap;
        this.map = map;
    }

    /**
     * Wraps the value list together with owner and key; RandomAccess lists get the
     * RandomAccessList wrapper so that indexed access is kept.
     */
    public final AbstractMap.SimpleImmutableEntry wrapEntry(Map.Entry entry) {
        Object key = entry.getKey();
        List list = (List) ((Collection) entry.getValue());
        WrappedCollection wrapped;
        if (list instanceof RandomAccess) {
            wrapped = new RandomAccessList(this.owner, key, list, null);
        } else {
            wrapped = new WrappedCollection(this.owner, key, list, null);
        }
        return new AbstractMap.SimpleImmutableEntry(key, wrapped);
    }

    @Override
    public final void clear() {
        Multimap multimap = this.owner;
        // When this view covers the owner's whole map, a single clearAll resets everything.
        if (this.map == multimap.map) {
            multimap.clearAll();
            return;
        }
        // Otherwise each entry is removed one at a time, its size is subtracted from totalSize,
        // and the collection itself is emptied.
        Iterator it = this.map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Collection collection = (Collection) entry.getValue();
            wrapEntry(entry);
            if (collection == null) {
                Errors.illegalState("no calls to next() since the last call to remove()");
            }
            it.remove();
            int size = collection.size();
            multimap.totalSize -= size;
            collection.clear();
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        Map backingMap = this.map;
        // A key of the wrong type, or a null key the backing map rejects, counts as absent instead
        // of throwing.
        try {
            return backingMap.containsKey(obj);
        } catch (ClassCastException | NullPointerException unused) {
            return false;
        }
    }

    @Override
    public final Set entrySet() {
        EntrySetView entrySetView = this.entrySetView;
        if (entrySetView == null) {
            entrySetView = new EntrySetView(this);
            this.entrySetView = entrySetView;
        }
        return entrySetView;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hashCode delegate to the backing map, so the view equals a plain map
        // holding the same key-to-collection pairs.
        return this == obj || this.map.equals(obj);
    }

    @Override
    public final Object get(Object obj) {
        Map backingMap = this.map;
        Object value = null;
        try {
            // Incompatible or null keys are swallowed here and treated as missing.
            value = backingMap.get(obj);
        } catch (ClassCastException | NullPointerException unused) {
        }
        List list = (List) ((Collection) value);
        // A key with no collection yields null, not an empty wrapper.
        if (list == null) {
            return null;
        }
        if (list instanceof RandomAccess) {
            return new RandomAccessList(this.owner, obj, list, null);
        }
        return new WrappedCollection(this.owner, obj, list, null);
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public Set keySet() {
        Multimap multimap = this.owner;
        MultimapKeySetView multimapKeySetView = multimap.keySetView;
        if (multimapKeySetView != null) {
            return multimapKeySetView;
        }
        Map map = multimap.map;
        // NavigableMap is checked first because every NavigableMap is also a SortedMap.
        MultimapKeySetView keySortedSet = map instanceof NavigableMap ? new KeyNavigableSet(multimap, (NavigableMap) map) : map instanceof SortedMap ? new KeySortedSet(multimap, (SortedMap) map) : new MultimapKeySetView(multimap, map);
        multimap.keySetView = keySortedSet;
        return keySortedSet;
    }

    @Override
    public final Object remove(Object obj) {
        Collection collection = (Collection) this.map.remove(obj);
        if (collection == null) {
            return null;
        }
        Multimap multimap = this.owner;
        // The removed values are copied into a fresh list from the owner's factory, and the
        // original collection is then emptied. For example, removing a key that holds 3 values
        // lowers totalSize by 3 and returns a new 3-element list.
        Collection collection2 = (List) multimap.factory.get();
        collection2.addAll(collection);
        int size = collection.size();
        multimap.totalSize -= size;
        collection.clear();
        return collection2;
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final String toString() {
        return this.map.toString();
    }

    @Override
    public final Collection values() {
        ValuesCollection valuesCollection = this.valuesView;
        if (valuesCollection == null) {
            valuesCollection = new ValuesCollection(this);
            this.valuesView = valuesCollection;
        }
        return valuesCollection;
    }
}
