/*
 * Continuation frame for SyncController.processState. It saves the resumed value and sets the top
 * bit of label before handing itself back to processState.
 */
package unnamed;

public final class SuspendContinuationA extends Continuation2 {
	public final SyncController owner;
	public Object result;
	public int  label;
	public String name;

	public SuspendContinuationA(SyncController owner, Continuation2 callback) {
		super(callback);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object suspendResult) {
		this.result = suspendResult;
		this.label |= Integer.MIN_VALUE;
		return owner.processState(this);
	}
}
