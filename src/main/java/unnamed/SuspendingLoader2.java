/*
 * A continuation frame for SuspendingLoader.load with bundle and session fields for load's use. It
 * records the result, sets label's top bit, and calls load again with itself.
 */
package unnamed;

public final class SuspendingLoader2 extends ww1 {
    public LoadTarget bundle;
    public final SuspendingLoader host;
    public ndb session;
    public Object result;
    public int label;

    public SuspendingLoader2(SuspendingLoader host, ww1 completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.host.load(null, null, this);
    }
}
