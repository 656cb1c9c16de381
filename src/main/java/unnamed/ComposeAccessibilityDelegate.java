/*
 * Fills an accessibility node for a view hosted inside a composable layout tree. After the base
 * delegate initialises the node, it hides the node when the root tracker is invisible. It then
 * points the node's parent at the semantics id of the nearest ancestor layout node with semantics,
 * and copies any traversal-before and traversal-after links recorded for this node's semantics id.
 * Parent and traversal targets are virtual ids under ownerView, except that a traversal target
 * that resolves to a hosted view is linked to that view directly.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ComposeAccessibilityDelegate extends AccessibilityDelegateBase {
    /**
     * Layout node whose hosted view this delegate describes; its parent chain supplies the parent
     * id.
     */
    public final ComposeRuntime layoutNode;
    /**
     * Supplies the root tracker, the semantics owner and the hosted-view lookup used while filling
     * the node.
     */
    public final ComposeHostView owner;
    /**
     * View that the virtual parent and traversal ids are set relative to.
     */
    public final ComposeHostView ownerView;

    public ComposeAccessibilityDelegate(
            ComposeHostView androidComposeViewAccessibilityDelegateCompat2,
            ComposeRuntime layoutNode,
            ComposeHostView owner) {
        this.owner = androidComposeViewAccessibilityDelegateCompat2;
        this.layoutNode = layoutNode;
        this.ownerView = owner;
    }

    @Override
    public final void initializeAccessibilityNodeInfo(View view, NodeInfoWrapper info) {
        // The base delegate fills the node first, so the changes below override its defaults.
        this.delegate.onInitializeAccessibilityNodeInfo(view, info.unwrap());
        AccessibilityNodeInfo unwrap = info.node;
        ComposeHostView androidViewsHandler = this.owner;
        AccessibilityTracker rootNode2 = androidViewsHandler.rootNode;
        // Only ever clears visibility: an invisible root forces the node hidden, but a visible
        // root leaves the base value.
        if (rootNode2.isInvisible()) {
            unwrap.setVisibleToUser(false);
        }
        ComposeRuntime compositionServiceCompositionImplCompositionImpl = this.layoutNode;
        ComposeRuntime compositionServiceCompositionImplCompositionImpl2 = compositionServiceCompositionImplCompositionImpl.getParent();
        // nearest ancestor carrying the semantics flag (8)
        while (true) {
            // Reaching the top without a semantics ancestor leaves the reference null, and the
            // parent id becomes -1.
            if (compositionServiceCompositionImplCompositionImpl2 == null) {
                compositionServiceCompositionImplCompositionImpl2 = null;
                break;
            } else if (compositionServiceCompositionImplCompositionImpl2.nodes.hasFlag(8)) {
                break;
            } else {
                compositionServiceCompositionImplCompositionImpl2 = compositionServiceCompositionImplCompositionImpl2.getParent();
            }
        }
        Integer id = null;
        Integer semanticsIdCompositionServiceCompositionImplCompositionImpl = compositionServiceCompositionImplCompositionImpl2 != null ? compositionServiceCompositionImplCompositionImpl2.semanticsId : null;
        if (semanticsIdCompositionServiceCompositionImplCompositionImpl != null) {
            // The root semantics node is also mapped to -1, so both the root case and the
            // no-ancestor case make ownerView itself the parent.
            if (semanticsIdCompositionServiceCompositionImplCompositionImpl.intValue() == androidViewsHandler.getSemanticsOwner().getRootSemanticsNode().id) {
                semanticsIdCompositionServiceCompositionImplCompositionImpl = -1;
            }
            id = semanticsIdCompositionServiceCompositionImplCompositionImpl;
        }

        int id2 = id != null ? id : -1;
        // Stores the resolved id on the wrapper as well as setting it on the node.
        info.parentId = id2;
        ComposeHostView androidComposeViewAccessibilityDelegateCompat3 = this.ownerView;
        unwrap.setParent(androidComposeViewAccessibilityDelegateCompat3, id2);

        int semanticsNodeIdCompositionServiceCompositionImplCompositionImpl = compositionServiceCompositionImplCompositionImpl.semanticsId;
        // indexOf gives -1 when this node has no traversal-before entry. Otherwise the target id
        // stored at that index picks a hosted view or, failing that, a virtual id under ownerView.
        int idx = rootNode2.traversalBefore.indexOf(semanticsNodeIdCompositionServiceCompositionImplCompositionImpl);
        if (idx != -1) {
            // A hosted Android view registered under the target id is linked directly; otherwise
            // the target id is set as a virtual descendant of ownerView.
            AndroidViewHost childView = MapParser.findAndroidView(androidViewsHandler.getAndroidViewsHandler$ui(), rootNode2.traversalBefore.values[idx]);
            if (childView != null) {
                unwrap.setTraversalBefore(childView);
            } else {
                unwrap.setTraversalBefore(androidComposeViewAccessibilityDelegateCompat3, rootNode2.traversalBefore.values[idx]);
            }
            // Runs only when a before-link exists, passing this node's id, the node and beforeKey
            // to the owner.
            androidViewsHandler.populateTraversalInfo(semanticsNodeIdCompositionServiceCompositionImplCompositionImpl, unwrap, rootNode2.beforeKey);
        }
        // Same lookup for the after-link, using traversalAfter and afterKey.
        int idx2 = rootNode2.traversalAfter.indexOf(semanticsNodeIdCompositionServiceCompositionImplCompositionImpl);
        if (idx2 != -1) {
            AndroidViewHost childView2 = MapParser.findAndroidView(androidViewsHandler.getAndroidViewsHandler$ui(), rootNode2.traversalAfter.values[idx2]);
            if (childView2 != null) {
                unwrap.setTraversalAfter(childView2);
            } else {
                unwrap.setTraversalAfter(androidComposeViewAccessibilityDelegateCompat3, rootNode2.traversalAfter.values[idx2]);
            }
            androidViewsHandler.populateTraversalInfo(semanticsNodeIdCompositionServiceCompositionImplCompositionImpl, unwrap, rootNode2.afterKey);
        }
    }
}
