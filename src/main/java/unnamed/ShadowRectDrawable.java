/*
 * Draws a solid rectangle with the shape layer's size and color. drawLayer maps the rectangle's
 * four corners through the given matrix and fills the resulting quadrilateral. Its alpha combines
 * the color's own alpha, the transform opacity and the parent alpha, and an optional drop shadow
 * can be applied. Callbacks registered through addValueCallback can override the color filter and
 * the fill color at draw time. getBounds reports the same rectangle mapped through boundsMatrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class ShadowRectDrawable extends LayerHost {
    public ColorFilterValue colorFilterAnimation;
    public final RectF bounds;
    /**
     * Four x,y corner pairs, starting at the top-left and going clockwise; the array is refilled
     * and reused on every draw.
     */
    public final float[] points;
    public final PorterDuffPaint paint;
    public final Path path;
    public ColorFilterValue shadowColorAnimation;
    public final ShapeLayer shapeLayer;

    public ShadowRectDrawable(LayoutContext layoutContext, ShapeLayer layer) {
        super(layoutContext, layer);
        this.bounds = new RectF();
        this.path = new Path();
        this.points = new float[8];
        this.shapeLayer = layer;
        this.paint = new PorterDuffPaint();
        // Only a starting value; drawLayer sets the real alpha before each draw.
        this.paint.setAlpha(0);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(layer.solidColor);
    }

    @Override
    public final void addValueCallback(TypedHolder2 callback, Object property) {
        super.addValueCallback(callback, property);
        // Keys are compared by identity. Integer.valueOf(1) returns the cached boxed instance, so
        // an autoboxed 1 key selects the fill-color override.
        if (property == LottieProperty.COLOR_FILTER) {
            this.colorFilterAnimation = new ColorFilterValue(callback, null);
        } else if (property == Integer.valueOf(1)) {
            this.shadowColorAnimation = new ColorFilterValue(callback, null);
        }
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean z) {
        super.getBounds(rectF, matrix, z);
        this.bounds.set(0.0f, 0.0f, (float) this.shapeLayer.solidWidth, (float) this.shapeLayer.solidHeight);
        this.boundsMatrix.mapRect(this.bounds);
        rectF.set(this.bounds);
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix matrix, int parentAlpha, ShadowStyle shadow) {
        int alpha = Color.alpha(this.shapeLayer.solidColor);
        // A fully transparent configured color skips drawing entirely, even when a color override
        // callback exists.
        if (alpha != 0) {
            Integer num = null;
            if (this.shadowColorAnimation == null) {
                num = null;
            } else {
                ColorFilterValue shadowColorAnimation2 = this.shadowColorAnimation;
                num = (Integer) shadowColorAnimation2.getValue();
            }
            if (num != null) {
                this.paint.setColor(num.intValue());
            } else {
                this.paint.setColor(this.shapeLayer.solidColor);
            }
            BaseKeyframes keyframeAnimation = this.transform.opacity;
            // A missing opacity counts as 100. Example: color alpha 128, opacity 50 and parent
            // alpha 255 give 128/255 × 50/100 × 255/255 × 255 = 64.
            int intValue = (int) ((((((float) alpha) / 255.0f) * ((float) (keyframeAnimation == null ? 100 : ((Integer) keyframeAnimation.getValue()).intValue()))) / 100.0f) * (((float) parentAlpha) / 255.0f) * 255.0f);
            this.paint.setAlpha(intValue);
            if (shadow == null) {
                this.paint.clearShadowLayer();
            } else if (Color.alpha(shadow.color) > 0) {
                PorterDuffPaint shadowPaint = this.paint;
                float f = shadow.radius;
                // A radius of 0 would remove Android's shadow layer, so the radius is raised to at
                // least Float.MIN_VALUE.
                if (f < Float.MIN_VALUE) {
                    f = Float.MIN_VALUE;
                }
                shadowPaint.setShadowLayer(f, shadow.dx, shadow.dy, shadow.color);
            } else {
                this.paint.clearShadowLayer();
            }
            // Applied on every draw while a filter callback exists; without one, the paint keeps
            // whatever filter it already had.
            if (this.colorFilterAnimation != null) {
                this.paint.setColorFilter((ColorFilter) this.colorFilterAnimation.getValue());
            }
            // When the computed alpha is 0, the path is skipped, though the paint state above has
            // already been updated.
            if (intValue > 0) {
                this.points[0] = 0.0f;
                this.points[1] = 0.0f;
                this.points[2] = (float) this.shapeLayer.solidWidth;
                this.points[3] = 0.0f;
                this.points[4] = (float) this.shapeLayer.solidWidth;
                this.points[5] = (float) this.shapeLayer.solidHeight;
                this.points[6] = 0.0f;
                this.points[7] = (float) this.shapeLayer.solidHeight;
                matrix.mapPoints(this.points);
                this.path.reset();
                this.path.moveTo(this.points[0], this.points[1]);
                this.path.lineTo(this.points[2], this.points[3]);
                this.path.lineTo(this.points[4], this.points[5]);
                this.path.lineTo(this.points[6], this.points[7]);
                this.path.lineTo(this.points[0], this.points[1]);
                this.path.close();
                canvas.drawPath(this.path, this.paint);
            }
        }
    }
}
