/*
 * A base class with empty attach, detach and draw hooks for a BaseFragment2, so subclasses
 * override only the ones they need.
 */
package unnamed;

import android.view.View;

public abstract class OverlayListener {

    public void onAttach(BaseFragment2 baseFragment) {
    }

    public void onDetach(BaseFragment2 baseFragment) {
    }

    public void onDraw(e14 fragmentManager, BaseFragment2 baseFragment, View view) {
    }
}
