/*
 * Holds an optional poi, area and movement reference, with equality, hashing and text over all
 * three. The two constructors read flag bits in opposite senses. In the first, a set bit forces
 * the field to null. In the second, a set bit keeps the supplied value.
 */
package unnamed;

@SerializableModel
public final class PredictionEntity {
    public static final SerializerHolder13 Companion = new SerializerHolder13();
    public final PoiRef poi;
    public final AreaEntity area;
    public final MovementRef movement;

    /**
     * Bit 1 drops poi and bit 2 drops area, so flags 3 yields both null and flags 0 keeps both.
     * movement is always null from this constructor.
     */
    public PredictionEntity(PoiRef poi, AreaEntity area, int flags) {
        PoiRef poi1 = (flags & 1) != 0 ? null : poi;
        AreaEntity area1 = (flags & 2) != 0 ? null : area;
        this.poi = poi1;
        this.area = area1;
        this.movement = null;
    }

    /**
     * Bit 1 keeps poi, bit 2 keeps area and bit 4 keeps movement; each clear bit stores null.
     * Example: flags 5 keeps poi and movement and sets area to null.
     */
    public PredictionEntity(int flags, PoiRef poi, AreaEntity area, MovementRef movement) {
        if ((flags & 1) == 0) {
            this.poi = null;
        } else {
            this.poi = poi;
        }
        if ((flags & 2) == 0) {
            this.area = null;
        } else {
            this.area = area;
        }
        if ((flags & 4) == 0) {
            this.movement = null;
            return;
        }
        this.movement = movement;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PredictionEntity)) {
            return false;
        }
        PredictionEntity entity = (PredictionEntity) object;
        if (!ObjectChecks.areEqual(this.poi, entity.poi)) {
            return false;
        }
        if (!ObjectChecks.areEqual(this.area, entity.area)) {
            return false;
        }
        if (!ObjectChecks.areEqual(this.movement, entity.movement)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        PoiRef poi1 = this.poi;
        int hash = (poi1 == null ? 0 : poi1.hashCode()) * 31;
        AreaEntity area1 = this.area;
        int hash2 = (hash + (area1 == null ? 0 : area1.hashCode())) * 31;
        MovementRef movement1 = this.movement;
        return hash2 + (movement1 != null ? movement1.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PredictionEntity(poi=" + this.poi + ", area=" + this.area + ", movement=" + this.movement + ")";
    }
}
