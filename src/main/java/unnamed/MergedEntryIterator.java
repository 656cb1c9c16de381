/*
 * Iterates a map that keeps some entries in entryList and the rest in an overflowEntries map,
 * yielding every list entry by position before the overflow entries. The kind byte selects whether
 * the source is a SortedArrayMap (0) or an IndexedArrayMap (any other value), and both branches
 * share the same index, delegate and canRemove state. index holds the last returned list position
 * and starts at -1.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class MergedEntryIterator implements Iterator {
    public final byte kind;
    public boolean canRemove;
    public int index;
    public Iterator delegate;
    public final AbstractMap source;

    public MergedEntryIterator(AbstractMap abstractMap, byte kind) {
        this.kind = kind;
        this.source = abstractMap;
        this.index = -1;
    }

    /**
     * The overflow iterator is created on first need and cached in delegate, so its position
     * carries across calls; building a new one each time would restart the overflow entries.
     */
    public final Iterator currentIterator() {
        byte b = this.kind;
        AbstractMap abstractMap = this.source;
        switch (b) {
            case 0:
                Iterator it = this.delegate;
                if (it == null) {
                    it = ((SortedArrayMap) abstractMap).overflowEntries.entrySet().iterator();
                    this.delegate = it;
                }
                return it;
            default:
                Iterator it2 = this.delegate;
                if (it2 == null) {
                    it2 = ((IndexedArrayMap) abstractMap).overflowEntries.entrySet().iterator();
                    this.delegate = it2;
                }
                return it2;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        byte b = this.kind;
        AbstractMap abstractMap = this.source;
        switch (b) {
            case 0:
                return this.index + 1 < ((SortedArrayMap) abstractMap).entryList.size() || currentIterator().hasNext();
            default:
                int i = this.index + 1;
                IndexedArrayMap indexedMap = (IndexedArrayMap) abstractMap;
                if (i < indexedMap.entryList.size()) {
                    return true;
                }
                // Unlike the sorted branch, this one checks overflowEntries.isEmpty() first, so an
                // empty overflow map never causes an iterator to be created.
                if (indexedMap.overflowEntries.isEmpty() || !currentIterator().hasNext()) {
                    return false;
                }
                return true;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        byte b = this.kind;
        AbstractMap abstractMap = this.source;
        switch (b) {
            case 0:
                this.canRemove = true;
                // index keeps advancing past the list end, so once it reaches entryList.size()
                // every later call reads from the overflow iterator.
                int i = this.index + 1;
                this.index = i;
                SortedArrayMap sortedArrayMap = (SortedArrayMap) abstractMap;
                if (i < sortedArrayMap.entryList.size()) {
                    return (Map.Entry) sortedArrayMap.entryList.get(this.index);
                }
                return (Map.Entry) currentIterator().next();
            default:
                this.canRemove = true;
                int i2 = this.index + 1;
                this.index = i2;
                IndexedArrayMap indexedMap = (IndexedArrayMap) abstractMap;
                if (i2 < indexedMap.entryList.size()) {
                    return (Map.Entry) indexedMap.entryList.get(this.index);
                }
                return (Map.Entry) currentIterator().next();
        }
    }

    /**
     * remove is allowed once per next(): canRemove is cleared here and set again only by next(),
     * and a call without a preceding next() goes to ThrowHelper.fail.
     */
    @Override // java.util.Iterator
    public final void remove() {
        byte b = this.kind;
        AbstractMap abstractMap = this.source;
        switch (b) {
            case 0:
                SortedArrayMap sortedArrayMap = (SortedArrayMap) abstractMap;
                if (this.canRemove) {
                    this.canRemove = false;
                    int i = SortedArrayMap.ZERO_VALUE;
                    sortedArrayMap.ensureMutable();
                    // When the last returned entry came from the list, index is stepped back
                    // before the removal because later list entries shift down by one; e.g. after
                    // returning position 2, index becomes 1, so the next call returns the entry
                    // that moved into position 2.
                    if (this.index < sortedArrayMap.entryList.size()) {
                        int i2 = this.index;
                        this.index = i2 - 1;
                        sortedArrayMap.removeEntryAt(i2);
                        return;
                    }
                    currentIterator().remove();
                    return;
                }
                ThrowHelper.fail("remove() was called before next()");
                return;
            default:
                IndexedArrayMap indexedMap = (IndexedArrayMap) abstractMap;
                if (this.canRemove) {
                    this.canRemove = false;
                    int i3 = IndexedArrayMap.INIT_FLAG;
                    indexedMap.ensureMutable();
                    if (this.index < indexedMap.entryList.size()) {
                        int i4 = this.index;
                        this.index = i4 - 1;
                        indexedMap.removeEntryAt(i4);
                        return;
                    }
                    currentIterator().remove();
                    return;
                }
                ThrowHelper.fail("remove() was called before next()");
                return;
        }
    }
}
