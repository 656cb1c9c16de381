/*
 * Drives a two-argument suspend block as a one-shot state machine. The first resume checks the
 * incoming result and calls the block with the stored coroutine and this object as its
 * continuation. The second resume hands back its result, and any later resume fails.
 */
package unnamed;

public final class BlockCoroutine extends RestrictedSuspendContinuation {
  public byte label;
  public final Continuation coroutine;
  public final SuspendFunction2 block;

  public BlockCoroutine(Continuation completion, Continuation coroutine, SuspendFunction2 block) {
    super(completion);
    this.coroutine = coroutine;
    this.block = block;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    switch (label) {
      case 0:
        // The label advances before the block runs, so a suspended block resumes into case 1.
        label = (byte) 1;
        ResultUtils.throwOnFailure(result);
        SuspendFunction2 block = this.block;
        block.getClass();
        MiscHelpers.checkFunctionArity(2, block);
        return block.invoke(coroutine, this);
      case 1:
        this.label = (byte) 2;
        ResultUtils.throwOnFailure(result);
        return result;
      default:
        break;
    }
    ThrowHelper.fail("This coroutine had already completed");
    return null;
  }
}
