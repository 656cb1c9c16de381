/*
 * Immutable bundle of three collaborators, all set at construction: a FragmentStateCache data
 * source, a ConsumerAdapter mapper and a SessionEventForwarder listener.
 */
package unnamed;

public final class ScreenDependencies2 {
    public final FragmentStateCache dataSource;
    public final ConsumerAdapter mapper;
    public final SessionEventForwarder listener;

    public ScreenDependencies2(final FragmentStateCache fragmentStateCache, final ConsumerAdapter viewPool2Delegator, final SessionEventForwarder sessionEventForwarder) {
        super();
        this.dataSource = fragmentStateCache;
        this.mapper = viewPool2Delegator;
        this.listener = sessionEventForwarder;
    }
}
