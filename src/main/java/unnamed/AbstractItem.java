/*
 * Stores an item's id, owner TrackGroup and position, plus the owner's formats entry at that
 * position, which is read once at construction.
 */
package unnamed;

public abstract class AbstractItem {
    public final int id;
    public final TrackGroup owner;
    public final int position;
    public final Response value;

    public AbstractItem(int id, TrackGroup owner, int position) {
        this.id = id;
        this.owner = owner;
        this.position = position;
        this.value = owner.formats[position];
    }

    /**
     * Returns false whenever the cast succeeds, null included; an argument of another kind throws
     * ClassCastException.
     */
    public boolean isSameKey(AbstractItem other) {
        // The cast rejects items of any other kind.
        ComparableItem item = (ComparableItem) other;
        return false;
    }

    public abstract int typeId();
}
