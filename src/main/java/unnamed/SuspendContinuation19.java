/*
 * Continuation for AreaViewModel.loadArea. invokeSuspend stores the resumed result, sets the top
 * bit of label, and calls loadArea again with this continuation.
 */
package unnamed;

public final class SuspendContinuation19 extends Continuation2 {
  
  public final AreaViewModel viewModel;
  public Object result;
  public int label;
  public Area area;

  public SuspendContinuation19(AreaViewModel viewModel, Continuation2 continuation) {
    super(continuation);
    this.viewModel = viewModel;
  }
  
  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return viewModel.loadArea(null, this);
  }
}
