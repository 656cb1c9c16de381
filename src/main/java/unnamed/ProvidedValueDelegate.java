/*
 * Serves the value of one tracked local from the owner's state. owner must be set before either
 * method runs, since both call getClass on it first, and only ExperimentStore.trackedLocalKey is
 * supported.
 */
package unnamed;

public final class ProvidedValueDelegate extends UiHelpers {
    public LocalEntry owner;

    public ProvidedValueDelegate() {
    }

    @Override
    public final Object unimplementedValue() {
        LocalKey currentKey = CardConstants.currentLocalKey;
        this.owner.getClass();
        if (currentKey != ExperimentStore.trackedLocalKey) {
            Logger3.fail("Check failed.");
        }
        return this.owner.state.getValue();
    }

    @Override
    public final boolean isSupported(LocalKey key) {
        this.owner.getClass();
        return key == ExperimentStore.trackedLocalKey;
    }
}
