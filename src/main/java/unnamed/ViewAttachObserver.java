package unnamed;

import android.view.View;

/** A modifier that updates the proxied modifier when the view becomes attached. */
public final class ViewAttachObserver extends BaseObserver {

    /** Selects the insets modifier from the view's state. */
    public Action1 stateSelector;
    public ViewState lastHolder;

    public ViewAttachObserver(InsetsModifier proxiedModifier) {
      super(proxiedModifier);
    }

    @Override  public void onAttach() {
        final View view = NodeViews.getViewFromNode(this);
        final ViewState holder = ViewStates.get(view);

        // The holder is attached before stateSelector reads it.
        holder.attach(view);

        InsetsModifier newProxied =
                (InsetsModifier) stateSelector.invoke(holder);
        // onValueChanged fires only when the selected modifier differs from the cached one.
        if (!Equality.areEqual(newProxied, cachedValue)) {
            this.cachedValue = newProxied;
            onValueChanged();
        }
        // onDetach releases this saved holder rather than looking it up again. If it is null,
        // nothing is released.
        this.lastHolder = holder;

        super.onAttach();
    }

    @Override  public void onDetach() {
        final View view = NodeViews.getViewFromNode(this);
        ViewState holder = this.lastHolder;
        // The listeners are removed once the last user of the holder detaches.
        if (holder != null && --holder.accessCount == 0) {
            InsetsListenerSupport.setListener(view, null);
            InsetsAnimationSupport.setCallback(view, null);
            view.removeOnAttachStateChangeListener(holder.insetsListener);
        }

        super.onDetach();
    }
}
