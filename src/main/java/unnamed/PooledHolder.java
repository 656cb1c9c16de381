/*
 * Pooled holder of two HolderInfo values and a size, taken from a shared ObjectPool.
 */
package unnamed;

public final class PooledHolder {
    public static final ObjectPool POOL;
    public HolderInfo first;
    public HolderInfo second;
    public int size;

    static {
        POOL = new ObjectPool(20);
    }

    public static PooledHolder obtain() {
        PooledHolder v0 = (PooledHolder)PooledHolder.POOL.acquire();
        // A pooled instance comes back with its old field values unchanged.
        return v0 == null ? new PooledHolder() : v0;
    }
}
