/*
 * List iterator over a PersistentVector whose elements sit in a trie of 32-element leaves followed
 * by a tail array. Trie positions are read through a TrieIterator, and positions after the trie
 * index the tail directly. Every call first checks the vector's modification count against a
 * snapshot. Changes made through this iterator refresh that snapshot, the size and the trie cursor
 * via updateRoot. lastIndex holds the position returned by the latest next or previous, and is -1
 * when remove and set are not allowed.
 */
package unnamed;

public final class PersistentVectorIterator extends ListIteratorBase {
    public TrieIterator trie;
    public final PersistentVector vector;
    public int modCount;
    public int lastIndex;
    
    /**
     * updateRoot must run last because it reads the vector and index set above.
     */
    public PersistentVectorIterator(final PersistentVector vector, final int index) {
        super(index, vector.size);
        this.vector = vector;
        this.modCount = vector.getModCount();
        this.lastIndex = -1;
        this.updateRoot();
    }
    
    public final void checkForComodification() {
        if (this.modCount != this.vector.getModCount()) {
            ThrowHelper.throwConcurrentModification();
        }
    }
    
    @Override
    public final void add(final Object o) {
        this.checkForComodification();
        // The new element goes before the cursor, so index moves past it and a following next
        // returns the element that was next before the insert.
        this.vector.add(this.index, o);
        this.index++;
        this.size = this.vector.getSize();
        this.modCount = this.vector.getModCount();
        // lastIndex is cleared so that remove or set cannot directly follow add.
        this.lastIndex = -1;
        this.updateRoot();
    }
    
    public final void updateRoot() {
        final Object[] root = this.vector.root;
        if (root == null) {
            this.trie = null;
            return;
        }
        // Elements held in the trie: size - 1 rounded down to a multiple of 32. Example: size 70
        // gives 69 & ~31 = 64, so indexes 64 to 69 are in the tail.
        final int trieSize = this.vector.size - 1 & 0xFFFFFFE0;
        int trieIndex = this.index;
        // A position inside the tail clamps the trie cursor to the trie's end.
        if (trieIndex > trieSize) {
            trieIndex = trieSize;
        }
        final int height = this.vector.rootShift / 5 + 1;
        final TrieIterator trie = this.trie;
        // The trie cursor is created once and reset in place afterwards; its path array grows when
        // the tree gets taller.
        if (trie == null) {
            this.trie = new TrieIterator(root, trieIndex, trieSize, height);
            return;
        }
        trie.index = trieIndex;
        trie.size = trieSize;
        trie.height = height;
        if (trie.path.length < height) {
            trie.path = new Object[height];
        }
        trie.path[0] = root;
        trie.atRoot = (trieIndex == trieSize);
        // When the cursor sits at the trie's end, seeking starts one position earlier, at trieSize
        // - 1.
        trie.seek(trieIndex - (trie.atRoot ? 1 : 0), 1);
    }
    
    @Override
    public final Object next() {
        this.checkForComodification();
        if (this.hasNext()) {
            final int index = this.index;
            this.lastIndex = index;
            final TrieIterator trie = this.trie;
            // Without a root, every element is in the tail and is read by index.
            if (trie == null) {
                final Object[] tail = this.vector.tail;
                this.index = index + 1;
                return tail[index];
            }
            if (trie.hasNext()) {
                this.index++;
                return trie.next();
            }
            // Past the trie, the old index minus the trie size picks the tail slot; with trie size
            // 64, index 65 reads tail[1].
            return this.vector.tail[this.index++ - trie.size];
        }
        else {
            MultiDelegate.throwNoSuchElement();
            return null;
        }
    }
    
    @Override
    public final Object previous() {
        this.checkForComodification();
        if (this.hasPrevious()) {
            int index = this.index;
            // previous returns the element just before the cursor, so lastIndex becomes index - 1.
            this.lastIndex = index - 1;
            final TrieIterator trie = this.trie;
            if (trie == null) {
                final Object[] tail = this.vector.tail;
                index--;
                this.index = index;
                return tail[index];
            }
            final int trieSize = trie.size;
            // Example: trie size 64 and index 65 return tail[0] and leave index at 64.
            if (index > trieSize) {
                final Object[] tail2 = this.vector.tail;
                index--;
                this.index = index;
                return tail2[index - trieSize];
            }
            index--;
            this.index = index;
            return trie.previous();
        }
        else {
            MultiDelegate.throwNoSuchElement();
            return null;
        }
    }
    
    @Override
    public final void remove() {
        this.checkForComodification();
        final int lastIndex = this.lastIndex;
        if (lastIndex != -1) {
            this.vector.remove(lastIndex);
            final int lastIndex2 = this.lastIndex;
            // After next, the removed element was behind the cursor, so index moves back onto it;
            // after previous, lastIndex equals index and index stays.
            if (lastIndex2 < this.index) {
                this.index = lastIndex2;
            }
            this.size = this.vector.getSize();
            this.modCount = this.vector.getModCount();
            this.lastIndex = -1;
            this.updateRoot();
            return;
        }
        MultiDelegate.throwIllegalState();
    }
    
    @Override
    public final void set(final Object o) {
        this.checkForComodification();
        final int lastIndex = this.lastIndex;
        if (lastIndex != -1) {
            // set leaves size and index unchanged; only the modification snapshot and the trie
            // cursor are refreshed, and lastIndex is kept so set can be repeated.
            this.vector.set(lastIndex, o);
            this.modCount = this.vector.getModCount();
            this.updateRoot();
            return;
        }
        MultiDelegate.throwIllegalState();
    }
}
