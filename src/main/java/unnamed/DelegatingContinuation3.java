/*
 * Resume point for a suspended KindedCollector.collect: invokeSuspend stores the delivered result
 * and re-enters collect with this same continuation.
 */
package unnamed;

public final class DelegatingContinuation3 extends Continuation2 {

    public final KindedCollector owner;
    public Object result;
    public int label;

    public DelegatingContinuation3(KindedCollector owner, Continuation3 uCont) {
        super(uCont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label follows the coroutine convention that lets collect
        // recognise a resumption of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
