/*
 * Continuation for NotificationChannelMigrator.resolveConfig. It saves the resumed result, sets
 * label's sign bit and re-enters resolveConfig with a null first argument.
 */
package unnamed;

public final class SuspendContinuation12 extends Continuation4 {
    public int label;
    public final NotificationChannelMigrator owner;
    public Object result;

    public SuspendContinuation12(final NotificationChannelMigrator owner, final Continuation4 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveConfig(null, this);
    }
}
