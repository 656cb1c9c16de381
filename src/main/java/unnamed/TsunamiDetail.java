/*
 * Immutable tsunami report holding an announce time, a maximum level and five lists: earthquakes,
 * point codes, area codes, point details and area details. EMPTY is a shared instance with time 0,
 * level NONE and empty lists.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class TsunamiDetail {
    public final long announceTime;
    public final Level2 maxLevel;
    public final List earthquakes;
    public final List pointCodes;
    public final List areaCodes;
    public final List pointDetails;
    public final List areaDetails;

    /**
     * The first parameter is the announce time and is stored as given.
     */
    public TsunamiDetail(long emptyStateHolder, Level2 level2, List list, List list2, List list3, List list4, List list5) {
        this.announceTime = emptyStateHolder;
        this.maxLevel = level2;
        this.earthquakes = list;
        this.pointCodes = list2;
        this.areaCodes = list3;
        this.pointDetails = list4;
        this.areaDetails = list5;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TsunamiDetail)) {
            return false;
        }
        TsunamiDetail tsunamiDetail = (TsunamiDetail) o;
        // maxLevel is compared by reference and the lists with Objects.equals, which tolerates
        // null. hashCode below dereferences every reference field, so all of them must be
        // non-null.
        return this.announceTime == tsunamiDetail.announceTime && this.maxLevel == tsunamiDetail.maxLevel && Objects.equals(this.earthquakes, tsunamiDetail.earthquakes) && Objects.equals(this.pointCodes, tsunamiDetail.pointCodes) && Objects.equals(this.areaCodes, tsunamiDetail.areaCodes) && Objects.equals(this.pointDetails, tsunamiDetail.pointDetails) && Objects.equals(this.areaDetails, tsunamiDetail.areaDetails);
    }

    public String toString() {
        return new StringBuilder("TsunamiDetail(announceTime=").append(this.announceTime).append(", maxLevel=").append(this.maxLevel)
                .append(", earthquakes=").append(this.earthquakes).append(", pointCodes=").append(this.pointCodes).append(", areaCodes=").append(this.areaCodes)
                .append(", pointDetails=").append(this.pointDetails).append(", areaDetails=").append(this.areaDetails).append(")").toString();
    }

    public int hashCode() {
        // Hashes announceTime, then folds the fields in with multiplier 31, in the same order as
        // equals.
        int i = Long.hashCode(this.announceTime) * 31;
        int combined = ((((this.maxLevel.hashCode() + i) * 31 + this.earthquakes.hashCode()) * 31 + this.pointCodes.hashCode()) * 31 + this.areaCodes.hashCode()) * 31 + this.pointDetails.hashCode();
        combined *= 31;
        return this.areaDetails.hashCode() + combined;
    }

    static {
        // Assigning EMPTY in this block is legal even though its declaration comes later in the
        // file, because a static final field may be assigned by simple name in a static
        // initializer.
        List empty;
        // Every list in EMPTY is the one shared empty list.
        EMPTY = new TsunamiDetail(0L, Level2.NONE, (empty = Collections.emptyList()), empty, empty, empty, empty);
    }

    public static final TsunamiDetail EMPTY;
}
