/*
 * Immutable set whose factories remove duplicates by inserting the elements into an open-addressed
 * hash table sized by chooseTableSize. copyOf returns an existing unsorted instance unchanged when
 * isPartial() is false, and otherwise copies through createFromArray. createFromArray chooses an
 * empty, single-element or array-backed set from the number of distinct elements. The list view
 * returned by asList is built once and cached in a transient field.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;

public abstract class ImmutableHashSet extends BaseImmutableCollection implements Set {
    public static final int FLAGS = 0;
    public transient MediaSourceUtil cachedList;

    /**
     * Sizes below 2 count as 2. The loop starts at the smallest power of two above max-1 and
     * doubles while 70% of it is below max. For example, 5 gives 8 because 5.6 is not below 5,
     * while 6 gives 16. From 751619276 up to just below 2^30 the cap 2^30 is returned, and larger
     * sizes go to throwCollectionTooLarge.
     */
    public static int chooseTableSize(int size_) {
        int max = Math.max(size_, 2);
        if (max < 751619276) {
            int tableSize;
            // grow the table until it is filled to less than 70%
            for (tableSize = Integer.highestOneBit(max - 1) << 1; tableSize * 0.7 < max; tableSize <<= 1) {
            }
            return tableSize;
        }
        if (max < 1073741824) {
            return 1073741824;
        }
        ThrowHelper.throwCollectionTooLarge("collection too large");
        return 0;
    }

    public static ImmutableHashSet copyOf(Collection coll) {
        boolean z = coll instanceof ImmutableHashSet;
        // Every collection that is not reused as is gets snapshotted through toArray, because
        // createFromArray rewrites the array it receives.
        if (z && !(coll instanceof SortedSet)) {
            ImmutableHashSet immutableHashSet = (ImmutableHashSet) coll;
            if (!immutableHashSet.isPartial()) {
                return immutableHashSet;
            }
        }
        Object[] array = coll.toArray();
        return createFromArray(array.length, array);
    }

    @Override
    public MediaSourceUtil asList() {
        MediaSourceUtil mediaSourceUtil = this.cachedList;
        if (mediaSourceUtil == null) {
            mediaSourceUtil = createAsList();
            this.cachedList = mediaSourceUtil;
        }
        return mediaSourceUtil;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // The hash shortcut only applies when both sides are ArrayBackedSets; every other case
        // falls through to the element-by-element comparison.
        if (other instanceof ImmutableHashSet && this instanceof ArrayBackedSet && other instanceof ArrayBackedSet && hashCode() != other.hashCode()) {
            return false;
        }
        return ToastUtils.sameElements(other, this);
    }

    @Override
    public int hashCode() {
        return ToastUtils.hashCodeOf(this);
    }

    public MediaSourceUtil createAsList() {
        Object[] array = toArray(EMPTY_ARRAY);
        EmptyListMarker marker = MediaSourceUtil.EMPTY_MARKER;
        return MediaSourceUtil.createList(array.length, array);
    }

    /**
     * Moves the distinct elements to the front of the array, keeping the first occurrence of each,
     * and nulls the rest. The array then serves as the set's element storage.
     */
    public static ImmutableHashSet createFromArray(int size_, Object... array) {
        int i = 1;
        if (size_ == 0) {
            return ArrayBackedSet.EMPTY;
        }
        if (size_ == 1) {
            Object requireNonNull = Objects.requireNonNull(array[0]);
            return new SingleElementSet(requireNonNull);
        }
        int chooseTableSize = chooseTableSize(size_);
        Object[] objArr = new Object[chooseTableSize];
        int i2 = chooseTableSize - 1;
        int i3 = 0;
        int i4 = 0;
        for (int i5 = 0; i5 < size_; i5++) {
            Object element = array[i5];
            AppUtils3.requireNonNullAt(i5, element);
            int hashCode = element.hashCode();
            int spreadHash = StaticHelpers.spreadHash(hashCode);
            while (true) {
                // Linear probing: the spread hash is masked by tableSize-1 and moved on by one
                // slot for each collision until a free slot or an equal element turns up. An equal
                // element is skipped as a duplicate.
                int i6 = spreadHash & i2;
                Object obj = objArr[i6];
                if (obj == null) {
                    array[i4] = element;
                    objArr[i6] = element;
                    // The raw element hash codes are summed, which is the Set hash code, and the
                    // total is handed to ArrayBackedSet.
                    i3 += hashCode;
                    i4++;
                    break;
                } else if (obj.equals(element)) {
                    break;
                } else {
                    spreadHash++;
                }
            }
        }
        Arrays.fill(array, i4, size_, (Object) null);
        // Duplicates can reduce the input to a single element: for example [a, a] yields a
        // SingleElementSet.
        if (i4 == 1) {
            Object requireNonNull2 = Objects.requireNonNull(array[0]);
            return new SingleElementSet(requireNonNull2);
        }
        // Rebuilds when duplicates left the table too large. For example, 10 inputs get a 16-slot
        // table; if only 2 are distinct, chooseTableSize(2) is 4, which is below 8, so the set is
        // rebuilt from the first 2 entries.
        if (chooseTableSize(i4) < chooseTableSize / 2) {
            return createFromArray(i4, array);
        }
        int length = array.length;
        // The element array is trimmed with copyOf unless the distinct count fills at least three
        // quarters of it. With length 8, 6 distinct elements keep the array as is, while 5 copy it
        // down to length 5.
        if (i4 >= (length >> 1) + (length >> 2)) {
            i = 0;
        }
        return new ArrayBackedSet(i3, i2, i4, i != 0 ? Arrays.copyOf(array, i4) : array, objArr);
    }

    public UnsupportedIterator listIteratorFromStart() {
        return asList().listIterator(0);
    }
}
