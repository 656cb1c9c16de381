/*
 * Record of a mesh coordinate with a length and an update time, compared field by field across all
 * three.
 */
package unnamed;

public final class PoiShapeFileLength {
    public final MeshCoord meshCoord;
    public final long length;
    public final long updateTime;

    public PoiShapeFileLength(MeshCoord meshCoord, long length, long updateTime) {
        this.meshCoord = meshCoord;
        this.length = length;
        this.updateTime = updateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PoiShapeFileLength)) return false;
        PoiShapeFileLength other = (PoiShapeFileLength) o;
        // meshCoord is compared through its own equals, so this needs a non-null meshCoord.
        if (!meshCoord.equals(other.meshCoord)) return false;
        if (length != other.length) return false;
        if (updateTime != other.updateTime) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes meshCoord's hash times 31 with length through StringFormat.mixHash, then adds
        // updateTime's hash.
        int a = StringFormat.mixHash(meshCoord.hashCode() * 31, 31, length);
        return Long.hashCode(updateTime) + a;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PoiShapeFileLength(meshCoord=");
        sb.append(meshCoord);
        sb.append(", length=");
        sb.append(length);
        sb.append(", updateTime=");
        // StringBuilders.finish appends updateTime and the closing parenthesis.
        return StringBuilders.finish(sb, updateTime, ')');
    }
}
