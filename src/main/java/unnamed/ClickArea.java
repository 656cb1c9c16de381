/*
 * Immutable value made of an area id, an enabled flag and a position. Equality, hashing and the
 * text form are all built from those three fields.
 */
package unnamed;

public final class ClickArea implements ClickTarget {
    public final String areaId;
    public final boolean isEnabled;
    public final int position;

    public ClickArea(String areaId, boolean isEnabled, int position) {
        super();
        // Fails fast with NullPointerException when areaId is null, before any field is assigned.
        areaId.getClass();
        this.position = position;
        this.areaId = areaId;
        this.isEnabled = isEnabled;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof ClickArea)) {
            return false;
        }
        if(this.position != ((ClickArea)other).position) {
            return false;
        }
        if(!Intrinsics.areEqual(this.areaId, ((ClickArea)other).areaId)) {
            return false;
        }
        if(this.isEnabled != ((ClickArea)other).isEnabled) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares. Position is multiplied by 31, areaId
        // is mixed in through HashUtils.combine, and isEnabled is added last, so equal instances
        // hash alike.
        return Boolean.hashCode(this.isEnabled) + HashUtils.combine(Integer.hashCode(this.position) * 0x1F, this.areaId, 0x1F);
    }

    @Override
    public final String toString() {
        return StringBuilders.appendClosing(new StringBuilder("ClickArea(position=").append(this.position).append(", areaId=").append(this.areaId).append(", isEnabled="), this.isEnabled, ")");
    }
}
