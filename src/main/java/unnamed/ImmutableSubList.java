/*
 * A read-only window of length elements over another MediaSourceUtil, beginning at offset within
 * it. It returns the full list's internal array and reports its own bounds inside that array.
 * Indices are checked against length, then shifted by offset before reaching fullList.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class ImmutableSubList extends MediaSourceUtil {
    public final transient int length;
    public final MediaSourceUtil fullList;
    public final transient int offset;

    public ImmutableSubList(MediaSourceUtil list, int off, int len) {
        super();
        this.fullList = list;
        this.offset = off;
        this.length = len;
    }

    @Override
    public final Object[] internalArray() {
        return fullList.internalArray();
    }

    @Override
    public final Object get(int index) {
        // Checking against length rejects positions beyond the window even when fullList has more.
        // With offset 3 and length 2, get(1) reads fullList index 4 and get(2) fails.
        MiscHelpers.checkElementIndex(index, length);
        return fullList.get(index + offset);
    }

    @Override
    public final int internalArrayEnd() {
        // Bounds are absolute positions in the shared array: the parent's start plus offset, plus
        // length for the end.
        return fullList.internalArrayStart() + offset + length;
    }

    @Override
    public final int internalArrayStart() {
        return fullList.internalArrayStart() + offset;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final MediaSourceUtil subList(int from, int to) {
        MiscHelpers.checkRangeIndexes(from, to, length);
        // The range is checked against this view, then shifted. With offset 3, subList(1, 2) asks
        // fullList for 4 to 5.
        return fullList.subList(from + offset, to + offset);
    }
}
