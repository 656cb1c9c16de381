/*
 * Channel flow whose collection runs a stored two-argument block with the scope and continuation.
 * copyWith keeps the same block and takes a new context, capacity and overflow policy.
 */
package unnamed;

public class SuspendBlockContinuation extends ChannelFlowBase {

    public final Function2Type block;

    public SuspendBlockContinuation(Function2Type block, CoroutineCtx coroutineContext, int i, OverflowPolicy bufferOverflow) {
        super(coroutineContext, i, bufferOverflow);
        this.block = block;
    }

    @Override
    public Object collectTo(WorkerContext scope, ContinuationHandle continuation) {
        Object objInvoke = this.block.invoke(scope, continuation);
        // The suspended marker is returned as-is so the caller suspends; any other result of the
        // block is replaced by Unit.
        return objInvoke == CoroutineMarkers.COROUTINE_SUSPENDED ? objInvoke : UnitValue.INSTANCE;
    }

    @Override
    public ChannelFlowBase copyWith(CoroutineCtx coroutineContext, int i, OverflowPolicy bufferOverflow) {
        return new SuspendBlockContinuation(this.block, coroutineContext, i, bufferOverflow);
    }

    @Override
    public final String toString() {
        return "block[" + this.block + "] -> " + super.toString();
    }
}
