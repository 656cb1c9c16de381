/*
 * Final ContinuationWrapper that passes a caller continuation and run context straight to the
 * parent constructor.
 */
package unnamed;

public final class ContinuationWrapper2 extends ContinuationWrapper {
    public ContinuationWrapper2(CallerContinuation continuation, RunContext context) {
        super(continuation, context);
    }
}
