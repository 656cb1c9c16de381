/*
 * Keeps HeapNode objects in an array-backed binary min-heap, where slot 0 holds the node that
 * compares lowest and no parent compares greater than its children. offer appends a node and sifts
 * it up; removeAt fills the freed slot with the last node and moves it up or down. swap keeps each
 * node's index equal to its slot, so callers can remove by index. The element count is a volatile
 * int read and written through Unsafe at SIZE_OFFSET.
 */
package unnamed;

import java.util.Arrays;

public abstract class BinaryHeap {

    public static final long SIZE_OFFSET;
    private volatile int _size$volatile = 0;

    /**
     * Null until the first offer, then 4 slots, doubling when full; removeAt nulls the slot it
     * vacates.
     */
    public HeapNode[] nodes;

    static {
        try {
            SIZE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(BinaryHeap.class.getDeclaredField("_size$volatile"));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public final void offer(HeapNode node) {
        node.setOwner((HeapOwner) this);
        HeapNode[] nodes = this.nodes;
        if (nodes == null) {
            nodes = new HeapNode[4];
            this.nodes = nodes;
        } else if (size() >= nodes.length) {
            // size() equals the length here, so 4 full slots become 8.
            HeapNode[] copyOf = Arrays.copyOf(nodes, size() * 2);
            this.nodes = copyOf;
            nodes = copyOf;
        }
        int size = size();
        UnsafeAccess.UNSAFE.putIntVolatile(this, SIZE_OFFSET, size + 1);
        nodes[size] = node;
        node.index = size;
        siftUp(size);
    }

    public final int size() {
        return UnsafeAccess.UNSAFE.getIntVolatile(this, SIZE_OFFSET);
    }

    public final HeapNode removeAt(int i) {
        HeapNode[] nodes = this.nodes;
        // getClass() here and below is only a null check that throws NullPointerException.
        nodes.getClass();
        int size = size() - 1;
        // From here size() names the old last slot, which is where the removed node ends up.
        UnsafeAccess.UNSAFE.putIntVolatile(this, SIZE_OFFSET, size);
        // The last node takes the freed slot and is moved up or down to restore the heap order
        reorder:
        if (i < size()) {
            swap(i, size());
            // A moved node smaller than its parent at (i-1)/2 can only go up, so the downward pass
            // is skipped; for example, i = 4 has parent 1.
            int i2 = (i - 1) / 2;
            int i3 = 1;
            if (i > 0) {
                HeapNode node = nodes[i];
                node.getClass();
                HeapNode parent = nodes[i2];
                parent.getClass();
                if (node.compareTo(parent) < 0) {
                    swap(i, i2);
                    siftUp(i2);
                    break reorder;
                }
            }
            while (true) {
                int i4 = (i * 2) + i3;
                if (i4 >= size()) {
                    break;
                }
                HeapNode[] current = this.nodes;
                current.getClass();
                int i5 = i4 + 1;
                if (i5 < size()) {
                    HeapNode right = current[i5];
                    right.getClass();
                    HeapNode left = current[i4];
                    left.getClass();
                    // The right child wins only when strictly smaller, so ties go left.
                    if (right.compareTo(left) < 0) {
                        i4 = i5;
                    }
                }
                HeapNode node = current[i];
                node.getClass();
                HeapNode child = current[i4];
                child.getClass();
                if (node.compareTo(child) <= 0) {
                    break;
                }
                swap(i, i4);
                i = i4;
                i3 = 1;
            }
        }
        // If i was the last slot, no swap happened and the removed node is already here.
        HeapNode removed = nodes[size()];
        removed.getClass();
        removed.setOwner(null);
        removed.index = -1;
        nodes[size()] = null;
        return removed;
    }

    public final void siftUp(int i) {
        while (i > 0) {
            HeapNode[] nodes = this.nodes;
            nodes.getClass();
            int i2 = (i - 1) / 2;
            Comparable comparable = nodes[i2];
            comparable.getClass();
            HeapNode node = nodes[i];
            node.getClass();
            // Equal keys stop the climb, so a new node never passes an equal one.
            if (comparable.compareTo(node) <= 0) {
                return;
            }
            swap(i, i2);
            i = i2;
        }
    }

    public final void swap(int i, int i2) {
        HeapNode[] nodes = this.nodes;
        nodes.getClass();
        HeapNode first = nodes[i2];
        first.getClass();
        HeapNode second = nodes[i];
        second.getClass();
        // Both index fields are rewritten so that nodes[n.index] == n holds for every stored node.
        nodes[i] = first;
        nodes[i2] = second;
        first.index = i;
        second.index = i2;
    }

    /**
     * The unchecked cast to T lets any Throwable escape undeclared; the RuntimeException return
     * type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
