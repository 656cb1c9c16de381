/*
 * Callback that renders a RadarState with its IntentRequest through RequestParams.render, passing
 * the composer and a dirty value. Mode 0 and any other mode make the same call.
 */
package unnamed;

public final class DispatchLambda3 implements TwoArgFunction {
    public final byte mode;
    public final RadarState state;
    public final IntentRequest callbackInfo;

    /**
     * The int argument is not stored; only state, callbackInfo and mode are kept.
     */
    public DispatchLambda3(RadarState state, IntentRequest callbackInfo, int unused, byte mode) {
        this.mode = mode;
        this.state = state;
        this.callbackInfo = callbackInfo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte mode = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        IntentRequest callbackInfo = this.callbackInfo;
        RadarState state = this.state;
        ComposerHandle $composer = (ComposerHandle) obj;
        ((Integer) obj2).intValue();
        // The incoming Integer is unboxed and ignored, so $dirty depends only on the constant 1.
        int $dirty = ChangedFlags.update(1);
        switch (mode) {
            default:
                RequestParams.render(state, callbackInfo, $composer, $dirty);
                break;
            case 0:
                RequestParams.render(state, callbackInfo, $composer, $dirty);
                break;
        }
        return unit;
    }
}
