/*
 * Supplies a lazy list with its item count, per-index keys and composed content, all derived from
 * the interval table in itemState. An index is mapped to the interval holding it, then to a local
 * index by subtracting that interval's startIndex, and the interval's functions are called with
 * the local index. Equality and hashing depend only on itemState.
 */
package unnamed;

public final class LazyItemProvider {
    public final ItemIntervals itemState;
    public final PrefStore itemCache;
    public final ListScrollState itemContent;
    public final AnimationSpecFactory itemScope;

    public LazyItemProvider(ListScrollState itemContent, ItemIntervals itemState, AnimationSpecFactory itemScope, PrefStore itemCache) {
        this.itemContent = itemContent;
        this.itemState = itemState;
        this.itemScope = itemScope;
        this.itemCache = itemCache;
    }

    /**
     * Composes the item at index inside a restart group, skipping the group when the composer
     * reports that nothing relevant changed, and otherwise wrapping the item in pinnableItem with
     * itemContent's pinned items. It then registers an ItemContentRestart so the composer can
     * rerun this call with the same index, key and flags.
     */
    public final void ItemContent(int index, int flags, ComposerContext composer, Object key) {
        composer.startRestartGroup(-462424778);
        int changed = composer.changed(index) ? 4 : 2;
        int i2 = composer.changedValue(key) ? 32 : 16;
        int dirty = flags | changed | i2 | (composer.changedInstance(this) ? 256 : 128);
        if(!composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            composer.skipToGroupEnd();
        }
        else {
            int shifted = dirty >> 3;
            AppUtils2.pinnableItem(key, index, this.itemContent.pinnedItems, ComposableLambdas.rememberLambda(-824725566, new ActionHolder(this, index, ((byte)3)), composer), composer, shifted & 14 | 3072 | dirty << 3 & 112);
        }

        ScopeUpdater updater = composer.endRestartGroup();
        if(updater != null) {
            updater.block = new ItemContentRestart(this, index, key, flags);
        }
    }

    public final Object getKey(int index) {
        ItemIntervals itemState = this.itemState;
        IntervalEntry entry = itemState.intervals.intervalAt(index);
        int localIndex = index - entry.startIndex;
        return ((IndexFunction) entry.item.valueFunction).invoke(localIndex);
    }

    public final int getItemCount() {
        ItemIntervals itemState = this.itemState;
        return itemState.intervals.size;
    }

    /**
     * The cache holds keys for a contiguous window starting at first; e.g. with first = 10 and
     * three keys, index 11 reads keys[1], while index 14 falls outside the window and goes to the
     * interval lookup.
     */
    public final Object getItemOrPlaceholder(int index) {
        Object[] keys = (Object[])this.itemCache.keys;
        int start = this.itemCache.first;
        int counter = index - start;
        Object item;
        if(counter >= 0 && counter < keys.length) {
            item = keys[counter];
        }
        else {
            item = null;
        }

        if(item == null) {
            ItemIntervals itemState = this.itemState;
            IntervalEntry entry = itemState.intervals.intervalAt(index);
            int localIndex = index - entry.startIndex;
            IndexFunction keyFunction = (IndexFunction) entry.item.keyFunction;
            if(keyFunction != null) {
                Object value = keyFunction.invoke(localIndex);
                if(value != null) {
                    return value;
                }
            }
            // When the interval has no key function, or that function yields null, a
            // DefaultItemKey built from the global index is used, so every index still gets a key.
            return new DefaultItemKey(index);
        }

        return item;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(other instanceof LazyItemProvider) {
            ItemIntervals i = ((LazyItemProvider)other).itemState;
            if(Equality.areEqual(this.itemState, i)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return this.itemState.hashCode();
    }
}
