package unnamed;

public abstract class ComposeStateHelper {
    public static final LayoutPolicy DEFAULT_STATE;

    /**
     * Returns the shared default state when both arguments are the defaults; otherwise remembers
     * a state for the two arguments and recreates it when either of them changes.
     *
     * @param legend The first argument of the state.
     * @param limit The second argument of the state.
     * @return The default or remembered state.
     */
    public static final LayoutPolicy rememberState(HorizontalArrangement legend, VerticalAlignment limit,
                                          Composer composer, int measureSpec) {
        LayoutPolicy state;
        // Both defaults share one prebuilt DEFAULT_STATE, so no state is remembered for this call.
        if (legend.equals(ArrangementDefaults.START) && limit.equals((SdkHelper.VERTICAL_BIAS_TOP))) {
            composer.c0(-1073830487);
            composer.q(false);
            return DEFAULT_STATE;
        } else {
            composer.c0(-1073779616);
            // For legend, the bits under mask 14 decide: value 4 forces a change, and when (bits ^
            // 6) > 4 the result of composer.f(legend) decides. The bits under mask 112 work the
            // same way for limit, with 32 and 48.
            int changed = (((measureSpec & 14 ^ 6) > 4 && composer.f(legend) || (measureSpec &
                    6) == 4 ?
                    1 :
                    0) | ((measureSpec & 112 ^ 48) > 32 &&
                    composer.f(limit) || (measureSpec &
                    48) == 32 ?
                    1 :
                    0));
            Object remembered = composer.N();
            // A new LayoutPolicy is built when either argument changed or nothing has been stored
            // yet. Otherwise the stored one is reused.
            if (changed != 0 || remembered == EmptyMarker.VALUE) {
                remembered = new LayoutPolicy(legend, limit);
                composer.m0(remembered);
            }
            state = (LayoutPolicy) remembered;
            composer.q(false);
            return state;
        }
    }
    static {
        DEFAULT_STATE = new LayoutPolicy(ArrangementDefaults.START, (SdkHelper.VERTICAL_BIAS_TOP));
    }
}
