/*
 * Re-invokes drawTintedBackground with the scope, density and stamp it captured, when called with
 * a Composer and a changed-flags integer.
 */
package unnamed;

public final class ComposableLambdaInvoker implements SuspendFunction2 {

    public final Modifier2 scope;
    public final float density;
    public final long stamp;
    public final int flags;

    public ComposableLambdaInvoker(Modifier2 scope, float density, long stamp, int flags) {
        this.scope = scope;
        this.density = density;
        this.stamp = stamp;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        ((Integer) o2).getClass();
        // The stored flags get bit 1 set before passing through updateChangedFlags; for example,
        // stored flags 6 become 7 first.
        AppUtil.drawTintedBackground(this.scope, this.density, this.stamp, (Composer) o, Boxing.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
