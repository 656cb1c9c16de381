/*
 * Scales a view, and counter-scales its children, by a progress value to animate a slide toward or
 * away from one horizontal edge. Slide distances come from three dimension resources read once at
 * construction and are turned into fractions of the view's current size on each call.
 */
package unnamed;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public final class SlideAnimator extends BackAnimationHelper {
    public final float slideDistanceStart;
    public final float slideDistanceEnd;
    public final float slideDistanceVertical;

    /**
     * The distances are read once in pixels; later size changes alter only the fractions computed
     * per call.
     */
    public SlideAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        this.slideDistanceStart = resources.getDimension(0x7f0700bb);
        this.slideDistanceEnd = resources.getDimension(0x7f0700ba);
        this.slideDistanceVertical = resources.getDimension(0x7f0700bc);
    }

    public final void applySlide(float progress, boolean growing, int gravity) {
        float interpolation = this.interpolator.getInterpolation(progress);
        View view = this.view;
        // Resolves relative gravity against the layout direction and keeps the low horizontal
        // bits; the value 3 is the case treated as leftGravity.
        int horizontalGravity = Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection()) & 3;
        int childIndex = 0;
        int towardGravity = 1;
        boolean leftGravity;
        if (horizontalGravity == 3) {
            leftGravity = true;
        } else {
            leftGravity = false;
        }
        // towardGravity stays 1 when growing matches leftGravity and drops to 0 otherwise, which
        // selects the start or end distance below.
        if (growing != leftGravity) {
            towardGravity = 0;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        float widthF = width;
        // A view not laid out yet has zero size, so the method returns before dividing by it.
        if (widthF <= 0f) {
            return;
        }
        float heightF = height;
        if (heightF <= 0f) {
            return;
        }
        // Example: a 400-pixel-wide view with a 20-pixel end distance gives endFraction 0.05.
        float startFraction = this.slideDistanceStart / widthF;
        float endFraction = this.slideDistanceEnd / widthF;
        float verticalFraction = this.slideDistanceVertical / heightF;
        // The view scales from its left edge in the left-gravity case and from its right edge
        // otherwise.
        view.setPivotX(leftGravity ? 0f : widthF);
        // Interpolates toward minus the start fraction in the away case and toward the end
        // fraction in the toward case, then offsets scaleX by it.
        float horizontalShift = Interpolation.lerp(0f, towardGravity == 0 ? -startFraction : endFraction, interpolation);
        float scaleX = horizontalShift + 1f;
        float scaleY = 1f - Interpolation.lerp(0f, verticalFraction, interpolation);
        if (!Float.isNaN(scaleX) && !Float.isNaN(scaleY)) {
            view.setScaleX(scaleX);
            view.setScaleY(scaleY);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (; childIndex < group.getChildCount(); childIndex++) {
                    View childAt = group.getChildAt(childIndex);
                    float pivotX;
                    // Places each child's pivot on the parent edge opposite the parent's own
                    // pivot, and at the parent's top, in child coordinates.
                    if (leftGravity) {
                        int rightGap = width - childAt.getRight();
                        pivotX = childAt.getWidth() + rightGap;
                    } else {
                        pivotX = -childAt.getLeft();
                    }
                    childAt.setPivotX(pivotX);
                    childAt.setPivotY(-childAt.getTop());
                    float childScaleX;
                    // Children are shrunk by the horizontal shift only in the toward case.
                    if (towardGravity != 0) {
                        childScaleX = 1f - horizontalShift;
                    } else {
                        childScaleX = 1f;
                    }
                    float childScaleY;
                    // childScaleY is childScaleX times scaleX over scaleY; the zero check avoids
                    // dividing by a zero vertical scale.
                    if (scaleY != 0f) {
                        childScaleY = scaleX / scaleY * childScaleX;
                    } else {
                        childScaleY = 1f;
                    }
                    // NaN values are skipped, leaving the child's previous scale in place.
                    if (!Float.isNaN(childScaleX) && !Float.isNaN(childScaleY)) {
                        childAt.setScaleX(childScaleX);
                        childAt.setScaleY(childScaleY);
                    }
                }
            }
        }
    }
}
