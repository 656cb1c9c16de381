/*
 * Resume state for SettingsRepository.read: on resumption it stores the incoming result, sets the
 * top bit of label and calls read again with a null first argument and itself.
 */
package unnamed;

public final class ForwardingContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final SettingsRepository owner;

    public ForwardingContinuation(SettingsRepository settingsRepository, Continuation2 continuation) {
        super(continuation);
        this.owner = settingsRepository;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.read(null, this);
    }
}
