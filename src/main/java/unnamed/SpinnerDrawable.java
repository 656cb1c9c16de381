/*
 * Draws an animated circular progress ring: an arc whose start trim, end trim, rotation and color
 * change with a repeating 0-to-1 animator, optionally tipped by a triangular arrow. updateRing
 * turns an animation fraction into values stored in the shared RingState and in the drawable-wide
 * rotation, and draw renders that state. start either runs a 666 ms restart phase when an arc is
 * already visible, or resets everything and runs the 1332 ms cycle. stop cancels the animator and
 * clears all state.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public final class SpinnerDrawable extends Drawable implements Animatable {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final SpinnerInterpolator trimInterpolator = new SpinnerInterpolator((byte) 1);
    /**
     * 0xFF000000, opaque black, is the only color, so any color blending stays black.
     */
    public static final int[] colors = new int[]{-16777216};
    public final ValueAnimator animator;
    /**
     * Set by start when an arc is visible. While it is true, updateRing runs the closing phase
     * instead of the normal cycle.
     */
    public boolean restarting;
    /**
     * Rotation of the whole drawable in degrees, applied in draw around the bounds centre.
     */
    public float rotation;
    public float rotationOffset;
    public final Resources resources;
    public final RingState ring;

    public SpinnerDrawable(Context context) {
        context.getClass();
        this.resources = context.getResources();
        this.ring = new RingState();
        RingState ringState = this.ring;
        ringState.colors = colors;
        ringState.reset(0);
        // The stroke starts at 2.5 raw pixels; setStrokeParams later rescales it by density.
        ringState.strokeWidth = 2.5F;
        ringState.paint.setStrokeWidth(2.5F);
        this.invalidateSelf();
        ValueAnimator ringAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        ringAnimator.addUpdateListener(new RingUpdateListener(this, this.ring));
        // A repeat count of -1 repeats indefinitely, and RESTART makes each repeat begin again at
        // 0.
        ringAnimator.setRepeatCount(-1);
        ringAnimator.setRepeatMode(ValueAnimator.RESTART);
        ringAnimator.setInterpolator(linearInterpolator);
        ringAnimator.addListener(new RingAnimatorListener(this, this.ring));
        this.animator = ringAnimator;
    }

    /** Blends towards the next color during the last quarter of the cycle. */
    public static void interpolateColor(float fraction, RingState ring) {
        if (fraction > 0.75F) {
            // For example, fraction 0.875 gives progress 0.5, so each channel lands halfway
            // between the current and the next color.
            float progress = (fraction - 0.75F) / 0.25F;
            int[] ringColors = ring.colors;
            int colorIndex = ring.colorIndex;
            int startColor = ringColors[colorIndex];
            // Wraps around to the first color after the last one.
            int endColor = ringColors[(colorIndex + 1) % ringColors.length];
            int alphaStart = startColor >> 24 & 0xff;
            int redStart = startColor >> 16 & 0xff;
            int greenStart = startColor >> 8 & 0xff;
            int blueStart = startColor & 0xff;
            // Shifts bind more weakly than addition, so each channel's sum is shifted as a whole
            // before the ORs combine the four channels.
            ring.color = alphaStart + (int) (((endColor >> 24 & 0xff) - alphaStart) * progress) << 24
                    | redStart + (int) (((endColor >> 16 & 0xff) - redStart) * progress) << 16
                    | greenStart + (int) (((endColor >> 8 & 0xff) - greenStart) * progress) << 8
                    | blueStart + (int) (progress * ((endColor & 0xff) - blueStart));
            return;
        }
        // At fractions up to 0.75, the current color is used unchanged.
        ring.color = ring.colors[ring.colorIndex];
    }

    public final void updateRing(float fraction, RingState ring, boolean reset) {
        if (this.restarting) {
            interpolateColor(fraction, ring);
            // The target is the next whole turn above rotationStart divided by 0.8. For example,
            // rotationStart 0.5 gives floor(0.625) + 1 = 1.
            float targetRotation = (float) (Math.floor(ring.rotationStart / 0.8F) + 1.0);
            float startTrimStart = ring.startTrimStart;
            float endTrimStart = ring.endTrimStart;
            // The start trim moves toward endTrimStart minus 0.01 while the end stays fixed, so
            // the arc shrinks to a sliver.
            ring.startTrim = (endTrimStart - 0.01F - startTrimStart) * fraction + startTrimStart;
            ring.endTrim = endTrimStart;
            float rotationStart = ring.rotationStart;
            ring.rotation = MathHelpers.interpolate(targetRotation, rotationStart, fraction, rotationStart);
        } else if (fraction != 1.0F || reset) {
            float rotationStart = ring.rotationStart;
            float startTrim = ring.startTrimStart;
            SpinnerInterpolator si = trimInterpolator;
            float endTrim;
            // As the interpolated value runs from 0 to 1, the first half grows the end from 0.01
            // to 0.80 of a turn ahead of the start. The second half holds the end at start plus
            // 0.79 while the start catches up to within 0.01.
            if (fraction < 0.5F) {
                endTrim = si.getInterpolation(fraction / 0.5F) * 0.79F + 0.01F + startTrim;
            } else {
                endTrim = startTrim + 0.79F;
                startTrim = endTrim - ((1.0F - si.getInterpolation((fraction - 0.5F) / 0.5F)) * 0.79F + 0.01F);
            }
            // The ring advances 0.21 of a turn over one full cycle.
            float ringRotation = 0.20999998F * fraction + rotationStart;
            // 216 degrees per unit of fraction, plus the offset. For example, fraction 0.5 with
            // offset 0 gives 108 degrees.
            float groupRotation = (fraction + this.rotationOffset) * 216.0F;
            ring.startTrim = startTrim;
            ring.endTrim = endTrim;
            ring.rotation = ringRotation;
            this.rotation = groupRotation;
        }
    }

    public final void setStrokeParams(final float centerRadius, final float strokeWidth, final float arrowWidth, final float arrowHeight) {
        // Arguments are in dp, and multiplying by density converts them to pixels. For example, a
        // 3 dp stroke at density 2 becomes 6 px.
        float density = resources.getDisplayMetrics().density;
        float v2 = strokeWidth * density;
        ring.strokeWidth = v2;
        ring.paint.setStrokeWidth(v2);
        ring.padding = centerRadius * density;
        ring.reset(0);
        // Arrow sizes are truncated to whole pixels.
        ring.arrowWidth = (int) (arrowWidth * density);
        ring.arrowHeight = (int) (arrowHeight * density);
    }

    public final void setSizeForStyle(final int style) {
        // Style 0 selects the larger preset; any other value selects the smaller one.
        if (style == 0) {
            setStrokeParams(11.0F, 3.0F, 12.0F, 6.0F);
        } else {
            setStrokeParams(7.5F, 2.5F, 10.0F, 5.0F);
        }
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        RingState ringState = ring;
        Paint paint = ringState.paint;
        RectF rect = ringState.bounds;
        float padding = ringState.padding;
        float paddedRadius = ringState.strokeWidth / 2.0F + padding;
        // Without padding, the radius fits the bounds minus half of the wider of the scaled arrow
        // or the stroke. For example, 100x80 bounds with stroke 4 and arrow 10 at scale 1 give 40
        // - 5 = 35.
        if (padding <= 0.0F) {
            paddedRadius = Math.min(bounds.width(), bounds.height()) / 2.0F
                    - Math.max(ringState.arrowWidth * ringState.scale / 2.0F, ringState.strokeWidth / 2.0F);
        }

        rect.set(
                (float) bounds.centerX() - paddedRadius,
                (float) bounds.centerY() - paddedRadius,
                (float) bounds.centerX() + paddedRadius,
                (float) bounds.centerY() + paddedRadius
        );
        // Trims and rotation are fractions of a turn, and multiplying by 360 turns them into
        // degrees.
        float startAngle = (ring.startTrim + ring.rotation) * 360.0F;
        float sweepAngle = (ring.endTrim + ring.rotation) * 360.0F - startAngle;
        paint.setColor(ring.color);
        paint.setAlpha(ring.alpha);
        float inset = ring.strokeWidth / 2.0F;
        // The background circle is drawn inset by half a stroke, and the rect is then expanded
        // back for the arc.
        rect.inset(inset, inset);
        canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2.0F, ring.backgroundPaint);
        inset = -inset;
        rect.inset(inset, inset);
        canvas.drawArc(rect, startAngle, sweepAngle, false, paint);
        Paint arrowPaint = ring.arrowPaint;
        if (ringState.showArrow) {
            Path arrow = ringState.arrow;
            if (arrow == null) {
                arrow = new Path();
                ring.arrow = arrow;
                arrow.setFillType(Path.FillType.EVEN_ODD);
            } else {
                arrow.reset();
            }

            float radius = Math.min(rect.width(), rect.height()) / 2.0F;
            float halfArrowWidth = (float) ring.arrowWidth * ring.scale / 2.0F;
            // The triangle is built at the origin, then centred horizontally on the circle's
            // rightmost point, half a stroke below the centre line.
            ring.arrow.moveTo(0.0F, 0.0F);
            ring.arrow.lineTo((float) ring.arrowWidth * ring.scale, 0.0F);
            ring.arrow.lineTo((float) ring.arrowWidth * ring.scale / 2.0F, (float) ring.arrowHeight * ring.scale);
            float offsetX = rect.centerX() + radius - halfArrowWidth;
            float offsetY = rect.centerY() + ring.strokeWidth / 2.0F;
            ring.arrow.offset(offsetX, offsetY);
            ring.arrow.close();
            arrowPaint.setColor(ring.color);
            arrowPaint.setAlpha(ring.alpha);
            canvas.save();
            // Rotating by the arc's end angle moves the arrow from the zero-degree position to the
            // arc's end. The save and restore keep this rotation from affecting later drawing.
            canvas.rotate(startAngle + sweepAngle, rect.centerX(), rect.centerY());
            canvas.drawPath(ring.arrow, arrowPaint);
            canvas.restore();
        }

        canvas.restore();
    }

    @Override
    public final int getAlpha() {
        return ring.alpha;
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public final void setAlpha(int alpha) {
        ring.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // Only the arc paint gets the filter; the arrow and background paints do not.
        ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public final void start() {
        // Cancelling first freezes the current arc, so its trims and rotation can be captured as
        // the starting point.
        animator.cancel();
        ring.startTrimStart = ring.startTrim;
        ring.endTrimStart = ring.endTrim;
        ring.rotationStart = ring.rotation;
        // An arc with differing trims triggers the restart phase, while an empty arc resets and
        // runs the full cycle.
        if (ring.endTrim != ring.startTrim) {
            restarting = true;
            animator.setDuration(666L);
            animator.start();
        } else {
            ring.reset(0);
            ring.startTrimStart = 0.0F;
            ring.endTrimStart = 0.0F;
            ring.rotationStart = 0.0F;
            ring.startTrim = 0.0F;
            ring.endTrim = 0.0F;
            ring.rotation = 0.0F;
            animator.setDuration(1332L);
            animator.start();
        }
    }

    @Override
    public final void stop() {
        animator.cancel();
        // Clears the whole-drawable rotation together with the ring state, so the next draw shows
        // an empty, unrotated ring.
        rotation = 0.0F;
        if (ring.showArrow) {
            ring.showArrow = false;
        }

        ring.reset(0);
        ring.startTrimStart = 0.0F;
        ring.endTrimStart = 0.0F;
        ring.rotationStart = 0.0F;
        ring.startTrim = 0.0F;
        ring.endTrim = 0.0F;
        ring.rotation = 0.0F;
        invalidateSelf();
    }
}
