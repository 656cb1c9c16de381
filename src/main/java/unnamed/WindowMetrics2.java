/*
 * Value that holds window bounds and display density and can be built from a Bounds or an Android
 * Rect. equals, hashCode and toString all cover both fields.
 */
package unnamed;

import android.graphics.Rect;

public final class WindowMetrics2
{
    public final Bounds bounds;
    public final float density;
    
    public WindowMetrics2(Bounds bounds, final float density) {
        this.bounds = bounds;
        this.density = density;
    }
    
    public WindowMetrics2(final Rect rect, final float density) {
        this(new Bounds(rect), density);
    }
    
    public final Rect getBounds() {
        final Bounds bounds = this.bounds;
        // Each call returns a new Rect, so a caller changing it leaves this object's bounds
        // unchanged.
        return new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        final Class<?> class1 = o != null ? o.getClass() : null;
        // Requires exactly this class; a null argument gives a null class and so returns false.
        if (!WindowMetrics2.class.equals(class1)) {
            return false;
        }
        final WindowMetrics2 windowMetrics2 = (WindowMetrics2)o;
        return Intrinsics.areEqual(this.bounds, windowMetrics2.bounds) && this.density == windowMetrics2.density;
    }
    
    @Override
    public final int hashCode() {
        // For example, a bounds hash of 10 and a density of 1.0f give 1065353216 + 310 =
        // 1065353526.
        return Float.hashCode(this.density) + this.bounds.hashCode() * 31;
    }
    
    @Override
    public final String toString() {
        return "WindowMetrics(_bounds=" + this.bounds + ", density=" + this.density + ")";
    }
}
