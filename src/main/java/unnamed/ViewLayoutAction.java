/*
 * Function1 that runs one of three actions on an Android view holder tied to a compose layout
 * node, chosen by kind. Kind 0 rebinds, refreshes on-screen position and size, and redispatches
 * window insets when either changed. Kind 1 registers the holder with its owner's views handler
 * and adds the wrapped view. Any other kind only rebinds.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class ViewLayoutAction implements Function1 {
    public final byte kind;
    public final AndroidViewHolder view;
    public final ComposeRuntime layoutNode;

    public ViewLayoutAction(AndroidViewHolder androidViewHolder, ComposeRuntime layoutNode, byte kind) {
        this.kind = kind;
        this.view = androidViewHolder;
        this.layoutNode = layoutNode;
    }

    @Override
    public final Object invoke(Object painter) {
        switch(this.kind) {
        case 0:
            ByteSource byteReader = (ByteSource)painter;
            PanelConstants.bindView(this.view, this.layoutNode);
            ((ComposeViewHost)this.view.owner).pendingLayout = true;
            // location is the holder's own array, overwritten by getLocationOnScreen, so i and i2
            // keep the previous coordinates for comparison.
            int[] iArr = this.view.location;
            int i = iArr[0];
            int i2 = iArr[1];
            AndroidViewHolder androidViewHolder = this.view;
            View view = androidViewHolder.view;
            view.getLocationOnScreen(iArr);
            // The old size is kept before the argument's size() replaces it, so the change check
            // can compare them.
            long size = androidViewHolder.lastPosition;
            androidViewHolder.lastPosition = byteReader.size();
            InsetsCompat insetsCompat = androidViewHolder.insets;
            // Insets are redispatched only when insets exist and the position or size moved;
            // moving from (10,20) to (10,30) triggers it.
            if(insetsCompat != null && (i != iArr[0] || i2 != iArr[1] || !PackedSize.areEqual(size, androidViewHolder.lastPosition))) {
                WindowInsets windowInsets = androidViewHolder.obtainInsets(insetsCompat).toPlatform();
                // Nothing is dispatched when the conversion to platform insets gives null.
                if(windowInsets != null) {
                    view.dispatchApplyWindowInsets(windowInsets);
                }
            }
            return Unit.INSTANCE;
        case 1:
            View view2 = this.view.view;
            ComposeNode owner = (ComposeNode)painter;
            // An owner that is not a ComposeViewHost skips registration, but the wrapped view is
            // still added.
            ComposeViewHost owner_ = owner instanceof ComposeViewHost ? (ComposeViewHost)owner : null;
            if(owner_ != null) {
                owner_.getAndroidViewsHandler$ui().getHolderToLayoutNode().put(this.view, this.layoutNode);
                owner_.getAndroidViewsHandler$ui().addView(this.view);
                owner_.getAndroidViewsHandler$ui().getLayoutNodeToHolder().put(this.layoutNode, this.view);
                // 1 is View.IMPORTANT_FOR_ACCESSIBILITY_YES.
                this.view.setImportantForAccessibility(1);
                ViewUtils.addOnAttachListener(this.view, new ComposeAccessibilityDelegate(owner_, this.layoutNode, owner_));
            }
            // Skipped when the view is already the holder's child, so it is not added twice.
            if(view2.getParent() != this.view) {
                this.view.addView(view2);
            }
            return Unit.INSTANCE;
        default:
            Painter painter2 = (Painter)painter;
            // The painter argument is cast but not used; only rebinding happens.
            PanelConstants.bindView(this.view, this.layoutNode);
            return Unit.INSTANCE;
        }
    }
}
