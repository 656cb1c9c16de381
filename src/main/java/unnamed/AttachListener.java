/*
 * Attach-state listener whose behaviour depends on kind. Kind 0 treats target as a View: on the
 * first attach it unregisters itself and requests insets. Any other kind forwards attaches to an
 * AttachHandler, and on detach moves that handler's lifecycle registry back to CREATED.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class AttachListener implements View.OnAttachStateChangeListener {
    public final byte kind;
    public final Object target;

    public AttachListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    private final void handleView(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View _view) {
        int i = this.kind;
        // Removing the listener first makes this one-shot, so later attaches do not request insets
        // again.
        if (i == 0) {
            View view = (View) this.target;
            view.removeOnAttachStateChangeListener(this);
            WeakHashMap weakHashMap = ViewTags.tags;
            view.requestApplyInsets();
        } else {
            ((AttachHandler) this.target).handleAttach(_view);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View _view) {
        if (this.kind != 0) {
            AttachHandler attachHandler = (AttachHandler) this.target;
            // A detach is ignored when the handler is not marked attached, and the flag is cleared
            // so a repeated detach does nothing.
            if (!attachHandler.attached) {
                return;
            }
            attachHandler.attached = false;
            Lifecycle lifecycle = attachHandler.owner;
            if (lifecycle == null) {
                Errors.illegalState("Required value was null.");
                return;
            }
            // States below CREATED are left alone, so a detach can only lower the lifecycle, never
            // raise it.
            if (lifecycle.getRegistry().state.compareTo(LifecycleState.CREATED) < 0) {
                return;
            }
            attachHandler.registry.setCurrentState(LifecycleState.CREATED);
        }
    }
}
