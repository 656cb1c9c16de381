/*
 * Links a RecyclerView's accessibility events, node info and actions to its layout manager. The
 * base delegate always runs first. The layout manager is consulted only when recyclerView.P()
 * returns false and a layout manager is set.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerAccessibilityDelegate extends AccessibilityDelegateBase {
    public final ItemAccessibilityDelegate itemDelegate;
    public final RecyclerView recyclerView;

    public RecyclerAccessibilityDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.itemDelegate = new ItemAccessibilityDelegate(this);
    }

    @Override
    public final void fillEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.fillEvent(view, accessibilityEvent);
        // Only events whose source view is a RecyclerView are passed on, and they go to that
        // view's own layout manager.
        if ((view instanceof RecyclerView) && !this.recyclerView.P()) {
            RecyclerView eventView = (RecyclerView) view;
            if (eventView.getLayoutManager() != null) {
                eventView.getLayoutManager().initAccessibilityEvent(accessibilityEvent);
            }
        }
    }

    @Override
    public final void fillNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        // The node is filled by the default delegate from its unwrapped form. The layout manager
        // then adds to it, using its recycler view's c and y0 fields.
        defaultDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.unwrap());
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView.P() || recyclerView.getLayoutManager() == null) {
            return;
        }
        LayoutManagerBase layoutManager = recyclerView.getLayoutManager();
        RecyclerView recyclerView2 = layoutManager.recyclerView;
        layoutManager.initAccessibilityNodeInfo(recyclerView2.c, recyclerView2.y0, nodeInfo);
    }

    @Override
    public final boolean performAction(View view, int i, Bundle bundle) {
        // Actions the base delegate handles are never passed to the layout manager.
        if (super.performAction(view, i, bundle)) {
            return true;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView.P() || recyclerView.getLayoutManager() == null) {
            return false;
        }
        return recyclerView.getLayoutManager().performAccessibilityAction(i, bundle);
    }
}
