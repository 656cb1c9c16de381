/*
 * Adapts one of two backing stores to java.util.Collection, with the type byte set by the
 * constructor choosing the cast and behaviour in every method. Type 0 creates its own store from
 * BufferFactory and forwards add, clear, remove, removeAll and retainAll to it. Type 1 wraps a
 * given ObserverSet and throws UnsupportedOperationException from every mutating method. addAll
 * and removeIf throw for both types. Size, emptiness and membership read the delegate directly,
 * while both toArray forms pass this collection to ArrayConversions.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.function.Predicate;

public final class ReadOnlyCollection implements Collection, KotlinCollection {
    /**
     * 0 means a BufferState delegate and 1 an ObserverSet; the constructors set no other value, so
     * each default branch handles type 1.
     */
    public final byte type;
    /**
     * Cast on each call according to type; the constructors always set type and delegate together,
     * so the pairing matches.
     */
    public final Object delegate;

    @Override // java.util.Collection
    public final boolean add(Object obj) {
        switch (this.type) {
            case 0:
                // Only the BufferState form accepts single additions, and the delegate's result is
                // returned unchanged.
                return ((BufferState) this.delegate).add(obj);
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override // java.util.Collection
    public final boolean addAll(Collection collection) {
        // Bulk addition is refused even for type 0, so elements can be added only one at a time
        // through add.
        switch (this.type) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override // java.util.Collection
    public final void clear() {
        switch (this.type) {
            case 0:
                ((BufferState) this.delegate).clear();
                break;
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        byte type = this.type;
        Object delegate = this.delegate;
        switch (type) {
            case 0:
                return ((BufferState) delegate).contains(obj);
            default:
                return ((ObserverSet) delegate).contains(obj);
        }
    }

    @Override // java.util.Collection
    public final boolean containsAll(Collection collection) {
        switch (this.type) {
            case 0:
                // Each element is checked with the delegate's contains, stopping at the first
                // miss; an empty argument yields true.
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    if (!((BufferState) this.delegate).contains(it.next())) {
                        return false;
                    }
                }
                return true;
            default:
                // Type 1 rejects a null argument via getClass before the empty check; for type 0 a
                // null argument fails at iterator().
                collection.getClass();
                if (!collection.isEmpty()) {
                    for (Object element : collection) {
                        if (!((ObserverSet) this.delegate).contains(element)) {
                            return false;
                        }
                    }
                }
                return true;
        }
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        byte type = this.type;
        Object delegate = this.delegate;
        switch (type) {
            case 0:
                // Reads the size field directly, the same field size() returns.
                return ((BufferState) delegate).size == 0;
            default:
                return ((ObserverSet) delegate).isEmpty();
        }
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        switch (this.type) {
            case 0:
                // Type 0 iterates through a SourceBuffer view of the buffer wrapped in a
                // SinkBuffer.
                return new SinkBuffer(new SourceBuffer((BufferState) this.delegate));
            default:
                // Type 1 builds a TableEntryFlow from tag 3 and this collection and turns it into
                // an iterator with CoroutineUtils.iterate.
                return CoroutineUtils.iterate(new TableEntryFlow((byte) 3, null, this));
        }
    }

    @Override // java.util.Collection
    public final boolean remove(Object obj) {
        switch (this.type) {
            case 0:
                return ((BufferState) this.delegate).remove(obj);
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override // java.util.Collection
    public final boolean removeAll(Collection collection) {
        switch (this.type) {
            case 0:
                return ((BufferState) this.delegate).removeAll(collection);
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override // java.util.Collection
    public final boolean removeIf(Predicate predicate) {
        // removeIf is refused for both types, even though type 0 supports remove and retainAll.
        switch (this.type) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override // java.util.Collection
    public final boolean retainAll(Collection collection) {
        switch (this.type) {
            case 0:
                return ((BufferState) this.delegate).retainAll(collection);
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    @Override // java.util.Collection
    public final int size() {
        byte type = this.type;
        Object delegate = this.delegate;
        switch (type) {
            case 0:
                return ((BufferState) delegate).size;
            default:
                return ((ObserverSet) delegate).size;
        }
    }

    @Override // java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        switch (this.type) {
            case 0:
                return ArrayConversions.toTypedArray(this, objArr);
            default:
                // Only type 1 checks for a null array up front; both types then use the same
                // conversion.
                objArr.getClass();
                return ArrayConversions.toTypedArray(this, objArr);
        }
    }

    @Override
    public String toString() {
        switch (this.type) {
            // Type 1 prints its elements joined inside square brackets; type 0 falls back to
            // Object.toString, giving class name and hash code.
            case 1:
                return CollectionText.joinToString(this, null, "[", "]", null, 57);
            default:
                return super.toString();
        }
    }

    @Override // java.util.Collection
    public final Object[] toArray() {
        switch (this.type) {
            case 0:
                return ArrayConversions.toObjectArray(this);
            default:
                return ArrayConversions.toObjectArray(this);
        }
    }

    /**
     * The set is stored as given, so later changes to it show through size, contains and
     * iteration.
     */
    public ReadOnlyCollection(ObserverSet observerSet) {
        this.type = 1;
        this.delegate = observerSet;
    }

    public ReadOnlyCollection() {
        this.type = 0;
        // Type 0 creates its own buffer rather than taking one from the caller.
        this.delegate = BufferFactory.create();
    }
}
