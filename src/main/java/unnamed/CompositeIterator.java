/*
 * Iterator with two modes chosen by the constructor: mode 0 walks the items list of a ListHolder
 * and mode 1 walks the slots of an ItemArray. In mode 0, cursor is the index of the next item. In
 * mode 1 it is the index of the last slot visited, starting at -1, so hasNext tests cursor + 1
 * against the size.
 */
package unnamed;

import java.util.Iterator;

public final class CompositeIterator implements Iterator {
    public final byte kind;
    public Object source;
    public int cursor;

    /**
     * Leaves source null and cursor 0, so a ListHolder must be assigned to source before hasNext
     * or next is called.
     */
    public CompositeIterator() {
        this.kind = (byte) 0;
    }

    public CompositeIterator(ItemArray itemArray) {
        this.kind = (byte) 1;
        this.source = itemArray;
        this.cursor = -1;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        byte b = this.kind;

        switch (b) {
            case 0:

                return this.cursor < ((ListHolder) this.source).items.size();

            default:
                ItemArray itemArray = (ItemArray) this.source;
                int i = ItemArray.COUNT;

                return this.cursor + 1 < (itemArray).size;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                // There is no hasNext check here; reading past the end fails inside List.get.
                ListItem item = (ListItem) ((ListHolder) this.source).items.get(this.cursor);
                this.cursor++;
                return item;

            default:
                ItemArray itemArray = (ItemArray) this.source;
                int i2 = ItemArray.COUNT;
                if (hasNext()) {
                    // this variant yields null for every slot; a filled slot is rejected
                    if (itemArray.items[++this.cursor] != null) {
                        ElementChecks.rejectElement();
                    }
                } else {
                    MultiDelegate.throwNoSuchElement();
                }
                return null;
        }
    }
}
