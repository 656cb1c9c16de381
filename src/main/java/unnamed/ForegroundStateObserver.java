/*
 * Tracks whether the app is in the foreground and publishes it as state. onStart writes FOREGROUND
 * and onStop writes BACKGROUND into one StateHolder7, and getAppState hands readers that holder's
 * stateFlow. The constructor also launches a SuspendTask4 bound to this observer, in a scope taken
 * from the app dispatcher, so the task is started as soon as the observer is built.
 */
package unnamed;

public final class ForegroundStateObserver implements LifecycleObserver3, AppStateProvider {
    public final TypedHolder adSession;
    public final StateHolder7 stateHolder;
    public final n36 scope;

    public ForegroundStateObserver(TypedHolder iAdSession) {
        StateHolder7 dataHolder = new StateHolder7();
        n36 activityLifecycleOwner = AppContainer.INSTANCE.dispatcher;
        // Fails fast with NullPointerException if the dispatcher is null.
        activityLifecycleOwner.getClass();

        this.adSession = iAdSession;
        this.stateHolder = dataHolder;
        this.scope = activityLifecycleOwner;

        SuspendTask4 task = new SuspendTask4((byte) 2, null, this);
        eb5.m(ActivityLifecycleOwnerUtils.scopeOf(this.scope), null, null, task, 3);
    }

    @Override
    public final RadarTracker getAppState() {
        return stateHolder.stateFlow;
    }

    @Override
    public final void onStart(i36 lifecycle) {
        stateHolder.stateMutable.updateState(null, AppState.FOREGROUND);
        Object session = adSession.delegate;
    }

    @Override
    public final void onStop(i36 lifecycle) {
        stateHolder.stateMutable.updateState(null, AppState.BACKGROUND);
        Object session = adSession.delegate;
    }
}
