/*
 * Holds two lazily wrapped providers built from the parent component with indices 0 and 1. It also
 * makes tagged holders around the component's login session manager.
 */
package unnamed;

/**
 * Scoped holder of providers created from the parent component.
 */
public final class ScopedResolver implements ComponentEntryPoint, InjectionPoint, ScopedComponent {
    public final AppComponent component;

    public final Provider2 firstProvider;

    public final Provider2 secondProvider;

    public final ScopedResolver self = this;

    public ScopedResolver(AppComponent appComponent) {
        this.component = appComponent;
        this.firstProvider = LazyRef.wrap(new ComponentProvider(appComponent, 0, (byte) 1));
        this.secondProvider = LazyRef.wrap(new ComponentProvider(appComponent, 1, (byte) 1));
    }

    public final TaggedHolder createTaggedHolder() {
        // Fetched from the component's provider on every call. A null manager throws before the
        // holder is built.
        LoginSessionManager manager = (LoginSessionManager) this.component.loginSessionManagerProvider.get();
        manager.getClass();
        return new TaggedHolder(manager, (byte) 1);
    }
}
