package unnamed;

/**
 * When the owner's onCreate fires, subscribes to the host fragment's viewOwnerData. It uses that
 * fragment as the lifecycle owner, with a HostLambda of kind 3 wrapped in an ObserverAdapter of
 * kind 2.
 */
public final class HostCreateObserver implements LifecycleObserver3 {
    public final ObserverSetHolder host;

    public HostCreateObserver(final ObserverSetHolder host) {
        this.host = host;
    }

    @Override
    public void onCreate(final LifecycleOwner lifecycleOwner) {
        final ObserverSetHolder host = this.host;
        // host.owner must be a BaseFragment2, or this cast throws.
        final BaseFragment2 fragment = (BaseFragment2) host.owner;
        final ObservableValue viewOwnerData = fragment.viewOwnerData;
        final HostLambda lambda = new HostLambda(host, (byte) 3);
        viewOwnerData.observe(fragment, new ObserverAdapter(lambda, (byte) 2));
    }
}
