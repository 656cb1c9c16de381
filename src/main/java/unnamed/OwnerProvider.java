/*
 * Presents a fixed LifecycleTracker through the LifecycleTrackerOwner interface, always returning
 * the instance given at construction.
 */
package unnamed;

public final class OwnerProvider implements LifecycleTrackerOwner {
    public final LifecycleTracker owner;

    public OwnerProvider(LifecycleTracker owner) {
        this.owner = owner;
    }

    @Override
    public final LifecycleTracker getLifecycleTracker() {
        return owner;
    }
}
