/*
 * Read-only list iterator over a g25. It records the list size at creation and moves a cursor c
 * between 0 and that size. next returns the element at c and then advances, while previous steps
 * back first, so calling next and then previous returns the same element twice. add and set always
 * throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class d25 extends bac implements ListIterator {
    public final int b;
    public int c;
    public final g25 d;

    public d25(g25 list, int index) {
        super((byte) 0);
        int size = list.size();
        // The index may lie anywhere from 0 to size inclusive. Passing size starts the cursor past
        // the last element.
        MiscHelpers.checkPositionIndex(index, size);
        // The size is fixed here, so hasNext does not follow later changes to the list's length.
        this.b = size;
        this.c = index;
        this.d = list;
    }

    public final Object a(int i) {
        return this.d.get(i);
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final boolean hasNext() {
        return this.c < this.b;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.c > 0;
    }

    @Override // java.util.ListIterator
    public final Object next() {
        if (hasNext()) {
            int i = this.c;
            this.c = i + 1;
            return a(i);
        }
        MultiDelegate.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.c;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.c - 1;
            this.c = i;
            return a(i);
        }
        MultiDelegate.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // Is -1 when the cursor is at the start.
        return this.c - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
