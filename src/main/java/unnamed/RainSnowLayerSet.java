/*
 * Immutable set of layer frames exposed through LayerFrames, paired with an observation holder, an
 * origin index, a current frame index and a validity flag. EMPTY stands for no data: empty frames,
 * both indexes at -1 and isValid false.
 */
package unnamed;

import java.util.List;

public final class RainSnowLayerSet implements LayerFrames {

    public static final RainSnowLayerSet EMPTY;
    public final EmptyStateHolder observation;
    public final List frameList;
    public final boolean isValid;
    public final int originIndex;
    public final int frameIndex;

    public RainSnowLayerSet(EmptyStateHolder observation,
                                 int originIndex, List frameList, int frameIndex,
                                 boolean isValid) {
        this.observation = observation;
        this.originIndex = originIndex;
        this.frameList = frameList;
        this.frameIndex = frameIndex;
        this.isValid = isValid;
    }

    @Override
    public final EmptyStateHolder getObservation() {
        return observation;
    }

    @Override
    public final List getFrameList() {
        return frameList;
    }

    @Override
    public final FlowSource getFrame(int index) {
        // Uses the LayerFrames default lookup and casts the result to RainSnowLayer, so a frame of
        // any other type makes this throw ClassCastException.
        return (RainSnowLayer) LayerFrames.super.getFrame(index);
    }

    @Override
    public final int getFrameIndex() {
        return frameIndex;
    }

    @Override
    public final int getOriginIndex() {
        return originIndex;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof RainSnowLayerSet))
            return false;

        if (!Intrinsics.areEqual(observation, ((RainSnowLayerSet) other).observation))
            return false;
        if (originIndex != ((RainSnowLayerSet) other).originIndex)
            return false;
        if (!Intrinsics.areEqual(frameList, ((RainSnowLayerSet) other).frameList))
            return false;
        if (frameIndex != ((RainSnowLayerSet) other).frameIndex)
            return false;
        return isValid == ((RainSnowLayerSet) other).isValid;
    }

    @Override
    public final int hashCode() {
        // Hashes observation.value rather than observation, so both must be non-null. The other
        // fields are folded in equals order with the 31 multiplier, and isValid is added last
        // without a further multiply.
        int result = observation.value.hashCode() * 31;
        int withFrameList = CollectionHashSupport.hashList(DataClassSupport.hashField(originIndex, result, 31), 31, frameList);
        int withFrameIndex = DataClassSupport.hashField(frameIndex, withFrameList, 31);
        return Boolean.hashCode(isValid) + withFrameIndex;
    }

    @Override
    public final String toString() {
        return BuilderSupport.appendAndFinish(new StringBuilder("RainSnowLayerSet(observation=").append(observation).append(", originIndex=").append(originIndex).append(", frameList=").append(frameList).append("").append(frameIndex).append(", isValid="), isValid, ")");
    }

    static {
        // Both indexes at -1 together with isValid false mark the set as holding no data.
        List emptyFrames = EmptyList.INSTANCE;
        EmptyStateHolder defaultObservation = DateUtil.create(EmptyStateHolder.Companion);
        EMPTY = new RainSnowLayerSet(defaultObservation, -1, emptyFrames, -1, false);
    }
}
