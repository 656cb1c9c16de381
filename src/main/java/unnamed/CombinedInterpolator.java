/*
 * Holds the arguments of one ComposableContent.render call and replays them each time it is
 * invoked with a ComposerState, returning UnitValue. The Integer argument is only null-checked.
 */
package unnamed;

public final class CombinedInterpolator implements Modifier2 {
    public final UnaryFunction firstSource;
    public final UiModifier interpolator;
    public final UnaryFunction startValue;
    public final UnaryFunction endValue;
    public final UnaryFunction middleValue;
    public final int steps;
    public final byte mode;

    public CombinedInterpolator(UnaryFunction function1, UiModifier modifier, UnaryFunction function12, UnaryFunction function13, UnaryFunction function14, int steps, int mode) {
        this.firstSource = function1;
        this.interpolator = modifier;
        this.startValue = function12;
        this.endValue = function13;
        this.middleValue = function14;
        this.steps = steps;
        // Narrowing to byte wraps values outside -128..127.
        this.mode = (byte) mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerState c = (ComposerState) obj;
        ((Integer) obj2).getClass();
        // Setting the low bit before the update turns steps 6 into 7, while an odd value such as 7
        // stays the same.
        int flags = ChangedFlags.update(this.steps | 1);

        ComposableContent.render(this.firstSource, this.interpolator, this.startValue, this.endValue, this.middleValue, c, flags, this.mode);
        return UnitValue.INSTANCE;
    }
}
