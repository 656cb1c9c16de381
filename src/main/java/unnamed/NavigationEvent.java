/*
 * Holds an immutable record of touch position, progress, swipe edge and frame time, which is
 * compared, hashed and printed by value.
 */
package unnamed;

public final class NavigationEvent {
    public final long frameTimeMillis;
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    /**
     * The parameter order (progress, touchX, touchY, swipeEdge, frameTimeMillis) differs from the
     * order equals, hashCode and toString use, so positional calls must follow this signature.
     */
    public NavigationEvent(float progress, float touchX, float touchY, int swipeEdge, long frameTimeMillis) {
        this.swipeEdge = swipeEdge;
        this.progress = progress;
        this.touchX = touchX;
        this.touchY = touchY;
        this.frameTimeMillis = frameTimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NavigationEvent.class != obj.getClass()) {
            return false;
        }
        NavigationEvent navigationEvent = (NavigationEvent) obj;
        // Floats are compared with ==, so a NaN field never matches and 0.0 matches -0.0.
        return this.touchX == navigationEvent.touchX && this.touchY == navigationEvent.touchY && this.progress == navigationEvent.progress && this.swipeEdge == navigationEvent.swipeEdge && this.frameTimeMillis == navigationEvent.frameTimeMillis;
    }

    @Override
    public final int hashCode() {
        // Feeds touchX, touchY, progress and swipeEdge in turn through the accumulate helpers with
        // multiplier 31, then adds the hash of frameTimeMillis.
        return Long.hashCode(this.frameTimeMillis) + StringFormat.accumulateIntHash(this.swipeEdge, ColorMath.accumulateFloatHash(ColorMath.accumulateFloatHash(Float.hashCode(this.touchX) * 31, this.touchY, 31), this.progress, 31), 31);
    }

    @Override
    public final String toString() {
        return StringBuilders.appendLastAndBuild(new StringBuilder("NavigationEvent(touchX=").append(this.touchX).append(", touchY=").append(this.touchY).append(", progress=").append(this.progress).append(", swipeEdge=").append(this.swipeEdge).append(", frameTimeMillis="), this.frameTimeMillis, ')');
    }
}
