/*
 * Animation runner that runs a SeekAnimationBlock for the given source and float value through
 * withContext on the default dispatcher context.
 */
package unnamed;

public final class SeekCollector implements AnimationRunner
{
    /**
     * Unlike the context this field can be reassigned, and the block receives this runner itself.
     */
    public ValueHolder2 animationSpec;
    public final DispatcherContext coroutineContext;
    
    public SeekCollector(final ValueHolder2 animationSpec) {
        final DispatcherContext coroutineContext = AppDispatchers.DEFAULT_CONTEXT;
        this.animationSpec = animationSpec;
        this.coroutineContext = coroutineContext;
    }
    
    @Override
    public final Object animate(final AnimationSource animationSource, final float n, final SuspendContinuation continuation) {
        final SeekAnimationBlock block = new SeekAnimationBlock(n, this, animationSource, null);
        // Returns the result of withContext, which is the suspension marker when the call
        // suspends.
        return CoroutineBuilders.withContext(this.coroutineContext, block, continuation);
    }
}
