/*
 * Holds the suspended state of DetailAlertHandler.showAlertIfNeeded. On resumption it stores the
 * result, sets the sign bit of label, and re-enters that method with false and itself.
 */
package unnamed;

public final class StoreSuspendContinuation extends ww1 {
	public final DetailAlertHandler owner;
	public int label;
	public Object result;
	public EmptyStateHolder state;

	public boolean flag;

	public StoreSuspendContinuation(DetailAlertHandler owner, ww1 continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.owner.showAlertIfNeeded(false, this);
	}
}
