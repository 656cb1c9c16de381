/*
 * Suspend lambda that prepares a named cursor from the repository's database, runs the block on
 * it, and closes the cursor whether the block returns or throws. create copies the captured fields
 * into a new instance for each completion.
 */
package unnamed;

public final class ScopedUsingBlock extends SuspendLambdaBase implements Function1 {
    public final ForecastRepository repository;
    public final String resourceName;
    public final Function1 block;

    public ScopedUsingBlock(ForecastRepository owner, String resourceName, Function1 block, Continuation completion) {
        super(1, completion);
        this.repository = owner;
        this.resourceName = resourceName;
        this.block = block;
    }

    @Override
    public final Continuation create(Continuation completion) {
        ScopedUsingBlock created = new ScopedUsingBlock(this.repository, this.resourceName, this.block, completion);
        return created;
    }

    @Override
    public final Object invoke(Object value) {
        Continuation completion = (Continuation) value;
        // Each call builds a new instance through create and starts it with Unit, so every run has
        // its own lambda object.
        Object result = ((ScopedUsingBlock) create(completion)).invokeSuspend(Unit.INSTANCE);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Resolve failure up-front, then execute the block with a scoped resource that is closed afterwards.
        AdUtils.throwOnFailure(result);
        // The cursor is prepared only after the failure check, so no cursor is opened when the
        // result carries an error.
        Cursor2 resource = this.repository.database.prepare(this.resourceName);
        Function1 block = this.block;
        Object blockResult;
        try {
            blockResult = block.invoke(resource);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                StdlibUtils.closeFinally(resource, e);
            }
        }
        // On the normal path the cursor is closed with a null cause before the block's value is
        // returned.
        StdlibUtils.closeFinally(resource, null);
        return blockResult;
    }
}
