/*
 * Continuation frame for CallOwner.call. It stores the resumed value, sets the top bit of label,
 * then re-enters call with null and itself.
 */
package unnamed;

public final class SuspendContinuationC extends Continuation2 {

	public Object           result;
	public int              label;
	public final CallOwner owner;

	public SuspendContinuationC(CallOwner callOwner, Continuation continuation) {
		super(continuation);
		this.owner = callOwner;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.owner.call(null, this);
	}
}
