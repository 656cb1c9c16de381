/*
 * For each name in the given set, runs a separate database task through
 * AbstractDataEncoder.execute, passing a NameEntry that pairs the name with the shared string.
 * Tasks are submitted in the set's insertion order.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class ResourceFetcher {
    public final RoomDatabase notificationRepository;
    public final KeyedLock lock;

    public final void saveAll(String str, LinkedHashSet linkedHashSet) {
        // A null key throws before any task is submitted; an empty set submits nothing.
        str.getClass();
        for (String name : (LinkedHashSet<String>) linkedHashSet) {
            AbstractDataEncoder.execute(this.notificationRepository, false, true, new TaskDispatcher2(this, new NameEntry(name, str), (byte) 18));
        }
    }

    public ResourceFetcher(RoomDatabase database) {
        this.notificationRepository = database;
        this.lock = new KeyedLock((byte) 13);
    }
}
