/*
 * Mutable shadow description made of a blur radius, x and y offsets and an ARGB colour. It can be
 * attached to a paint holder, drawn with alpha from its parent, faded, compared, and transformed
 * by a matrix. A colour with zero alpha means no shadow in both applyTo and applyShadow.
 */
package unnamed;

import android.graphics.Matrix;

public final class ShadowStyle {
    public float radius = 0.0F;
    public float dx = 0.0F;
    public float dy = 0.0F;
    public int color = 0;

    /**
     * Scratch pair for applyMatrix, allocated on first use and reused after that.
     */
    public float[] mappedPoints;

    public ShadowStyle() {
    }

    public ShadowStyle(ShadowStyle other) {
        this.radius = other.radius;
        this.dx = other.dx;
        this.dy = other.dy;
        this.color = other.color;
        // A copy gets its own scratch buffer on demand instead of sharing the source's array.
        this.mappedPoints = null;
    }

    public final void applyTo(ObjectPool targetPaint) {
        // A shadow with alpha 0 is detached by setting null rather than kept as an invisible
        // shadow.
        if (android.graphics.Color.alpha(this.color) > 0) {
            targetPaint.shadow = this;
        } else {
            targetPaint.shadow = null;
        }
    }

    public final void applyShadow(int parentAlpha, PorterDuffPaint paintUtil) {
        int shadowAlpha = android.graphics.Color.alpha(this.color);
        int clampedParentAlpha = MiscUtils.clampAlpha(parentAlpha);
        Matrix matrix = MatrixUtils.sharedMatrix;
        // Multiplies the two alphas as fractions. Shadow alpha 128 under parent alpha 128 gives
        // 128/255*128/255*255 = 64.25, truncated to 64.
        int calculatedAlpha = (int) (((float) shadowAlpha) / 255.0f * ((float) clampedParentAlpha) / 255.0f * 255.0f);

        if (calculatedAlpha > 0) {
            int finalColor = android.graphics.Color.argb(
                    calculatedAlpha,
                    android.graphics.Color.red(this.color),
                    android.graphics.Color.green(this.color),
                    android.graphics.Color.blue(this.color));
            // The radius is raised to the smallest positive float, so a zero radius is never
            // passed on.
            paintUtil.setShadowLayer(
                    Math.max(this.radius, Float.MIN_VALUE),
                    this.dx,
                    this.dy,
                    finalColor);
        } else {
            // Also covers results truncated to 0: alphas 1 and 1 give about 0.004, which becomes
            // 0.
            paintUtil.clearShadowLayer();
        }
    }

    public final int getColor() {
        return this.color;
    }

    public final float getDx() {
        return this.dx;
    }

    public final float getDy() {
        return this.dy;
    }

    public final float getRadius() {
        return this.radius;
    }

    public final void setAlphaScale(int alpha) {
        int currentAlpha = android.graphics.Color.alpha(this.color);
        int scaledAlpha = MiscUtils.clampAlpha(alpha);
        this.color = android.graphics.Color.argb(
                Math.round(((float) currentAlpha) * ((float) scaledAlpha) / 255.0f),
                android.graphics.Color.red(this.color),
                android.graphics.Color.green(this.color),
                android.graphics.Color.blue(this.color));
    }

    /**
     * Float fields compare with ==, so NaN never matches and 0.0 equals -0.0. mappedPoints is
     * ignored.
     */
    public final boolean equalsStyle(ShadowStyle other) {
        return this.radius == other.radius &&
                this.dx == other.dx &&
                this.dy == other.dy &&
                this.color == other.color;
    }

    @SuppressWarnings("SuspiciousNameCombination")
    public final void applyMatrix(Matrix matrix) {
        float[] points = this.mappedPoints;
        if (points == null) {
            points = new float[2];
            this.mappedPoints = points;
        }
        points[0] = this.dx;
        points[1] = this.dy;
        // mapVectors leaves out the matrix translation, so offsets scale and rotate but do not
        // shift. With a 2x scale, dx 3 becomes 6 and mapRadius turns radius 4 into 8.
        matrix.mapVectors(points);
        this.dx = points[0];
        this.dy = points[1];
        // Changes the style in place, so calling this twice applies the matrix twice.
        this.radius = matrix.mapRadius(this.radius);
    }
}
