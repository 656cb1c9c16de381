/*
 * Observer tied to one LifecycleOwner. It counts as active while the owner's state is at least
 * STARTED. It detaches through registry.h when the owner is destroyed, and otherwise passes the
 * current activity to a each time the state moves.
 */
package unnamed;

public final class LifecycleStateObserver extends ObserverBase implements LifecycleEventObserver {

    public final LiveData registry;
    public final LifecycleOwner owner;

    public LifecycleStateObserver(LiveData registry, LifecycleOwner owner, Key2 key) {
        super(registry, key);
        this.registry = registry;
        this.owner = owner;
    }

    @Override
    public final void b() {
        // b hands this observer to f on the owner's lifecycle object.
        owner.l().f(this);
    }

    @Override
    public final boolean c(LifecycleOwner lifecycleOwner) {
        return owner == lifecycleOwner;
    }

    @Override
    public final boolean d() {
        // This relies on the order of LifecycleState constants, so STARTED and any state after it
        // count as active.
        return owner.l().i.compareTo(LifecycleState.STARTED) >= 0;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        LifecycleOwner owner = this.owner;
        LifecycleState state = owner.l().i;
        if (state == LifecycleState.DESTROYED) {
            // Once the owner is DESTROYED, the registry is given the key and nothing more is
            // reported.
            registry.h(a);
            return;
        }
        // Repeat until the state stops changing while observers are notified.
        LifecycleState next;
        // The loop always runs at least once, because previous starts as null. If the state stays
        // STARTED, a(true) is called once and the loop ends.
        for (LifecycleState previous = null; previous != state; previous = state, state = next) {
            a(d());
            next = owner.l().i;
        }
    }
}
