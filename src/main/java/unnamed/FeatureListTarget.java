/*
 * Immutable record of one rain-layer snapshot: an observation time, an origin index into a frame
 * list, a one-hour offset and two flags, read through the RainLayerSource getters. Equality and
 * hashing cover all six fields, and getFrame uses the interface's default lookup.
 */
package unnamed;

import java.util.List;

public final class FeatureListTarget implements RainLayerSource {
    /**
     * Placeholder holding no data: the default observation time, -1 for both the origin index and
     * the one-hour offset, an empty frame list and both flags false, so isValid is false.
     */
    public static final FeatureListTarget EMPTY = new FeatureListTarget(DateUtil.defaultOf(AnnounceTime.Companion), -1, EmptyList.INSTANCE, false, -1, false);
    public final boolean isValid;
    public final int offsetOf1Hour;
    public final AnnounceTime observation;
    public final int originIndex;
    public final List frameList;
    public final boolean rainbandExist;

    public FeatureListTarget(final AnnounceTime observation, final int originIndex, final List frameList,
            final boolean rainbandExist, final int offsetOf1Hour, final boolean isValid) {
        this.observation = observation;
        this.originIndex = originIndex;
        this.frameList = frameList;
        this.rainbandExist = rainbandExist;
        this.offsetOf1Hour = offsetOf1Hour;
        this.isValid = isValid;
    }

    @Override
    public AnnounceTime getObservation() {
        return this.observation;
    }

    @Override
    public List getFrameList() {
        return this.frameList;
    }

    @Override
    public int getOffsetOf1Hour() {
        return this.offsetOf1Hour;
    }

    @Override
    public int getOriginIndex() {
        return this.originIndex;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeatureListTarget featureListTarget)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.observation, featureListTarget.observation)) {
            return false;
        }
        if (this.originIndex != featureListTarget.originIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.frameList, featureListTarget.frameList)) {
            return false;
        }
        if (this.rainbandExist != featureListTarget.rainbandExist) {
            return false;
        }
        if (this.offsetOf1Hour != featureListTarget.offsetOf1Hour) {
            return false;
        }
        return this.isValid == featureListTarget.isValid;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold in the order observation, originIndex, frameList, rainbandExist,
        // offsetOf1Hour, isValid. It reads observation.value, so observation must not be null here
        // even though equals accepts a null one. Boolean.hashCode gives 1231 for true and 1237 for
        // false, so two records that differ only in isValid hash 6 apart.
        final int n = (this.observation.value.hashCode() * 31 + this.originIndex) * 31;
        final int n2 = (((this.frameList.hashCode() + n) * 31 + Boolean.hashCode(this.rainbandExist)) * 31 + this.offsetOf1Hour) * 31;
        return Boolean.hashCode(this.isValid) + n2;
    }

    @Override
    public String toString() {
        // The label reads RainLayerSet rather than the class name, so log searches must use that
        // text.
        return "RainLayerSet(observation=" + this.observation + ", originIndex=" + this.originIndex + ", frameList=" + this.frameList + ", rainbandExist=" + this.rainbandExist + ", offsetOf1Hour=" + this.offsetOf1Hour + ", isValid=" + this.isValid + ")";
    }

    @Override
    public RadarFrame getFrame(final int n) {
        // Keeps the interface's default lookup.
        return RainLayerSource.super.getFrame(n);
    }
}
