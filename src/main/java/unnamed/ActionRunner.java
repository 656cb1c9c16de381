package unnamed;

public final class ActionRunner implements UiEventSink {
    public final MutableValue action;

    public ActionRunner(MutableValue action) {
        this.action = action;
    }

    /**
     * Reads the action on each event, so a replaced value applies from the next event.
     */
    @Override
    public final void onEvent() {
        ((Supplier) this.action.getValue()).invoke();
    }
}
