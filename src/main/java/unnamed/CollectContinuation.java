/*
 * Defines three continuation frames for suspending functions. Each one stores the value it is
 * resumed with, sets the sign bit of its label, and then re-enters its owner's suspending method
 * with itself as the continuation, so the owner continues from the state the frame carries.
 */
package unnamed;

public final class CollectContinuation extends CoroutineFrame {
    public Object result;
    public int label;
    public final DelayCounter owner;

    public CollectContinuation(DelayCounter delayCounter, CoroutineFrame continuation) {
        super(continuation);
        this.owner = delayCounter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set before re-entering, which records on the frame that it is being
        // resumed rather than newly created.
        this.label |= Integer.MIN_VALUE;
        Object result = DelayCounter.awaitResult(this.owner, this);
        // The suspension marker is passed back unchanged. Any other value is wrapped in
        // SuspendResult.
        return result == SuspensionMarker.COROUTINE_SUSPENDED ? result : new SuspendResult(result);
    }

    public static final class KindedCollectorFrame extends Continuation4 {

    	public final KindedCollector owner;
    	public Object result;
    	public int label;

    	public KindedCollectorFrame(KindedCollector owner, Continuation3 completion) {
    	      super(completion);
    	      this.owner = owner;
    	}

    	@Override
    	public final Object invokeSuspend(Object result) {
    	      this.result = result;
    	      this.label |= Integer.MIN_VALUE;
    	      // Re-enters collect with a null first argument; the frame itself carries what is
    	      // needed to continue.
    	      return this.owner.collect(null, this);
    	}
    }

    public static final class DispatcherFrame extends ContinuationImpl {
        public Object result;
        public int label;
        public final FlowCollectorDispatcher owner;

        public DispatcherFrame(FlowCollectorDispatcher flowCollectorDispatcher, Continuation continuation) {
            super(continuation);
            this.owner = flowCollectorDispatcher;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            // Same resume step as above, re-entering execute with a null first argument.
            return this.owner.execute((Object) null, this);
        }
    }
}
