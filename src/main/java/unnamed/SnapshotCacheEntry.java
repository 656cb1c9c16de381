/*
 * Timed cache entry holding a CacheSnapshot and a version. mergeFrom copies both fields under
 * ApiClient.LOCK. copyWithTime keeps the payload, but the new entry's version starts at zero.
 */
package unnamed;

public final class SnapshotCacheEntry extends TimedBase {
    public CacheSnapshot payload;
    public int version;

    public SnapshotCacheEntry(long timeThreshold, CacheSnapshot snapshot) {
        super(timeThreshold);
        this.payload = snapshot;
    }

    @Override
    public final void mergeFrom(TimedBase other) {
        SnapshotCacheEntry o = (SnapshotCacheEntry) other;
        synchronized (ApiClient.LOCK) {
            this.payload = o.payload;
            this.version = o.version;
        }
    }

    @Override
    public final TimedBase copyWithTime(long newTime) {
        return new SnapshotCacheEntry(newTime, this.payload);
    }
}
