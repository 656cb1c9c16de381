package unnamed;

public abstract class DefaultDispatchers {
    /**
     * Assigned exactly once, when this class is initialized.
     */
    public static final ParallelDispatcher defaultDispatcher;

    static {
        // Loads the core dispatcher before the default one is read.
        CoreDispatcher coreDispatcher = CoreDispatcherHolder.INSTANCE;
        defaultDispatcher = ParallelDispatchers.DEFAULT;
    }
}
