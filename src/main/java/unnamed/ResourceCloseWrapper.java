/*
 * A cache of prepared statements keyed by SQL text, with 25 passed to the LruMap base. On a miss,
 * create prepares the SQL on the owner's connection. When an entry is removed, onEntryRemoved
 * closes the old value.
 */
package unnamed;

public final class ResourceCloseWrapper extends LruMap {
    public final PooledConnection owner;

    public ResourceCloseWrapper(PooledConnection owner) {
        super(25);
        this.owner = owner;
    }

    @Override
    public final Object create(Object key) {
        String sql = (String) key;
        sql.getClass();
        // getClass() rejects a null SQL key before preparing.
        return this.owner.connection.prepare(sql);
    }

    @Override
    public final void onEntryRemoved(Object key, Object oldValue, Object newValue) {
        try {
            String sql = (String) key;
            AutoCloseable evicted = (Cursor2) oldValue;
            Cursor2 replacement = (Cursor2) newValue;
            sql.getClass();
            evicted.getClass();
            // The old statement is closed even when a new value replaces it.
            evicted.close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
