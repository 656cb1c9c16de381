/*
 * Passes Android component and window-focus callbacks on to one TagOwner. Configuration changes go
 * to its updateConfiguration, and focus changes are written into windowInfo.focused. Any memory
 * warning empties the owner's memory cache entries and evicts its pool store.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.view.ViewTreeObserver;

public final class ComponentCallbackListener implements ComponentCallbacks2, ViewTreeObserver.OnWindowFocusChangeListener {
    public final TagOwner owner;

    public ComponentCallbackListener(final TagOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        this.owner.updateConfiguration(configuration);
    }

    @Override
    public final void onLowMemory() {
        final TagOwner owner = this.owner;
        owner.memoryCache.entries.clear();
        // Eviction holds the pool's monitor, so it cannot interleave with other code that
        // synchronizes on the same pool object.
        synchronized (owner.pool) {
            owner.pool.store.evictAll();
        }
    }

    /**
     * The trim level n is never read, so every trim level clears as much as onLowMemory does.
     */
    @Override
    public final void onTrimMemory(final int n) {
        final TagOwner owner = this.owner;
        owner.memoryCache.entries.clear();
        synchronized (owner.pool) {
            owner.pool.store.evictAll();
        }
    }

    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        this.owner.windowInfo.focused.setValue(hasFocus);
    }
}
