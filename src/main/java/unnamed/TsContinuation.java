/*
 * Suspension frame for TaggedHolder2.shouldShowPrompt; on resumption it records the result, sets
 * the sign bit of label and calls shouldShowPrompt(null, this), and it also holds a HostActivity
 * reference.
 */
package unnamed;

public final class TsContinuation extends Continuation2 {
    public int label;
    public Object result;
    public final TaggedHolder2 holder;
    public HostActivity tenWeatherLayout;

    public TsContinuation(TaggedHolder2 taggedHolder2, Continuation2 continuation) {
        super(continuation);
        this.holder = taggedHolder2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.holder.shouldShowPrompt(null, this);
    }
}
