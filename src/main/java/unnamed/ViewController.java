/*
 * Declares the controller contract: dispatching functions; exposing the adapter, layout manager,
 * parent and state; pausing; resuming; and requesting layout.
 */
package unnamed;

public interface ViewController extends Constraints {
    void dispatch(DispatchFunction3 dispatchFunction3);

    EndlessScrollListener1 getAdapter();

    LayoutManager getLayoutManager();

    ViewController getParentController();

    int getState();

    void onPause();

    void onResume();

    void requestLayout();
}
