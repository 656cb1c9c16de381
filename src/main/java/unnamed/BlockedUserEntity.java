/*
 * Immutable value that pairs a non-null id string with a long time, and uses both fields for
 * equality and hashing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public final class BlockedUserEntity {
    public final String id;
    public final long time;

    public BlockedUserEntity(final String id, final long time) {
        // Throws a NullPointerException at once when id is null, so equals and hashCode can rely
        // on it.
        id.getClass();
        this.id = id;
        this.time = time;
    }

    public final String getId() {
        return this.id;
    }

    public final long getTime() {
        return this.time;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BlockedUserEntity)) {
            return false;
        }
        final BlockedUserEntity entity = (BlockedUserEntity) o;
        if (!Intrinsics.areEqual(this.id, entity.id)) {
            return false;
        }
        return this.time == entity.time;
    }

    @Override
    public final int hashCode() {
        // The hash is id.hashCode() times 31 plus the hash of time, so equal ids with different
        // times usually hash apart.
        return Long.hashCode(this.time) + this.id.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "WeugcBlockUserEntity(id=" + this.id + ", time=" + this.time + ")";
    }
}
