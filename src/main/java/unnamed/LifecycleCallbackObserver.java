/*
 * Lifecycle observer that runs a DetailSheetAction when its source stops, then hands itself to
 * owner.l().f.
 */
package unnamed;

public final class LifecycleCallbackObserver implements LifecycleCallbacks3 {
    public final DetailSheetAction callback;
    public final i36 owner;

    public LifecycleCallbackObserver(DetailSheetAction detailSheetAction, i36 owner) {
        this.callback = detailSheetAction;
        this.owner = owner;
    }

    @Override
    public final void onStop(i36 source) {
        // The callback runs first, so it has fired before the observer is passed on.
        this.callback.invoke();
        this.owner.l().f(this);
    }
}
