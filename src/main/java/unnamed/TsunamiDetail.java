package unnamed;

import java.util.List;

/**
 * Value holder for a tsunami report; all seven fields take part in equals and hashCode.
 */
public final class TsunamiDetail {
    public final EmptyStateHolder announceTime;
    public final Level2 maxLevel;
    public final List earthquakes;
    public final List pointCodes;
    public final List areaCodes;
    public final List pointDetails;
    public final List areaDetails;

    public TsunamiDetail(EmptyStateHolder emptyStateHolder, Level2 level2, List list, List list2, List list3, List list4, List list5) {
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
        // maxLevel is compared with ==; the lists are compared element by element.
        return this.announceTime.equals(tsunamiDetail.announceTime) && this.maxLevel == tsunamiDetail.maxLevel && RuntimeChecks.areEqual(this.earthquakes, tsunamiDetail.earthquakes) && RuntimeChecks.areEqual(this.pointCodes, tsunamiDetail.pointCodes) && RuntimeChecks.areEqual(this.areaCodes, tsunamiDetail.areaCodes) && RuntimeChecks.areEqual(this.pointDetails, tsunamiDetail.pointDetails) && RuntimeChecks.areEqual(this.areaDetails, tsunamiDetail.areaDetails);
    }

    public String toString() {
        return ToStringHelper.finish(new StringBuilder("TsunamiDetail(announceTime=").append(this.announceTime).append(", maxLevel=").append(this.maxLevel)
                .append(", earthquakes=").append(this.earthquakes).append(", pointCodes=").append(this.pointCodes).append(", areaCodes=").append(this.areaCodes)
                .append(", pointDetails=").append(this.pointDetails).append(", areaDetails="), this.areaDetails, ")");
    }

    public int hashCode() {
        // Hashes announceTime through its value field, then folds the fields in with multiplier
        // 31, in the same order as equals.
        int i = this.announceTime.value.hashCode() * 31;
        int combined = HashHelper.combine(HashHelper.combine(HashHelper.combine(HashHelper.combine((this.maxLevel.hashCode() + i) * 31, 31, this.earthquakes), 31, this.pointCodes), 31, this.areaCodes), 31, this.pointDetails);
        return this.areaDetails.hashCode() + combined;
    }

    static {
        EmptyList empty;
        // Every list in EMPTY is the one shared EmptyList instance.
        EMPTY = new TsunamiDetail(StateHolders.create(EmptyStateHolder.Companion), Level2.NONE, (empty = EmptyList.INSTANCE), empty, empty, empty, empty);
    }

    public static final TsunamiDetail EMPTY;
}
