/*
 * A map that keeps up to capacity entries in a key-sorted list searched by binary search, and puts
 * further keys in a TreeMap overflow. Every overflow key sorts after every list key. putEntry
 * moves the list's largest entry into overflow when the list is full, and removeAt refills the
 * list from overflow's smallest entry. Setting immutable makes each mutating method fail through
 * checkMutable. The shared empty constants are replaced with real collections on the first write.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SortedArrayMap extends AbstractMap {
    public static final int ZERO_INDEX = 0;
    public final byte capacity;
    public boolean immutable;
    public List entries;
    public Map overflow;
    public volatile EntrySet entrySetView;

    public SortedArrayMap(int maximumSize) {
        capacity = (byte) maximumSize;
        entries = Collections.EMPTY_LIST;
        overflow = Collections.EMPTY_MAP;
    }

    public final int binarySearch(Comparable key) {
        int size = entries.size();
        int start = 0;
        int end = size - 1;

        // Checking the last entry first makes ascending inserts cost one comparison; a key above
        // it returns -(size + 1), an insert at the end.
        if (end >= 0) {
            int comparison = key.compareTo(((SortedArrayEntry) entries.get(end)).key);
            if (comparison > 0) {
                return -size - 1;
            } else if (comparison == 0) {
                return end;
            }
        }

        while (start <= end) {
            int idx = (start + end) / 2;
            int comparison = key.compareTo(((SortedArrayEntry) entries.get(idx)).key);
            if (comparison < 0) {
                end = idx - 1;
            } else if (comparison > 0) {
                start = idx + 1;
            } else {
                return idx;
            }
        }

        // A miss returns -(insertion point + 1): for keys [10, 20, 30], searching 15 ends with
        // start 1 and returns -2.
        return -(start + 1);
    }

    public final void checkMutable() {
        if (immutable) {
            ThrowHelper.throwUnsupported();
        }
    }

    public final Iterable getOverflowEntries() {
        if (overflow.isEmpty()) {
            return EmptyIterableHolder.EMPTY;
        } else {
            return overflow.entrySet();
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        if (!entries.isEmpty()) {
            entries.clear();
        }
        if (!overflow.isEmpty()) {
            overflow.clear();
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        // The list is searched first, then overflow; a key that isn't Comparable fails at the
        // cast.
        return binarySearch((Comparable) key) >= 0 || overflow.containsKey(key);
    }

    public final SortedMap getOverflowMap() {
        checkMutable();
        // A TreeMap replaces the shared empty map on first use, so overflow iterates in key order.
        if (overflow.isEmpty() && !(overflow instanceof TreeMap)) {
            overflow = new TreeMap();
        }
        return (SortedMap) overflow;
    }

    public final Object putEntry(Comparable key, Object value) {
        checkMutable();
        int index = binarySearch(key);
        if (index >= 0) {
            return ((SortedArrayEntry) entries.get(index)).setValue(value);
        }
        // Decodes the insertion point, e.g. -2 becomes 1.
        int targetIdx = -(index + 1);
        checkMutable();
        // The list is allocated with room for capacity entries only on the first insert.
        if (entries.isEmpty() && !(entries instanceof ArrayList)) {
            entries = new ArrayList(capacity);
        }

        // A key whose slot lies past the list's last allowed position goes straight to overflow.
        if (targetIdx >= capacity) {
            return getOverflowMap().put(key, value);
        }

        // A full list moves its largest entry to overflow before the insert, so the list never
        // exceeds capacity.
        if (entries.size() == capacity) {
            SortedArrayEntry last = (SortedArrayEntry) entries.remove(capacity - 1);
            getOverflowMap().put(last.key, last.value);
        }
        entries.add(targetIdx, new SortedArrayEntry(this, key, value));
        return null;
    }

    @Override
    public final Set entrySet() {
        if (entrySetView == null) {
            // The entry-set view is created on first request and then reused.
            entrySetView = new EntrySet(this, (byte) 2);
        }
        return entrySetView;
    }

    public final Object removeAt(int index) {
        checkMutable();
        SortedArrayEntry removed = (SortedArrayEntry) entries.remove(index);
        if (!overflow.isEmpty()) {
            Iterator it = getOverflowMap().entrySet().iterator();
            // Overflow's smallest entry is appended to the list's end, which keeps the list sorted
            // because it exceeds every list key.
            Map.Entry next = (Map.Entry) it.next();
            entries.add(new SortedArrayEntry(this, (Comparable) next.getKey(), next.getValue()));
            it.remove();
        }
        return removed.value;
    }

    @Override
    public final Object get(Object key) {
        int index = binarySearch((Comparable) key);
        if (index >= 0) {
            return ((SortedArrayEntry) entries.get(index)).value;
        }
        return overflow.get(key);
    }

    @Override
    public final Object put(Object key, Object value) {
        // Keys are cast to SortedMapKey, so put fails for any other key type.
        return putEntry((SortedMapKey) key, value);
    }

    @Override
    public final Object remove(Object key) {
        checkMutable();
        int index = binarySearch((Comparable) key);
        if (index >= 0) {
            return removeAt(index);
        }
        if (overflow.isEmpty()) {
            return null;
        }
        return overflow.remove(key);
    }

    @Override
    public final int size() {
        return entries.size() + overflow.size();
    }
}
