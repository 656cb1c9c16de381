/*
 * Resumption object for SettingsStore3.saveShouldMerge: invokeSuspend records the resumed value,
 * sets the sign bit of label and calls saveShouldMerge(false, this) again.
 */
package unnamed;

public final class ResponseContinuation extends Continuation2 {
    public int label;
    public Object result;
    public final SettingsStore3 owner;

    public ResponseContinuation(SettingsStore3 settingsStore, Continuation2 continuation) {
        super(continuation);
        this.owner = settingsStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveShouldMerge(false, this);
    }
}
