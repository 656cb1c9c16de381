/*
 * Holds a fixed starting radius, an AnimatableFloat seeded with that radius, an expanded flag that
 * starts as true, and a TypedWrapper bound back to this instance.
 */
package unnamed;

public final class AnimatedSizeState {
    public final ZoomState expandedState;
    public final float radius;
    public final AnimatableFloat radiusAnimatable;
    public final TypedWrapper stateChangeHandler;

    public AnimatedSizeState(float f) {
        this.radius = f;
        this.radiusAnimatable = new AnimatableFloat(f);
        this.expandedState = ComposeUtilsKt.createState(Boolean.TRUE);
        this.stateChangeHandler = new TypedWrapper(this, (byte) 23);
    }
}
