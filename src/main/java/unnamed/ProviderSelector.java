/*
 * Zero-argument supplier over a configuration fragment, chosen by selector. 0 yields the
 * saved-state registry, 1 the lifecycle, 2 the activity context, and any other value the fragment
 * itself. Each call asks the component manager afresh, so nothing is cached here.
 */
package unnamed;

public final class ProviderSelector implements Lambda0 {
    public final byte selector;
    public final WeugcConfigurationFragment provider;

    public ProviderSelector(final WeugcConfigurationFragment provider, final byte selector) {
        this.selector = selector;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        final byte selector = this.selector;
        final WeugcConfigurationFragment provider = this.provider;
        switch (selector) {
            default: {
                return provider;
            }
            case 2: {
                ContextHolder2 context_holder2 = provider.getComponentManager().getActivityContext();
                // getClass turns a null activity context into a NullPointerException instead of
                // returning null.
                context_holder2.getClass();
                return context_holder2;
            }
            case 1: {
                return provider.getComponentManager().getLifecycle();
            }
            case 0: {
                return provider.getComponentManager().getSavedStateRegistry();
            }
        }
    }
}
