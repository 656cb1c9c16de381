/*
 * Continuation for a suspended call in CallOwner.resume: on resuming it stores the value, sets the
 * top bit of label and calls resume again with itself.
 */
package unnamed;

public final class CallContinuation2 extends Continuation4 {

    public Object result;
    public int label;
    public final CallOwner owner;

    public CallContinuation2(CallOwner owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        result = arg;
        label |= 0x80000000;
        return owner.resume(null, this);
    }

}
