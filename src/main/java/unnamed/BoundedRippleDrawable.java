/*
 * Black ripple drawable whose mask is a white ColorDrawable only when it is bounded. For an
 * unbounded ripple, isProjected reports true only while getDirtyBounds is running, so any
 * projection check made during that call sees true.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

public final class BoundedRippleDrawable extends RippleDrawable {
    public final boolean bounded;
    public boolean probingDirtyBounds;
    public Dimension stateListener;

    public BoundedRippleDrawable(boolean isBounded) {
        super(ColorStateList.valueOf(-16777216), null, isBounded ? new ColorDrawable(-1) : null);
        this.bounded = isBounded;
    }

    @Override
    public final Rect getDirtyBounds() {
        if (!this.bounded) {
            this.probingDirtyBounds = true;
        }
        Rect bounds = super.getDirtyBounds();
        // Reset after the superclass call so that isProjected returns false for every other
        // caller.
        this.probingDirtyBounds = false;
        return bounds;
    }

    @Override
    public final boolean isProjected() {
        return this.probingDirtyBounds;
    }
}
