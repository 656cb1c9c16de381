/*
 * Shows or hides its children either with a circular clip that grows or shrinks around a point, or
 * with a 0 to 1 fade value. Both use the single revealAnimator field and run for 200 ms, so
 * starting either one cancels whatever is running. While revealing is set, draw clips to the
 * animated radius and every touch is intercepted. runWhenLaidOut defers work until the layout has
 * a size, because startReveal computes its radius from the width and height.
 */
package jp.co.weltalin.android.voice.ui.internal.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import unnamed.LayoutListener;
import unnamed.RevealEndListener;
import unnamed.RevealUpdateListener;

public final class RevealAnimationLayout extends FrameLayout {
    public static final int initialCode;
    public float revealCenterX;
    public float revealCenterY;
    public ValueAnimator revealAnimator;
    public final Path clipPath;
    public final float minRadius;
    /**
     * Set only by startReveal; while true, draw clips and child views get no touches.
     */
    public boolean revealing;

    static {
        initialCode = 0;
    }

    public RevealAnimationLayout(Context context, AttributeSet attributeSet, int flags) {
        // Bit 2 of flags drops the attribute set.
        super(context, (flags & 2) != 0 ? null : attributeSet, 0);
        this.clipPath = new Path();
        // 10 dp converted to pixels.
        this.minRadius = 10.0F * context.getResources().getDisplayMetrics().density;

    }

    public RevealAnimationLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public RevealAnimationLayout(Context context) {
        this(context, null, 6);
    }

    /**
     * The radius runs between 0 and the distance to the farthest corner: accelerating when
     * revealing, decelerating in reverse when hiding. For example, a 400x800 layout with centre
     * (100, 600) gives dx = 300 and dy = 600, so the radius is about 670.8. The end listener
     * receives the action and the direction.
     */
    public final void startReveal(boolean reveal, float centerX, float centerY, final Runnable action) {
        if (this.revealAnimator != null && this.revealAnimator.isRunning()) {
            this.revealAnimator.cancel();
        }

        this.revealCenterX = centerX;
        this.revealCenterY = centerY;
        float w = (float) this.getWidth();
        float h = (float) this.getHeight();
        // Distance to the farthest corner, so the circle covers the whole layout.
        float dx = centerX > w / 2.0F ? centerX : w - centerX;
        float dy = centerY > h / 2.0F ? centerY : h - centerY;

        if (reveal) {
            this.revealAnimator = ValueAnimator.ofFloat(0.0F, (float) Math.hypot((double) dx, (double) dy));
        } else {
            this.revealAnimator = ValueAnimator.ofFloat((float) Math.hypot((double) dx, (double) dy), 0.0F);
        }

        if (this.revealAnimator != null) {
            this.revealAnimator.setDuration(200L);
        }

        if (reveal) {
            if (this.revealAnimator != null) {
                this.revealAnimator.setInterpolator(new AccelerateInterpolator());
            }
        } else if (this.revealAnimator != null) {
            this.revealAnimator.setInterpolator(new DecelerateInterpolator());
        }

        if (this.revealAnimator != null) {
            this.revealAnimator.addUpdateListener(new RevealUpdateListener(this, (byte) 0));
        }

        Animator animator = this.revealAnimator;
        if (animator != null) {
            animator.addListener(new RevealEndListener(this, action, reveal, (byte) 0));
        }

        this.revealing = true;
        if (this.revealAnimator != null) {
            this.revealAnimator.start();
        }
    }

    /**
     * Runs the runnable at once if both dimensions are non-zero; otherwise it hands the runnable
     * to a global-layout listener.
     */
    public final void runWhenLaidOut(final Runnable runnable) {
        if (this.getWidth() != 0 && this.getHeight() != 0) {
            runnable.run();
            return;
        }
        this.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(runnable, this));
    }

    /**
     * Animates a plain 0 to 1 value (reversed when hiding) with a linear interpolator. It leaves
     * revealing as it is.
     */
    public final void startFade(boolean reveal, final Runnable action) {
        if (this.revealAnimator != null && this.revealAnimator.isRunning()) {
            this.revealAnimator.cancel();
        }

        if (reveal) {
            this.revealAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        } else {
            this.revealAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
        }

        if (this.revealAnimator != null) {
            this.revealAnimator.setDuration(200L);
        }

        if (this.revealAnimator != null) {
            this.revealAnimator.setInterpolator(new LinearInterpolator());
        }

        if (this.revealAnimator != null) {
            this.revealAnimator.addUpdateListener(new RevealUpdateListener(this, (byte) 1));
        }

        Animator animator = this.revealAnimator;
        if (animator != null) {
            animator.addListener(new RevealEndListener(this, action, reveal, (byte) 1));
        }

        if (this.revealAnimator != null) {
            this.revealAnimator.start();
        }
    }

    /**
     * Applies a clip only while a reveal animation is running. Below minRadius the early return
     * skips all drawing, including the background. Both exits restore the canvas, so the save
     * count stays balanced.
     */
    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        if (this.revealing) {
            if (this.revealAnimator != null && this.revealAnimator.isRunning()) {
                Object animatedValue = this.revealAnimator.getAnimatedValue();
                float revealRadius = (Float) animatedValue;
                // Too small to show anything yet.
                if ((double) revealRadius < (double) this.minRadius) {
                    canvas.restore();
                    return;
                }

                this.clipPath.reset();
                this.clipPath.addCircle(this.revealCenterX, this.revealCenterY, revealRadius, Path.Direction.CW);
                canvas.clipPath(this.clipPath);
            }
        }

        super.draw(canvas);
        canvas.restore();
    }

    /**
     * Intercepting sends the rest of each gesture to this layout instead of its children for as
     * long as revealing is true.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean value = super.onInterceptTouchEvent(motionEvent);
        return this.revealing ? true : value;
    }
}
