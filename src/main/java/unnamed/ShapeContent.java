/*
 * Fills the combined path of its child content nodes with an animated color and opacity, plus an
 * optional blur radius and color filter. The constructor creates keyframe animations from the fill
 * data and the layer's blur effect, registers each with the layer, and listens to them so any
 * change invalidates the drawable. setContents collects the child nodes. getBounds and draw both
 * rebuild the shared path from those nodes under the given matrix, so the path holds only the
 * result of the latest call. addValueCallback swaps the color, opacity, color-filter or blur
 * source for a caller-supplied callback.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeContent implements DrawingContent, ContentGroup, SessionEventSource {
    public CallbackKeyframes colorFilterKeyframes;
    /**
     * Blur radius used on the last draw; a mask filter is set only when the radius differs from
     * it.
     */
    public float shadowMode;
    public final Path path = new Path();
    public final PorterDuffPaint fillPaint = new PorterDuffPaint(1);
    /**
     * Child content nodes whose paths are merged into path; nodes are only appended, so repeated
     * setContents calls add duplicates.
     */
    public final ArrayList colorAnimation = new ArrayList<>();
    public final LayerHost colorFilterAnimation;
    public final String name;
    public final boolean blurAnimation;
    public final LayoutContext lottieDrawable;
    /**
     * Blur-radius keyframes, created from the layer's blur effect or later by addValueCallback, or
     * null when there is no blur.
     */
    public BaseKeyframes paddingBottom;
    /**
     * Color keyframes; null when the fill data has no color, which makes draw return at once.
     */
    public final IntKeyframes closingBracket;
    public final IntKeyframes opacityAnimation;

    public ShapeContent(LayoutContext lottieDrawable, LayerHost baseLayer, ShapeFillData strokeTransform) {
        this.colorFilterAnimation = baseLayer;
        String shapeName = strokeTransform.name;
        AnimatableSpec opacity = strokeTransform.opacity;
        AnimatableSpec color = strokeTransform.color;
        this.name = shapeName;
        this.blurAnimation = strokeTransform.hidden;
        this.lottieDrawable = lottieDrawable;
        // The blur animation is registered with the layer so the layer advances it along with the
        // other animations.
        if (baseLayer.getBlurEffect() != null) {
            BaseKeyframes blurKeyframes = baseLayer.getBlurEffect().getRadius().createAnimation();
            this.paddingBottom = blurKeyframes;
            blurKeyframes.addUpdateListener(this);
            baseLayer.addAnimation(this.paddingBottom);
        }
        // Color and opacity are created together, so when color is present the opacity animation
        // is set as well.
        if (color != null) {
            this.path.setFillType(strokeTransform.fillType);
            BaseKeyframes colorKeyframes = color.createAnimation();
            this.closingBracket = (IntKeyframes) colorKeyframes;
            colorKeyframes.addUpdateListener(this);
            baseLayer.addAnimation(colorKeyframes);
            BaseKeyframes opacityKeyframes = opacity.createAnimation();
            this.opacityAnimation = (IntKeyframes) opacityKeyframes;
            opacityKeyframes.addUpdateListener(this);
            baseLayer.addAnimation(opacityKeyframes);
            return;
        }
        this.closingBracket = null;
        this.opacityAnimation = null;
    }

    @Override
    public final void onValueChanged() {
        // Called by every animation registered here, so any value change schedules a redraw.
        this.lottieDrawable.invalidateSelf();
    }

    @Override
    public final void setContents(List list, List list2) {
        ArrayList arrayList = this.colorAnimation;
        // Only the second list is read, and only its ContentNode entries are kept.
        for (int i2 = 0; i2 < list2.size(); i2++) {
            LayoutNode layoutNode = (LayoutNode) list2.get(i2);
            if (layoutNode instanceof ContentNode) {
                arrayList.add((ContentNode) layoutNode);
            }
        }
    }

    @Override
    public final void addValueCallback(ValueCache valueCache, Object obj) {
        PointF pointF = PropertyKeys.POINT;
        // Keys are compared by identity; Integer.valueOf returns the cached instance for small
        // values, so 1 selects the color source and 4 the opacity source.
        if (obj == Integer.valueOf(1)) {
            this.closingBracket.setValueCallback(valueCache);
            return;
        }
        if (obj == Integer.valueOf(4)) {
            this.opacityAnimation.setValueCallback(valueCache);
            return;
        }
        ColorFilter colorFilterKey = PropertyKeys.COLOR_FILTER;
        LayerHost layerHost = this.colorFilterAnimation;
        if (obj == colorFilterKey) {
            CallbackKeyframes previous = this.colorFilterKeyframes;
            // The old color-filter source is removed from the layer first, so the layer never
            // drives two of them at once.
            if (previous != null) {
                layerHost.removeAnimation(previous);
            }
            this.colorFilterKeyframes = new CallbackKeyframes(valueCache);
            this.colorFilterKeyframes.addUpdateListener(this);
            layerHost.addAnimation(this.colorFilterKeyframes);
            return;
        }
        if (obj == PropertyKeys.BLUR_RADIUS) {
            BaseKeyframes blurKeyframes = this.paddingBottom;
            // An existing blur animation just gets the callback; otherwise a new callback-driven
            // one is created and registered.
            if (blurKeyframes != null) {
                blurKeyframes.setValueCallback(valueCache);
                return;
            }
            this.paddingBottom = new CallbackKeyframes(valueCache);
            this.paddingBottom.addUpdateListener(this);
            layerHost.addAnimation(this.paddingBottom);
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int i2, ArrayList arrayList, KeyPath keyPath2) {
        MiscUtils.resolveKeyPath(keyPath, i2, arrayList, keyPath2, this);
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        Path path = this.path;
        path.reset();
        // Each child path is transformed by parentMatrix as it is added.
        for (int i2 = 0; i2 < this.colorAnimation.size(); i2++) {
            path.addPath(((ContentNode) this.colorAnimation.get(i2)).getPath(), parentMatrix);
        }
        path.computeBounds(outBounds, false);
        // Bounds grow by one pixel on every side; for example, (10, 10, 50, 30) becomes (9, 9, 51,
        // 31).
        outBounds.set(outBounds.left - 1.0f, outBounds.top - 1.0f, outBounds.right + 1.0f, outBounds.bottom + 1.0f);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int i2, ShadowStyle shadowStyle) {
        // Hidden shapes, and shapes without a color, draw nothing.
        if (this.blurAnimation || this.closingBracket == null) {
            return;
        }
        IntKeyframes colorKeyframes = this.closingBracket;
        // Color is read at the current keyframe and interpolated progress rather than through
        // getValue.
        int color = colorKeyframes.getIntValue(colorKeyframes.keyframes.getCurrentKeyframe(), colorKeyframes.getInterpolatedProgress());
        // Opacity is stored as a percentage; for example, 50 gives 0.5.
        float fFloatValue = ((Integer) this.opacityAnimation.getValue()).intValue() / 100.0f;
        // Opacity replaces the alpha channel; the color keeps its RGB part.
        int iC = MiscUtils.clamp((int) (i2 * fFloatValue)) << 24 | color & 0xffffff;
        PorterDuffPaint porterDuffPaint = this.fillPaint;
        porterDuffPaint.setColor(iC);
        CallbackKeyframes colorFilterKeyframes = this.colorFilterKeyframes;
        if (colorFilterKeyframes != null) {
            porterDuffPaint.setColorFilter((ColorFilter) colorFilterKeyframes.getValue());
        }
        BaseKeyframes baseKeyframes = this.paddingBottom;
        if (baseKeyframes != null) {
            float fFloatValue2 = (Float) baseKeyframes.getValue();
            // A zero radius clears any mask filter, so the blur is off entirely.
            if (fFloatValue2 == 0.0f) {
                porterDuffPaint.setMaskFilter(null);
            } else if (fFloatValue2 != this.shadowMode) {
                LayerHost layerHost = this.colorFilterAnimation;
                BlurMaskFilter filter;
                // The layer caches the last blur filter together with its radius.
                if (layerHost.blurMaskFilterRadius == fFloatValue2) {
                    filter = layerHost.blurMaskFilter;
                } else {
                    // The sigma passed is half the radius; for example, radius 10 gives a blur of
                    // 5.
                    filter = layerHost.blurMaskFilter = new BlurMaskFilter(fFloatValue2 / 2.0f, BlurMaskFilter.Blur.NORMAL);
                    layerHost.blurMaskFilterRadius = fFloatValue2;
                }
                porterDuffPaint.setMaskFilter(filter);
            }
            // The last radius is saved even when it was zero, so a later nonzero radius always
            // sets a new filter.
            this.shadowMode = fFloatValue2;
        }
        if (shadowStyle != null) {
            // The shadow alpha comes from opacity alone, not from the parent alpha i2.
            shadowStyle.applyTo((int) (fFloatValue * 255.0f), porterDuffPaint);
        } else {
            porterDuffPaint.clearShadowLayer();
        }
        this.path.reset();
        for (int i3 = 0; i3 < this.colorAnimation.size(); i3++) {
            this.path.addPath(((ContentNode) this.colorAnimation.get(i3)).getPath(), parentMatrix);
        }
        canvas.drawPath(this.path, this.fillPaint);
    }
}
