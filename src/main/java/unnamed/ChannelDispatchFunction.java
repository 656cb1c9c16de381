/*
 * Adapts a stored label, flag, callback and scope into a two-argument function that a Composer
 * invokes. The kind byte picks which of three ChannelOps dispatch routines receives them. All
 * fields are final and set at construction, and invoke only reads them.
 */
package unnamed;

public final class ChannelDispatchFunction implements Function2 {
    public final byte kind;
    public final String label;
    public final Function0 callback;
    public final boolean flag;
    public final CoroutineScopeRef scope;

    /**
     * Always sets kind 2, so instances built by this constructor take the dispatchJob branch; the
     * int argument is not stored.
     */
    public ChannelDispatchFunction(String label, boolean flag, Function0 callback, CoroutineScopeRef scope, int i) {
        this.kind = 2;
        this.label = label;
        this.flag = flag;
        this.callback = callback;
        this.scope = scope;
    }

    public ChannelDispatchFunction(String label, Function0 callback, boolean flag, CoroutineScopeRef scope, int i, byte kind) {
        this.kind = kind;
        this.label = label;
        this.callback = callback;
        this.flag = flag;
        this.scope = scope;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object first, Object second) {
        // Kind 0 goes to dispatchRemote, 1 goes to dispatchQueued, and any other value goes to
        // dispatchJob. Each branch casts the second argument to Integer without using its value,
        // forwards the same five stored values with changed flags computed from 1, and returns
        // Unit.
        switch (this.kind) {
            case 0: {
                final Composer composer = (Composer) first;
                ((Integer) second).getClass();
                ChannelOps.dispatchRemote(RecomposeScopeImplKt.updateChangedFlags(1), this.callback, composer, this.scope, this.label, this.flag);
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer = (Composer) first;
                ((Integer) second).getClass();
                ChannelOps.dispatchQueued(RecomposeScopeImplKt.updateChangedFlags(1), this.callback, composer, this.scope, this.label, this.flag);
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) first;
                ((Integer) second).getClass();
                ChannelOps.dispatchJob(RecomposeScopeImplKt.updateChangedFlags(1), this.callback, composer, this.scope, this.label, this.flag);
                return Unit.INSTANCE;
            }
        }
    }
}
