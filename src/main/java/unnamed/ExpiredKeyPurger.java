/*
 * Marks each stored entry as disposable, then removes and releases the ones whose refCount is zero
 * or below. It iterates over a copy of entries so that removeAndRelease can change the live set
 * without disturbing the walk. The walk reads metadata as 8-byte slot groups.
 */
package unnamed;

public final class ExpiredKeyPurger extends ResettableBase {

    public final ObserverSet entries;

    public ExpiredKeyPurger() {
        long[] emptyGroup = EmptyMap.EMPTY_GROUP;
        entries = new ObserverSet();
    }

    @Override
    public final void removeUnused() {
        ObserverSet entries = this.entries;
        ObserverSet snapshot;
        // An empty set uses the shared EMPTY_MAP instead of copying, so the loop below sees its
        // metadata.
        if (entries.isEmpty()) {
            snapshot = EmptyMap.EMPTY_MAP;
        } else {
            snapshot = new ObserverSet(entries.size);
            snapshot.putAll(entries);
        }
        Object[] values = snapshot.values;
        long[] metadata = snapshot.metadata;
        int lastIndex = metadata.length - 2;
        if (lastIndex >= 0) {
            int group = 0;
            while (true) {
                long slots = metadata[group];
                // Only groups that contain at least one occupied slot are visited
                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                    // The final group scans only 7 slots. When group == lastIndex, ~0 >>> 31 is 1,
                    // giving 8 - 1 = 7; for any earlier group the difference is negative, its
                    // complement is non-negative, and the count is 8.
                    int slotCount = 8 - (~(group - lastIndex) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // A low byte below 128 (high bit clear) marks an occupied slot; the value
                        // index is group * 8 + slot.
                        if ((0xffL & slots) < 128L) {
                            StoreEntry store = (StoreEntry) values[(group << 3) + slot];
                            store.isDisposable = true;
                            // The entry is flagged even when it is kept, so it stays marked after
                            // a later refCount drop.
                            if (store.refCount <= 0) {
                                removeAndRelease(store.key);
                            }
                        }
                        // Moves the next slot's metadata byte into the low position.
                        slots >>= 8;
                    }
                    // Only the 7-slot final group is shorter than 8, so the walk ends after it.
                    if (slotCount != 8) {
                        return;
                    }
                }
                if (group == lastIndex) {
                    return;
                }
                group++;
            }
        }
    }

    public final void removeAndRelease(Object key) {
        StoreEntry store = (StoreEntry) entries.remove(key);
        if (store != null) {
            store.store.release();
        }
    }
}
