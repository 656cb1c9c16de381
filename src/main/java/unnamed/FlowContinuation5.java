/*
 * Saved-state continuation for AppSettingsRepository.load: on resume it stores the result, sets
 * the sign bit of label and re-enters load on the captured producer with itself.
 */
package unnamed;

public final class FlowContinuation5 extends ww1 {
    public final AppSettingsRepository producer;
    public Object result;
    public int label;

    public FlowContinuation5(AppSettingsRepository producer, ww1 completion) {
        super(completion);
        this.producer = producer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.producer.load(null, this);
    }
}
