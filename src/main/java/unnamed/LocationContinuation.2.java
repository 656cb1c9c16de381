package unnamed;

public final class LocationContinuation extends Continuation4 {
	public final AndroidGeolocation owner;
	public Object result;
	public int label;

	public LocationContinuation(AndroidGeolocation owner, Continuation4 completion) {
	      this.owner = owner;
	      super(completion);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		Object outcome = this.owner.getLocationWithTimeout(this);
		// A suspended marker is passed up unchanged. Any other outcome is wrapped in Failure2
		// before returning.
		if(outcome == SuspendState.COROUTINE_SUSPENDED) {
	         return outcome;
		} else {
	        return new Failure2(outcome);
		}
	}
}
