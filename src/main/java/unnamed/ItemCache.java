/*
 * Holds cache, items and lock values. The Provider constructor seeds all three and registers a
 * listener on the source, while the ItemSource one stores only items.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemCache {
    public volatile Object cache;
    public final Object items;
    public volatile Object lock;

    public ItemCache(Provider source) {
        GeoHash amountState = new GeoHash((byte) 16);
        DeepLinkRouter weatherObserver = new DeepLinkRouter((byte) 29);
        cache = amountState;
        items = new ArrayList<>();
        lock = weatherObserver;
        source.addListener(new ThrowHelper(this, (byte) 2));
    }

    /**
     * Leaves cache and lock at null.
     */
    public ItemCache(ItemSource source) {
        this.items = source;
    }
}
