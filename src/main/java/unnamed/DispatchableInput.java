/*
 * Lets an input cancel itself on its dispatcher. cancelSelf starts a dispatch first if none is
 * running. When this input is the active one with type -1, it clears the dispatcher's active
 * state, then notifies the active or matched callback, or runs the scope fallback when there is
 * none, and emits a NONE event.
 */
package unnamed;

public abstract class DispatchableInput {
    public WeatherSupport dispatcher;
    public boolean dispatching;

    public final void cancelSelf() {
        WeatherSupport localDispatcher = this.dispatcher;
        if (localDispatcher != null) {
            if (!dispatching) {
                localDispatcher.startDispatch(this, null);
            }

            InputDispatcherState cancel = (InputDispatcherState)(localDispatcher.secondary);
            DispatchingCallback listeners = (DispatchingCallback)(localDispatcher.primary);

            if (this.equals(cancel.activeInput) && -1 == cancel.activeType) {
                AbstractSubscriber current = cancel.activeCallback;
                if (current == null) {
                    current = cancel.findCallback(-1);
                }

                // The active fields are cleared before any notification, so the callback and event
                // listeners already see no active input.
                cancel.activeCallback = null;
                cancel.activeType = 0;
                cancel.activeInput = null;
                DispatchPhase NONE = DispatchPhase.NONE;

                if (current == null) {
                    Scope4 scope = (Scope4) listeners.scope;
                    scope.fallback.run();
                } else {
                    current.state = NONE;
                    current.onRefresh();
                }
                cancel.events.emit(null, NONE);
            }

            dispatching = false;

        } else {
            // An input with no dispatcher cannot cancel, so this is reported as an illegal state.
            ThrowHelper.illegalState("This input is not added to any dispatcher.");
        }
    }

    public void onActiveChanged(boolean isActive) {}
}
