/*
 * Holds the suspended state of SuspendingFlowAdapter.execute: on resume it saves the incoming
 * result, sets the sign bit of label, and re-enters execute with itself as continuation.
 */
package unnamed;

public final class ContinuationForSync extends Continuation2 {

  public final SuspendingFlowAdapter this$0;

  public Object result;
  public int label;

  public ContinuationForSync(SuspendingFlowAdapter suspendingFlowAdapter, Continuation3 continuation3) {
    super(continuation3);
    this.this$0 = suspendingFlowAdapter;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.execute(null, this);
  }
}
