/*
 * Each instance is an entry registered in a CallbackRegistry. Entries sharing an id form a singly
 * linked chain through next, whose first entry is stored in the registry's IntKeyedMap under that
 * id. Entries can also sit on a second chain starting at the registry's head. draw() turns the
 * node's layout bounds into a LayoutBoundsInfo stamped with the registry's current timestamp and
 * passes it to the callback. remove() unlinks this entry from whichever chain holds it.
 */
package unnamed;

public final class DrawNode2 {
    public final CallbackRegistry owner;
    public final int id;
    public final AutofillNodeObserver node;
    public final SwitchLambda callback;
    public long rangeStart;
    public long rangeEnd;
    public long lastTimestamp;
    public DrawNode2 next;

    public DrawNode2(CallbackRegistry parent, int index, AutofillNodeObserver node, SwitchLambda builder) {
        this.owner = parent;
        this.id = index;
        this.node = node;
        this.callback = builder;
        // Starts below any real timestamp.
        this.lastTimestamp = Long.MIN_VALUE;
    }

    public final void draw(long origin, long size, long srcOrigin, long srcSize, float[] matrix) {
        LayoutBoundsInfo record;
        // The registry's timestamp is read at draw time and stored in the record.
        long time = this.owner.timestamp;
        final AutofillNodeObserver node = this.node;

        final var coordinator = ChartBanner.coordinatorOf(node, 2);
        ComposeRuntime layoutNode = ChartBanner.layoutNodeOf(node);
        // An unplaced layout node yields no record, so the callback is not called.
        if (!layoutNode.isPlaced()) {
            record = null;
        } else {
            final var outermost = (LayoutCoordinator) layoutNode.nodes.outermost;
            // When the node's coordinator is not the outermost one, the origin is mapped into the
            // outermost coordinator's space.
            if (outermost != coordinator) {
                // The packed int x (high 32 bits) and int y (low 32 bits) of origin are each
                // converted to float. Their bit patterns are then repacked, x high and y low, as
                // the position passed to positionOf.
                final long x = Float.floatToRawIntBits((int) (origin >> 32));
                final long position = Float.floatToRawIntBits((int) (origin & 0xffffffffL)) & 0xffffffffL | x << 32;
                final long coordinatorSize = coordinator.size;
                final long topLeft = OffsetRounding.round(outermost.positionOf(coordinator, position));
                // The bottom-right corner is the top-left corner plus the coordinator size, added
                // per 32-bit half. For example, top-left (10, 20) with size (100, 50) gives (110,
                // 70).
                final long bottomRight = (0xffffffffL & ((int) (topLeft & 0xffffffffL) + (int) (coordinatorSize & 0xffffffffL)))
                        | ((long) ((int) (topLeft >> 32) + (int) (coordinatorSize >> 32)) << 32);
                record = new LayoutBoundsInfo(topLeft, bottomRight, srcOrigin, srcSize, time, matrix, node);
            } else {
                // For the outermost coordinator, origin and size are used as given.
                record = new LayoutBoundsInfo(origin, size, srcOrigin, srcSize, time, matrix, node);
            }
        }
        if (record == null) {
            return;
        }
        this.callback.invoke(record);
    }

    public final void remove() {
        CallbackRegistry element = this.owner;
        IntKeyedMap entries = element.entries;
        int index = this.id;
        // The chain's first entry is taken out under this id. If it is a different entry, it is
        // put back, and the chain behind it is searched for this entry.
        DrawNode2 entry = (DrawNode2) entries.remove(index);
        if (entry != null) {
            if (entry != this) {
                entries.put(index, entry);
                do {
                    DrawNode2 next = entry.next;
                    if (next == null) {
                        break;
                    }
                    if (next != this) {
                        entry = next;
                    } else {
                        // This entry is spliced out by linking its predecessor to this entry's
                        // successor.
                        entry.next = this.next;
                        this.next = null;
                        return;
                    }
                } while (true);
            } else {
                // This entry was first in the id's chain, so its successor, if any, becomes the
                // new first entry.
                DrawNode2 next = this.next;
                this.next = null;
                if (next != null) {
                    entries.put(index, next);
                } else {
                    // When the last entry for the id is removed, and the layout node is attached
                    // with an id other than -4, the mask clears bits 63 and 60 of the third long
                    // in that node's rect record.
                    ComposeRuntime layoutNode = ChartBanner.layoutNodeOf(this.node.node);
                    if (layoutNode.isAttached()) {
                        LayoutRectManager rectManager = ((OwnerView) OwnerLookup.ownerOf(layoutNode)).getRectManager();
                        if (layoutNode.id != -4) {
                            PrefStore prefStore = rectManager.rects;
                            int position = rectManager.indexOf(layoutNode);
                            ((long[]) prefStore.values)[position + 2] = ((long[]) prefStore.values)[position + 2] & 0x6fffffffffffffffL;
                        }
                    }
                }
                return;
            }
        }
        // Reached when the id had no entry, or when its chain did not contain this entry. The
        // registry's head chain is then searched.
        DrawNode2 head = element.head;
        if (head == this) {
            element.head = head.next;
            this.next = null;
            return;
        }
        DrawNode2 current = head != null ? head.next : null;
        DrawNode2 previous = head;
        // The walk keeps the previous entry so that a match can be unlinked. If this entry is
        // found nowhere, nothing changes.
        while (current != null) {
            if (current == this) {
                if (previous != null) {
                    previous.next = current.next;
                }
                this.next = null;
                return;
            }
            previous = current;
            current = current.next;
        }
    }
}
