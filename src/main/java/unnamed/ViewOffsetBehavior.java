/*
 * CoordinatorLayout behavior that keeps a child's top offset across layouts. After each layout
 * pass it records the child's laid-out position in a ViewOffsetTracker and reapplies the stored
 * offsets. It then applies any pendingOffset once and clears it.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior extends LayoutBehavior {
public ViewOffsetTracker viewOffsetHelper;
public int pendingOffset;

public ViewOffsetBehavior() {
    this.pendingOffset = 0;
}

@Override
public boolean onLayoutChild(CoordinatorLayout coordinatorLayout0, View view0, int v) {
    this.layoutChild(coordinatorLayout0, view0, v);
    ViewOffsetTracker helper = this.viewOffsetHelper;
    if(helper == null) {
        helper = new ViewOffsetTracker();
        // The tracker stays bound to the first view laid out; later calls never rebind it.
        helper.view = view0;
        this.viewOffsetHelper = helper;
    }
    View view = (View)helper.view;
    helper.layoutTop = view.getTop();
    helper.layoutLeft = view.getLeft();
    this.viewOffsetHelper.applyOffsets();
    int v1 = this.pendingOffset;
    // Zero stands for "no queued offset", so a queued offset of 0 is ignored.
    if(v1 != 0) {
        ViewOffsetTracker current = this.viewOffsetHelper;
        if(current.offsetTop != v1) {
            current.offsetTop = v1;
            current.applyOffsets();
        }
        this.pendingOffset = 0;
    }
    return true;
}

public final int getTopAndBottomOffset() {
    // Reports 0 until the first layout creates the tracker.
    return this.viewOffsetHelper == null ? 0 : this.viewOffsetHelper.offsetTop;
}

public void layoutChild(CoordinatorLayout coordinatorLayout0, View view0, int v) {
    coordinatorLayout0.onLayoutChild(view0, v);
}

/**
 * The int argument is not stored.
 */
public ViewOffsetBehavior(int v) {
    this.pendingOffset = 0;
}
}
