/*
 * Reference-counts pins on an item and mirrors them in the owner's items list. The first pin adds
 * the item and pins whatever previousRef holds, and the last release removes it and releases that
 * earlier pin. Pinning thus chains along previousRef, keeping each referenced item pinned while
 * this one is.
 */
package unnamed;

public final class PinnableItem {
    public final Object item;
    public final PinnedItemList owner;
    public int slot;
    public final ZoomState previousRef;
    public PinnableItem previous;
    public int refCount;
    public boolean disposed;

    public PinnableItem(Object obj, PinnedItemList pinnedItemList) {
        this.item = obj;
        this.owner = pinnedItemList;
        this.slot = -1;
        this.previousRef = ComposeUtilsKt.createState(null);
    }

    public final PinnableItem pin() {
        PinnableItem value;
        if (this.disposed) {
            ArgumentChecks.fail("Pin should not be called on an already disposed item ");
        }
        // Only the change from 0 to 1 touches the list and the chain: pinning twice leaves one
        // list entry and refCount 2. previousRef is read only at that point, so later changes to
        // it wait for the next first pin.
        if (this.refCount == 0) {
            this.owner.items.add(this);
            PinnableItem pinnableItem = (PinnableItem) this.previousRef.getValue();
            if (pinnableItem != null) {
                value = pinnableItem.pin();
            } else {
                value = null;
            }
            this.previous = value;
        }
        this.refCount++;
        return this;
    }

    public final void release() {
        // A disposed item ignores release, whereas pin on a disposed item goes to
        // ArgumentChecks.fail.
        if (this.disposed) {
            return;
        }
        if (this.refCount <= 0) {
            ArgumentChecks.fail("Release should only be called once");
        }
        int i = this.refCount - 1;
        this.refCount = i;
        if (i == 0) {
            unlink();
        }
    }

    public final void unlink() {
        this.owner.items.remove(this);
        PinnableItem pinnableItem = this.previous;
        if (pinnableItem != null) {
            pinnableItem.release();
        }
        this.previous = null;
    }
}
