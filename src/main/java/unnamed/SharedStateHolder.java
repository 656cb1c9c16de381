/*
 * Wraps a StateContainer, exposing it as the dispatcher and forwarding dispatch to it. withOptions
 * ignores this holder's container and returns a holder around a new StateContainer built with mode
 * 1.
 */
package unnamed;

public final class SharedStateHolder implements DispatchingBuilder, StateHolder2 {
    public final StateContainer container;

    public SharedStateHolder(StateContainer stateContainer) {
        this.container = stateContainer;
    }

    @Override // unnamed.StateHolder2
    public final StateContainer getDispatcher() {
        return container;
    }

    @Override // unnamed.StateHolder2
    public final void dispatch(StateValue stateValue) {
        container.dispatch(stateValue);
    }

    @Override // unnamed.DispatchingBuilder
    public final DispatchingBuilder withOptions() {
        return new SharedStateHolder(new StateContainer((byte) 1));
    }
}
