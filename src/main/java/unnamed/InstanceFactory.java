/*
 * Singleton factory that builds a ViewModelBase for any requested class through
 * ChartBanner.createInstance; it holds no state, so one shared INSTANCE is enough.
 */
package unnamed;

public final class InstanceFactory implements ContextHolder2 {
    public static final InstanceFactory INSTANCE;

    static {
        InstanceFactory instanceFactory = new InstanceFactory();
        INSTANCE = instanceFactory;
    }

    @Override
    public final ViewModelBase create(Class modelClass) {
        ViewModelBase viewModel = ChartBanner.createInstance(modelClass);
        return viewModel;
    }
}
