/*
 * Adapts the first Segment of a list to ProgressIndicator. The start and end fractions and the
 * segment come straight from it, and the indicator never reports itself empty. lastProgress
 * remembers the most recent value passed to updateProgress.
 */
package unnamed;

import java.util.List;

public final class ProgressSegment implements ProgressIndicator {
    public final Segment segment;
    /**
     * Starts at -1, so the first updateProgress call with any other value returns false and stores
     * that value.
     */
    public float lastProgress = -1.0F;

    public ProgressSegment(List list) {
        // Only the first list element is used; an empty list throws IndexOutOfBoundsException.
        this.segment = (Segment) list.get(0);
    }

    @Override
    public final boolean isValueChanged(float f) {
        // The argument is ignored; the answer depends only on whether the segment is static.
        return !this.segment.isStatic();
    }

    @Override
    public final float getEndFraction() {
        return this.segment.getEndProgress();
    }

    @Override
    public final float getStartFraction() {
        return this.segment.getStartProgress();
    }

    @Override
    public final Segment getSegment() {
        return this.segment;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    // Returns true when the progress equals the last one seen; otherwise remembers it.
    @Override
    public final boolean updateProgress(float progress) {
        // Example: calling with 0.5 and then 0.5 again returns false, then true. NaN never
        // compares equal, so a NaN argument always returns false.
        if (this.lastProgress == progress) {
            return true;
        }
        this.lastProgress = progress;
        return false;
    }
}
