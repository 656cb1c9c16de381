/*
 * Resume state for a suspending SettingsStore operation. invokeSuspend stores the incoming result,
 * sets the top bit of label, and calls owner.execute again with this continuation.
 */
package unnamed;

public final class SettingsStoreContinuation extends ContinuationBase {
    public final SettingsStore owner;
    public int label;
    public Object result;

    public SettingsStoreContinuation(SettingsStore owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        this.label = this.label | 0x80000000;
        return this.owner.execute(this);
    }
}
