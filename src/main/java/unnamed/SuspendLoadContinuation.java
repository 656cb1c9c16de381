/*
 * Continuation for RadarAppealMediator.withBitmap: resuming records the result, sets the top bit
 * of label to flag the resumption, and calls withBitmap(null, this) again.
 */
package unnamed;

public final class SuspendLoadContinuation extends Continuation2 {
    public WeatherCondition condition;
    public final RadarAppealMediator this$0;
    public int label;

    public SuspendLoadContinuation(RadarAppealMediator mediator, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = mediator;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.withBitmap(null, this);
    }
}
