package unnamed;

public final class CollectContinuation extends Continuation4 {
	
	public final KindedCollector owner;
	public Object result;
	public int label;

	public CollectContinuation(KindedCollector owner, Continuation3 completion) {
	      this.owner = owner;
	      super(completion);
	}

	@Override
	public final Object invokeSuspend(Object result) {
	      this.result = result;
	      // Sets the sign bit of label, keeping the lower bits, before re-entering collect with
	      // this frame.
	      this.label |= Integer.MIN_VALUE;
	      return this.owner.collect(null, this);
	}
}
