/*
 * Continuation object for CallOwner.execute: on resume it stores the result, sets the sign bit of
 * label and calls execute again, passing itself.
 */
package unnamed;

public final class ExecuteContinuation extends Continuation4 {
	
	public final CallOwner owner;
	public Object result;
	public int label;

	public ExecuteContinuation(CallOwner owner, Continuation3 completion) {
	      super(completion);
	      this.owner = owner;
	   }

	@Override
	public final Object invokeSuspend(Object result) {
	      this.result = result;
	      this.label |= Integer.MIN_VALUE;
	      return this.owner.execute(null, this);
	}
}
