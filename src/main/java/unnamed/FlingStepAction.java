/*
 * A per-frame callback that drives a scroll toward a target item index using an animation's
 * current value. While the target is off-screen, the value is clamped to limit and the part not
 * yet consumed is fed to the scroll input. The animation is cancelled when the input refuses part
 * of the delta or the value passes threshold. After enough passes, counted by counter, it jumps
 * closer when the target is still more than offset items away. When the target comes into range
 * the step ends by throwing CancelledException with the exact scroll offset. Overshooting instead
 * snaps straight to the index.
 */
package unnamed;

public final class FlingStepAction implements Function1 {
    public final AnimationSource state;
    public final int index;
    public final float limit;
    public final FloatHolder consumed;
    public final CompletionFlag completion;
    public final boolean forward;
    public final float threshold;
    public final Cell counter;
    public final byte offset;
    public final SearchQueryHolder animationHolder;

    public FlingStepAction(AnimationSource animationSource, int i, float f, FloatHolder floatHolder, CompletionFlag completionFlag, boolean z, float f2, Cell cell, int i2, SearchQueryHolder searchQueryHolder) {
        this.state = animationSource;
        this.index = i;
        this.limit = f;
        this.consumed = floatHolder;
        this.completion = completionFlag;
        this.forward = z;
        this.threshold = f2;
        this.counter = cell;
        this.offset = (byte) i2;
        this.animationHolder = searchQueryHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        AnimationSource state;
        float floatValue;
        state = this.state;
        ScrollOwner scrollOwner = (ScrollOwner) state.owner;
        AnimationHandle handle = (AnimationHandle) obj;
        int i = this.index;
        boolean isIndexInRange = WeatherUiUtilKt.isIndexInRange(state, i);
        CompletionFlag completionFlag = this.completion;
        boolean z = this.forward;
        Unit unit = Unit.INSTANCE;
        if (!isIndexInRange) {
            // limit's sign gives the direction, and the value is clamped so it never passes limit.
            // Example: limit 500 and value 620 give 500.
            float f = this.limit;
            if (f > 0.0f) {
                floatValue = ((Number) handle.currentValue.getValue()).floatValue();
                if (floatValue > f) {
                    floatValue = f;
                }
            } else {
                floatValue = ((Number) handle.currentValue.getValue()).floatValue();
                if (floatValue < f) {
                    floatValue = f;
                }
            }
            FloatHolder floatHolder = this.consumed;
            // Only the part not yet consumed is sent. With consumed 300 and value 500, the delta
            // is 200.
            float f2 = floatValue - floatHolder.value;
            float a = ((ScrollConsumer) state.input).consume(f2);
            if (!WeatherUiUtilKt.isIndexInRange(state, i) && !WeatherUiUtilKt.isBeyondIndex(z, state, i)) {
                // A shorter consumed amount means the scroll hit an edge, so the animation stops
                // and completion is set to false.
                if (f2 != a) {
                    handle.cancel();
                    completionFlag.value = false;
                    return unit;
                } else {
                    floatHolder.value += f2;
                    float f3 = this.threshold;
                    if (z) {
                        if (((Number) handle.currentValue.getValue()).floatValue() > f3) {
                            handle.cancel();
                        }
                    } else if (((Number) handle.currentValue.getValue()).floatValue() < (-f3)) {
                        handle.cancel();
                    }
                    Cell cell = this.counter;
                    int i2 = cell.value;
                    byte b2 = this.offset;
                    if (z) {
                        // From the second pass on, a target still more than offset items beyond
                        // the visible range triggers a jump. Example: i=40, lastIndex 30, offset 3
                        // requests index 37.
                        if (cell.value >= 2 && i - scrollOwner.getLastIndex() > b2) {
                            scrollOwner.requestScrollTo(i - b2);
                        }
                    } else if (i2 >= 2 && state.getFirstIndex() - i > b2) {
                        scrollOwner.requestScrollTo(i + b2);
                    }
                }
            }
        }
        if (WeatherUiUtilKt.isBeyondIndex(z, state, i)) {
            // Overshooting the target snaps to it directly and reports completion as false.
            scrollOwner.requestScrollTo(i);
            completionFlag.value = false;
            handle.cancel();
        } else if (WeatherUiUtilKt.isIndexInRange(state, i)) {
            int computeScrollOffset = AnimationSource.computeScrollOffset(state, i);
            SearchQueryHolder searchQueryHolder = this.animationHolder;
            // Reaching the target ends the frame loop by throwing, carrying the computed pixel
            // offset and the held animation state.
            throw new CancelledException(computeScrollOffset, (AnimationState2) searchQueryHolder.value);
        }
        return unit;
    }
}
