/*
 * Holds the suspended state of FloatAnimationController.calculateValue: on resume it stores the
 * result, sets the sign bit of label, and calls calculateValue again with itself.
 */
package unnamed;

public final class ContinuationForLoad extends Continuation2 {

  public final FloatAnimationController this$0;

  public Object result;
  public int label;

  public ContinuationForLoad(FloatAnimationController floatAnimationController, Continuation2 continuation2) {
    super(continuation2);
    this.this$0 = floatAnimationController;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.this$0.calculateValue(null, 0.0f, null, this);
  }
}
