/*
 * Continuation for FlowHandler.handle. On resume it stores the result, sets the sign bit of label
 * to mark a resumed call, and re-enters handle with itself.
 */
package unnamed;

public final class StateMachineContinuation2 extends ContinuationImpl
{
    public Object result;
    public int label;
    public final FlowHandler this$0;
    
    public StateMachineContinuation2(final FlowHandler this$0, final Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handle(null, this);
    }
}
