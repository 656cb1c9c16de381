/*
 * A drawable ConstantState that forwards to a wrapped state. Each newDrawable overload has the
 * wrapped state build a VectorDrawable and installs it in a fresh VectorDrawableWrapperImpl.
 * Configuration and theming queries go straight to the wrapped state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class VectorDrawableStateWrapper extends Drawable.ConstantState {

    public final Drawable.ConstantState state;

    public VectorDrawableStateWrapper(final Drawable.ConstantState wrapped) {
        this.state = wrapped;
    }

    @Override
    public int getChangingConfigurations() {
        // Forwarded, so the changing configurations reported match the wrapped state's.
        return this.state.getChangingConfigurations();
    }

    @Override
    public final Drawable newDrawable() {
        final VectorDrawableWrapper vectorDrawableWrapperImpl = new VectorDrawableWrapperImpl();
        // The cast requires the wrapped state to produce a VectorDrawable; any other drawable type
        // throws ClassCastException.
        vectorDrawableWrapperImpl.vectorDrawable = (VectorDrawable) this.state.newDrawable();
        return vectorDrawableWrapperImpl;
    }

    @Override
    public final Drawable newDrawable(final Resources resources) {
        final VectorDrawableWrapper vectorDrawableWrapperImpl = new VectorDrawableWrapperImpl();
        // Same as the no-argument form, but the resources are passed through to the wrapped state.
        vectorDrawableWrapperImpl.vectorDrawable = (VectorDrawable) this.state.newDrawable(resources);
        return vectorDrawableWrapperImpl;
    }

    @Override
    public final Drawable newDrawable(final Resources resources, final Resources.Theme theme) {
        final VectorDrawableWrapper vectorDrawableWrapperImpl = new VectorDrawableWrapperImpl();
        // Resources and theme are both passed through, so themed attributes resolve in the wrapped
        // state.
        vectorDrawableWrapperImpl.vectorDrawable = (VectorDrawable) this.state.newDrawable(resources, theme);
        return vectorDrawableWrapperImpl;
    }

    @Override
    public final boolean canApplyTheme() {
        // Reports theming support exactly as the wrapped state does.
        return this.state.canApplyTheme();
    }
}
