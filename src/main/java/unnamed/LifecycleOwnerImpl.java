/*
 * Lifecycle owner whose published state follows two separately set fields; callers assign stateOne
 * or stateTwo and then call refreshState to push the result into the registry it owns.
 */
package unnamed;

public final class LifecycleOwnerImpl implements LifecycleProvider {

    public final LifecycleStateRegistry registry;
    public LifecycleState stateOne;
    public LifecycleState stateTwo;

    public LifecycleOwnerImpl() {
        this.registry = new LifecycleStateRegistry(this, true);
        LifecycleState lifecycleState0 = LifecycleState.INITIALIZED;
        this.stateOne = lifecycleState0;
        // Both tracked states start at INITIALIZED, so calling refreshState before any assignment
        // computes INITIALIZED.
        this.stateTwo = lifecycleState0;
    }

    @Override
    public final LifecycleStateRegistry getLifecycle() {
        return this.registry;
    }

    // Moves the registry to the lower of the two tracked states
    public final void refreshState() {
        LifecycleState lifecycleState1;
        if (this.stateOne.ordinal() < this.stateTwo.ordinal()) {
            lifecycleState1 = this.stateOne;
        } else {
            lifecycleState1 = this.stateTwo;
        }

        LifecycleStateRegistry registry = this.registry;
        // The only skipped move is from INITIALIZED straight to DESTROYED; any other computed
        // state goes to setCurrentState.
        if (registry.currentState != LifecycleState.INITIALIZED || lifecycleState1 != LifecycleState.DESTROYED) {
            registry.setCurrentState(lifecycleState1);
        }
    }
}
