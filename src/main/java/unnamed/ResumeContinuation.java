/*
 * Saves the state of a suspended StreamConnector.connectStream call; on resume it stores the
 * result, sets the sign bit of label and calls connectStream again with itself, so that call can
 * tell it is resuming.
 */
package unnamed;

public final class ResumeContinuation extends Continuation2 {
    public Dispatcher dispatcher;
    public int label;
    public StreamConnector owner;
    public Object result;
    public final StreamConnector source;
    public Object t;
    public Object t2;
    public Object t3;
    public Object t4;

    public ResumeContinuation(StreamConnector streamConnector, Continuation2 continuation) {
        super(continuation);
        this.source = streamConnector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.connectStream(null, this);
    }
}
