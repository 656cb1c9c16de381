/*
 * Holds a lazily created Database and runs suspending actions against a resource built on it. The
 * constructor wraps a DispatchTask in a Codec, so the database is only created on the first
 * getValue call. q first looks for a resource already carried in the continuation's context and
 * reuses it. Otherwise it builds a ForecastRepository over the database and runs the action inside
 * a new context element holding that repository.
 */
package unnamed;

public final class LazyClosableResource implements ScopedResourceHolder {
    public final ResourceConfig config;
    public final String label;
    public final SuspendFunction2 block;
    public final Codec lazyResource;

    public LazyClosableResource(ResourceConfig config, String label, SuspendFunction2 block) {
        this.config = config;
        this.label = label;
        this.block = block;
        DispatchTask task = new DispatchTask(this, (byte) 1);
        this.lazyResource = new Codec(task);
    }

    @Override
    public final void close() throws Exception {
        Codec lazyResource = this.lazyResource;
        // Checking initialization first means close never creates the database just to close it.
        if (lazyResource.isInitialized()) {
            ((Database) lazyResource.getValue()).close();
        }
    }

    @Override
    public final Object q(boolean flag, SuspendFunction2 action, Continuation2 continuation) {
        ContextElementWrapper element = (ContextElementWrapper) continuation.getContext().get(ContextElementWrapper.key);
        ResourceWrapper resource = null;
        if (element != null) {
            resource = element.resource;
        }
        if (resource != null) {
            return action.invoke(resource, continuation);
        }
        Database value = (Database) lazyResource.getValue();
        SuspendFunction2 block = this.block;
        ForecastRepository repository = new ForecastRepository(block, value);
        return eb5.C(new ContextElementWrapper(repository), new TaskContinuation(action, repository, null, (byte) 18), continuation);
    }
}
