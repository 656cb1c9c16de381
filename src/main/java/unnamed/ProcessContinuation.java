/*
 * Resumes ChannelEmitter.emit after suspension: it stores the resumed value in result, sets
 * label's sign bit and calls emit again with null first and this continuation.
 */
package unnamed;

public final class ProcessContinuation extends Continuation2 {
    public final ChannelEmitter emitter;
    public Object result;
    public int label;

    public ProcessContinuation(ChannelEmitter channelEmitter, Continuation continuation) {
        super(continuation);
        this.emitter = channelEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
