/*
 * Holds the suspended state of TaggedHolder2.waitForDelay. On resumption it stores the result,
 * sets the sign bit of label to mark a resume, and re-enters that method with itself.
 */
package unnamed;

public final class RepositorySuspendContinuation extends ww1 {
	public final TaggedHolder2 owner;
	public int label;

	public Object result;

	public HostActivity state;

	public RepositorySuspendContinuation(TaggedHolder2 owner, ww1 continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.owner.waitForDelay(null, this);
	}
}
