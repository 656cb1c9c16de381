/*
 * Immutable widget record of an int id, a non-null areaId, an int type and an int design. Equality
 * and hashing use all four fields.
 */
package unnamed;

public final class OldWidgetEntity {
    public final int id;
    public final String areaId;
    public final int type;
    public final int design;

    /**
     * The parameter order is id, type, areaId, design, unlike the field and toString order, so
     * callers pass type before areaId.
     */
    public OldWidgetEntity(final int id, final int type, final String areaId, final int design) {
        // A null areaId throws at once with a NullPointerException.
        areaId.getClass();
        this.id = id;
        this.areaId = areaId;
        this.type = type;
        this.design = design;
    }

    public final String getAreaId() {
        return this.areaId;
    }

    public final int getDesign() {
        return this.design;
    }

    public final int getId() {
        return this.id;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OldWidgetEntity)) {
            return false;
        }
        final OldWidgetEntity entity = (OldWidgetEntity) o;
        if (this.id != entity.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.areaId, entity.areaId)) {
            return false;
        }
        if (this.type != entity.type) {
            return false;
        }
        return this.design == entity.design;
    }

    @Override
    public final int hashCode() {
        // The hash is built in field order: id times 31 mixed with areaId, then type mixed in,
        // then design's hash added.
        final int hash = HashUtils.mixHash(Integer.hashCode(this.id) * 31, this.areaId, 31);
        final int hash1 = IntHashUtils.mixHash(this.type, hash, 31);
        return Integer.hashCode(this.design) + hash1;
    }

    @Override
    public final String toString() {
        return "OldWidgetEntity(id=" + this.id + ", areaId=" + this.areaId + ", type=" + this.type + ", design=" + this.design + ")";
    }
}
