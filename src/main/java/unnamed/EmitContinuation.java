/*
 * Continuation object for EmitFilter.emit: on resume it stores the result, sets the sign bit of
 * label and calls emit again, passing itself.
 */
package unnamed;

public final class EmitContinuation extends Continuation4 {
	public final EmitFilter owner;
	public Object result;
	public int label;

	public EmitContinuation(EmitFilter owner, Continuation3 completion) {
	      super(completion);
	      this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
	      this.result = result;
	      this.label |= Integer.MIN_VALUE;
	      return this.owner.emit(null, this);
	}
}
