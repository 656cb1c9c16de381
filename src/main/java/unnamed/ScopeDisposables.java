/*
 * Disposes a group of scoped disposables. dispose walks the first size entries of the pending
 * list; for each one it removes the held disposable from the shared items set and then disposes
 * it. onStart and onStop do nothing.
 */
package unnamed;

import java.util.Set;

public final class ScopeDisposables implements ScopedDisposable {
    public final Set items;
    public final SlotList pending;

    public ScopeDisposables(final Set<? super ScopedDisposable> set) {
        this.items = set;
        // The backing array starts with 16 slots; dispose is bounded by the list's size, not by
        // the array length.
        this.pending = new SlotList(new DisposableHolder[16]);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void dispose() {
        final SlotList pending = this.pending;
        final Object[] content = pending.content;
        final int size = pending.size;
        for (int i = 0; i < size; i++) {
            final ScopedDisposable disposable = ((DisposableHolder) content[i]).disposable;
            this.items.remove(disposable);
            disposable.dispose();
        }
    }
}
