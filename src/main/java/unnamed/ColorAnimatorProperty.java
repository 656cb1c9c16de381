/*
 * Applies an animated numeric value to an optional ColorTarget. While enabled, it pushes a clamped
 * progress plus the stored start and end colors and then notifies the listener. While disabled, it
 * only resets progress to zero.
 */
package unnamed;

public final class ColorAnimatorProperty extends AnimatedProperty {
    public final UpdateListener listener;

    public int startColor, endColor;

    public ColorAnimatorProperty(UpdateListener listener) {
        super(CollectionUtils.DEFAULT_EVALUATOR);
        this.listener = listener;

        // Both colors start equal, so until one is changed the target receives a range with no
        // color change.
        startColor = -16776961;
        endColor = -16776961;
    }

    @Override
    public final void applyValue(Object obj, float f) {
        double d = ((Number) obj).doubleValue();
        if (this.enabled) {
            float f2 = (float) d;
            // negative values and NaN are clamped to zero
            if (!(0.0f < f2)) {
                f2 = 0.0f;
            }
            // Progress is set before the colors. For example, a value of -0.5 reaches the target
            // as progress 0.
            ColorTarget target = this.target;
            if (target != null) {
                target.setProgress(f2);
            }
            ColorTarget target2 = this.target;
            if (target2 != null) {
                target2.setColors(startColor, endColor);
            }
            // The listener runs only in the enabled branch, after both target updates, and it runs
            // even when there is no target.
            this.listener.onUpdate();
        } else {
            ColorTarget target3 = this.target;
            if (target3 != null) {
                target3.setProgress(0.0f);
            }
        }
    }
}
