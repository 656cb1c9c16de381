/*
 * A render block that replays one of two calls, selected by the constructor used. Kind 0, built
 * from a Function1, calls TracePoller.render, and kind 1, built from a UiModifier, calls
 * GlTfUtils.renderWithModifier. Both modes pass the same flag, the two Function0 values, the
 * composer and the adjusted changed value, and both return the shared PrivacySafetyEvent instance.
 */
package unnamed;

public final class MultiplexFunction2 implements Function2 {
    public final byte kind;
    /**
     * Holds the Function1 for kind 0 or the UiModifier for kind 1, and invoke casts it according
     * to kind.
     */
    public final Object $what;
    public final boolean $isOpen;
    public final Function0 $isSignedIn;
    public final Function0 $userState;
    /**
     * The changed value, passed on each replay after its low bit is set.
     */
    public final int $version;

    public MultiplexFunction2(boolean z, Function1 function1, Function0 function0, Function0 function02, int i) {
        this.kind = 0;
        this.$isOpen = z;
        this.$what = function1;
        this.$isSignedIn = function0;
        this.$userState = function02;
        this.$version = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        PrivacySafetyEvent privacySafetyEvent = PrivacySafetyEvent.INSTANCE;
        int changed = this.$version;
        Object what = this.$what;
        switch (kind) {
            case 0: {
                Function1 function1 = (Function1) what;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // For example, version 4 is sent to updateChangedFlags as 5.
                int flags = GlTfUtils.updateChangedFlags(changed | 1);
                TracePoller.render(this.$isOpen, function1, this.$isSignedIn, this.$userState, composer, flags);
                return privacySafetyEvent;
            }
            default: {
                UiModifier modifier = (UiModifier) what;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = GlTfUtils.updateChangedFlags(changed | 1);
                GlTfUtils.renderWithModifier(modifier, this.$isOpen, this.$isSignedIn, this.$userState, composer2, flags2);
                return privacySafetyEvent;
            }
        }
    }

    /**
     * The kind-1 constructor takes the modifier first and the flag second, the reverse of the
     * kind-0 order.
     */
    public MultiplexFunction2(UiModifier modifier, boolean z, Function0 function0, Function0 function02, int i) {
        this.kind = 1;
        this.$what = modifier;
        this.$isOpen = z;
        this.$isSignedIn = function0;
        this.$userState = function02;
        this.$version = i;
    }
}
