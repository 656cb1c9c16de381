/*
 * Draws a filled circle whose appearance depends on which animators are active, with the inflated
 * child images drawn over it. dispatchDraw checks the animator fields in a fixed order: the pulse
 * controller's animator first, then the fill, arc and reveal stages that apply only while
 * animatorSet is non-null, and finally a resting state of a solid circle inside two translucent
 * rings. startRingAnimation, startPulseAnimation and stopAnimations set or clear the animators
 * that dispatchDraw reads, and invalidation redraws each frame. The draw helpers share one Paint,
 * and each one sets the style and color it needs before drawing. setConfig swaps the colors used
 * by this view, its images and the pulse controller.
 */
package jp.co.weltalin.android.voice.ui.internal.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.co.weltalin.android.voice.ui.R;
import jp.co.weltalin.android.voice.ui.VoiceConfig;
import unnamed.BeatInterpolator;
import unnamed.ColorPalette;
import unnamed.PulseController;
import unnamed.PulseListener;
import unnamed.RingAnimatorListener;
import unnamed.RingUpdateListener;

public final class BeatingView extends FrameLayout {
    /**
     * Static, so every instance shares this one interpolator; each ring animator uses it.
     */
    public static final BeatInterpolator interpolator = new BeatInterpolator();
    public Canvas cacheCanvas;
    public ValueAnimator circleAnimator;
    public Bitmap cacheBitmap;
    public final Paint clearPaint;
    public final RectF arcRect;
    /**
     * One slot per ring: slot 0's animated value is added to outerRadius for the inner ring, and
     * slot 1's value is added on top of that for the outer ring.
     */
    public final ValueAnimator[] ringAnimators = new ValueAnimator[2];

    public ValueAnimator arcAnimator;
    public VoiceConfig config;
    public final ImageView firstImage;
    /**
     * primaryColor at alpha 26 of 255, which is about 10% opacity, used to fill both rings;
     * setConfig recomputes it.
     */
    public int highlightColor;
    public final PulseController pulseController;
    public final Paint paint;
    public ValueAnimator fillAnimator;
    public final float outerRadius;
    public final float strokeWidth;
    /**
     * Per-ring scale factor for the target of the next startRingAnimation; it is read once and
     * then zeroed when that animator starts.
     */
    public final float[] ringRadii = new float[2];
    /**
     * Cached so onTouchEvent can compare squared distances without a square root.
     */
    public final float outerRadiusSquared;
    public final ImageView secondImage;
    public AnimatorSet animatorSet;
    /**
     * Cleared by stopAnimations.
     */
    public boolean running;

    /**
     * Builds a palette for VoiceConfig from the color resources, inflates the layout into this
     * view, looks up the two images, and caches the radius and stroke width. clearPaint uses CLEAR
     * mode, so whatever it draws erases pixels instead of painting them.
     */
    public BeatingView(Context context, AttributeSet attributeSet, int flags) {
        // Bit 2 of flags drops the attribute set.
        super(context, (flags & 2) != 0 ? null : attributeSet, 0);
        int white = context.getColor(android.R.color.white);
        int unspoken = context.getColor(2131100714);
        int unspokenWeak = context.getColor(2131100728);
        int listening = context.getColor(2131100732);
        int listeningWeak = context.getColor(2131100734);
        int interim = context.getColor(2131100730);
        int complete = context.getColor(2131100710);
        int completeWeak = context.getColor(2131100716);
        int notification = context.getColor(2131100712);
        int notificationWeak = context.getColor(2131100722);
        int warning = context.getColor(2131100724);
        int warningWeak = context.getColor(2131100720);
        int inverse = context.getColor(2131100718);
        ColorPalette palette = new ColorPalette(white, unspoken, unspokenWeak, listening, listeningWeak, interim, complete, completeWeak, notification, notificationWeak, warning, warningWeak, inverse, context.getColor(2131100726));
        this.config = new VoiceConfig(context, palette);
        int primaryColor = this.config.primaryColor;
        // Keeps the RGB and replaces the alpha; for example 0xFF2196F3 becomes 0x1A2196F3.
        this.highlightColor = Color.argb(26, Color.red(primaryColor), Color.green(primaryColor), Color.blue(primaryColor));
        LayoutInflater.from(context).inflate(2131494225, this);
        this.firstImage = (ImageView) findViewById(R.id.mic_fade);
        this.secondImage = (ImageView) findViewById(R.id.mic_with_mask);
        this.outerRadius = context.getResources().getDimension(2131166347);
        float f = this.outerRadius;
        this.outerRadiusSquared = f * f;
        this.strokeWidth = context.getResources().getDimension(2131166346);
        this.pulseController = new PulseController(this, this.config);
        this.arcRect = new RectF();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(this.config.primaryColor);
        Paint paint1 = new Paint();
        paint1.setColor(-16777216);
        paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint1.setAntiAlias(true);
        this.clearPaint = paint1;
    }

    public BeatingView(Context context, AttributeSet attributeSet) {
        // 4 & 2 is 0, so the attribute set is kept.
        this(context, attributeSet, 4);
    }

    public BeatingView(Context context) {
        // 6 & 2 is non-zero, so the attribute set is dropped; it is null here anyway.
        this(context, null, 6);
    }

    /**
     * Renders into an offscreen ARGB bitmap that is created at the canvas size on first use. It
     * clears the bitmap, draws the full disc and the children, erases a centred hole of radius
     * outerRadius*progress, then copies the bitmap to the screen. For example, with outerRadius
     * 100 and progress 0.4, a band from radius 40 to 100 remains. At progress 1 the disc is
     * erased. The bitmap is reused on later frames until dispatchDraw recycles it.
     */
    public final void drawFilledCircle(Canvas canvas, float progress) {
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        if (this.cacheBitmap == null || this.cacheCanvas == null) {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            this.cacheBitmap = bitmap;
            this.cacheCanvas = new Canvas(bitmap);
        }

        Canvas canvas1 = this.cacheCanvas;
        if (canvas1 != null) {
            // Drawing transparent in SRC mode wipes the previous frame's pixels. The default
            // SRC_OVER mode would leave them in place.
            canvas1.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC);
        }
        float cx = w / 2.0F;
        float cy = h / 2.0F;
        float r = this.outerRadius;
        float r2 = r * progress;
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.config.primaryColor);
        Canvas canvas2 = this.cacheCanvas;
        if (canvas2 != null) {
            canvas2.drawCircle(cx, cy, r, this.paint);
        }

        Canvas canvas3 = this.cacheCanvas;
        if (canvas3 != null) {
            // The children go into the offscreen layer too, so the hole cuts through them as well.
            super.dispatchDraw(canvas3);
        }

        // Punch a transparent hole of the current progress radius into the cached layer.
        Canvas canvas4 = this.cacheCanvas;
        if (canvas4 != null) {
            canvas4.drawCircle(cx, cy, r2, this.clearPaint);
        }

        Bitmap bitmap = this.cacheBitmap;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, this.paint);
        }
    }

    /**
     * Strokes an arc on the outerRadius circle, starting at the top (-90 degrees) and sweeping
     * clockwise by 360*progress degrees; for example, progress 0.25 draws a quarter circle. No
     * children are drawn.
     */
    public final void drawProgressArc(Canvas canvas, float progress) {
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        float cx = w / 2.0F;
        float cy = h / 2.0F;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setColor(this.config.primaryColor);
        float r = this.outerRadius;
        this.arcRect.left = cx - r;
        this.arcRect.top = cy - r;
        this.arcRect.right = cx + r;
        this.arcRect.bottom = cy + r;
        canvas.drawArc(this.arcRect, -90.0F, 360 * progress, false, this.paint);
    }

    /**
     * Outlines the circle in secondaryColor, then draws the children clipped to a rectangle. The
     * rectangle's right edge moves from the circle's left edge at progress 0 to its right edge at
     * progress 1. For example, with width 300 and radius 100, progress 0.5 gives 0.5*200 + 50 =
     * 150, which is the centre.
     */
    public final void drawClippedRing(Canvas canvas, float progress) {
        float w = canvas.getWidth();
        float h = canvas.getHeight();
        float cx = w / 2.0F;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setColor(this.config.secondaryColor);
        float r = this.outerRadius;
        canvas.drawCircle(cx, h / 2.0F, r, this.paint);
        // save/restore keeps the clip from affecting later drawing on this canvas.
        canvas.save();
        // Reveal the children from left to right as progress grows.
        canvas.clipRect(0.0F, 0.0F, r * 2.0F * progress + (cx - r), h);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /**
     * Cancels any running animator in this slot. Then, only while the view is attached, it
     * animates from 0 to end*ringRadii[index], where end is half the gap between the circle and
     * the view's edge. For example, width 400 and outerRadius 100 give end = (200-100)/2 = 50, and
     * a factor of 0.6 gives 30. When the view is detached, the cancelled animator stays in its
     * slot.
     */
    public final void startRingAnimation(int index) {
        ValueAnimator animator = this.ringAnimators[index];
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        if (getWindowToken() == null) {
            return;
        }
        float end = (this.getWidth() / 2.0F - this.outerRadius) / 2.0F;
        ValueAnimator animator1 = ValueAnimator.ofFloat(0.0F, end * this.ringRadii[index]);
        animator1.setInterpolator(interpolator);
        animator1.addUpdateListener(new RingUpdateListener(this, (byte) 1));
        // The inner ring runs for 260 ms and the outer ring for 500 ms.
        animator1.setDuration(index == 0 ? 260L : 500L);
        animator1.addListener(new RingAnimatorListener(this, index));
        animator1.start();
        this.ringAnimators[index] = animator1;
        // Zeroed so the factor is used only once.
        this.ringRadii[index] = 0.0F;
    }

    /**
     * A non-null pulse animator takes priority even when it is not running; in that case only the
     * pulse circle, if running, and the children are drawn. With animatorSet present, stages are
     * tried in order: fill, then arc, then the ring reveal. The first running stage draws its
     * frame and returns.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (this.pulseController.animator != null) {
            PulseController controller = this.pulseController;
            if (controller.animator != null && controller.animator.isRunning()) {
                ValueAnimator animator = controller.animator;
                Object animatedValue = animator != null ? animator.getAnimatedValue() : null;
                // Unboxes the animated value; a ValueAnimator.ofFloat animator yields a Float.
                float f = (Float) animatedValue;
                float radius = controller.radius * f;
                canvas.drawCircle(canvas.getWidth() / 2.0F, canvas.getHeight() / 2.0F, radius, controller.paint);
            }

            super.dispatchDraw(canvas);
            return;
        }

        if (this.animatorSet != null) {
            ValueAnimator animator1 = this.fillAnimator;
            if (animator1 != null && animator1.isRunning()) {
                Object animatedValue1 = animator1.getAnimatedValue();
                float value = (Float) animatedValue1;
                this.drawFilledCircle(canvas, value);
                return;
            }

            // The fill stage is over or has not begun, so the offscreen bitmap is released;
            // drawFilledCircle recreates it on its next call.
            this.cacheCanvas = null;
            Bitmap bitmap = this.cacheBitmap;
            if (bitmap != null) {
                bitmap.recycle();
            }
            this.cacheBitmap = null;

            ValueAnimator animator3 = this.arcAnimator;
            if (animator3 != null && animator3.isRunning()) {
                Object animatedValue2 = animator3.getAnimatedValue();
                float value1 = (Float) animatedValue2;
                this.drawProgressArc(canvas, value1);
                return;
            }

            // Swaps the first image for the second once, after the fill and arc stages. The
            // visibility check stops it from repeating on every frame.
            if (this.firstImage.getVisibility() == View.VISIBLE) {
                this.firstImage.setVisibility(View.GONE);
                this.secondImage.setVisibility(View.VISIBLE);
            }

            ValueAnimator animator5 = this.circleAnimator;
            if (animator5 != null && animator5.isRunning()) {
                Object animatedValue3 = animator5.getAnimatedValue();
                float value2 = (Float) animatedValue3;
                this.drawClippedRing(canvas, value2);
                return;
            }

            // No stage is running, so the final frame of a stage with a positive time is held. The
            // ring is checked first, then the arc, then the fill. If none applies, drawing falls
            // through to the resting state.
            if (this.config.ringTime > 0) {
                this.drawClippedRing(canvas, 1.0F);
                return;
            }

            if (this.config.arcTime > 0) {
                this.drawProgressArc(canvas, 1.0F);
                return;
            }

            if (this.config.fillTime > 0) {
                this.drawFilledCircle(canvas, 1.0F);
                return;
            }
        }


        // Resting state: a solid disc with two translucent rings around it.
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        float cx = w / 2.0F;
        float cy = h / 2.0F;
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.config.primaryColor);
        float r = this.outerRadius;
        canvas.drawCircle(cx, cy, r, this.paint);

        // Two translucent rings stacked outside the main circle.
        this.paint.setColor(this.highlightColor);
        ValueAnimator[] animators = this.ringAnimators;
        // An empty slot adds 0, so that ring sits at the circle's edge. For example, radius 100
        // with values 20 and 30 gives rings of radius 120 and 150.
        float r1 = animators[0] != null ? ((Float) animators[0].getAnimatedValue()).floatValue() : 0.0F;
        r1 += r;
        float r2 = animators[1] != null ? ((Float) animators[1].getAnimatedValue()).floatValue() : 0.0F;
        r2 += r1;
        canvas.drawCircle(cx, cy, r1, this.paint);
        canvas.drawCircle(cx, cy, r2, this.paint);

        super.dispatchDraw(canvas);
    }

    /**
     * Replaces the controller's animator with a 0.3 to 1 value animator that runs 500 ms with
     * deceleration and invalidates on each frame. dispatchDraw then draws the pulse circle at
     * controller.radius times that value. The controller's image is tinted and faded in from alpha
     * 0 over the same 500 ms. Once the animator is non-null, dispatchDraw stays in the pulse
     * branch until stopAnimations clears it.
     */
    public final void startPulseAnimation() {
        PulseController controller = this.pulseController;
        ImageView imageView = controller.imageView;
        Paint paint = controller.paint;
        if (controller.animator != null) {
            controller.animator.cancel();
        }
        controller.animator = ValueAnimator.ofFloat(0.3F, 1.0F);
        if (controller.animator != null) {
            controller.animator.setDuration(500L);
        }
        if (controller.animator != null) {
            controller.animator.setInterpolator(new DecelerateInterpolator(2.0F));
        }
        if (controller.animator != null) {
            controller.animator.addUpdateListener(animation -> invalidate());
        }
        Animator animator = controller.animator;
        if (animator != null) {
            animator.addListener(new PulseListener(controller, (byte) 0));
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(controller.config.primaryColor);
        Drawable drawable = imageView.getDrawable();
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        drawable.mutate().setTint(controller.config.primaryColor);
        imageView.setAlpha(0.0F);
        imageView.animate().alpha(1.0F).setDuration(500L).setListener(new PulseListener(controller, (byte) 1)).start();
    }

    /**
     * Cancels and drops both ring animators, so the resting rings collapse to the circle's edge.
     * If a pulse is set, it restores the image's alpha and tint and nulls the controller's
     * animator, which takes dispatchDraw out of the pulse branch. animatorSet and the fill, arc
     * and circle animators are left as they are.
     */
    public final void stopAnimations() {
        this.running = false;
        if (this.ringAnimators[0] != null) {
            this.ringAnimators[0].cancel();
        }
        this.ringAnimators[0] = null;
        if (this.ringAnimators[1] != null) {
            this.ringAnimators[1].cancel();
        }
        this.ringAnimators[1] = null;

        PulseController controller = this.pulseController;
        ImageView imageView = controller.imageView;
        if (controller.animator != null) {
            imageView.animate().cancel();
            imageView.setAlpha(1.0F);
            Drawable drawable = imageView.getDrawable();
            drawable.mutate().setTint(controller.config.tintColor);
            if (controller.animator != null) {
                controller.animator.cancel();
            }
            controller.animator = null;
        }

        this.invalidate();
    }

    /**
     * Uses the squared distance from the centre. With radius 100 the limit is 10000, so a touch at
     * offset (60, 80) gives 3600 + 6400 = 10000, which is not greater, and the touch is handled.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        float cx = this.getWidth() / 2.0F;
        float cy = this.getHeight() / 2.0F;
        float dx = cx - motionEvent.getX();
        float dy = cy - motionEvent.getY();
        // Only touches inside the circle are handled.
        return dy * dy + dx * dx > this.outerRadiusSquared ? false : super.onTouchEvent(motionEvent);
    }

    /**
     * Colors take effect on the next draw; this method does not call invalidate. The draw helpers
     * reread config on every frame.
     */
    public final void setConfig(VoiceConfig viewConfig) {
        this.config = viewConfig;

        int primaryColor = viewConfig.primaryColor;
        this.highlightColor = Color.argb(26, Color.red(primaryColor), Color.green(primaryColor), Color.blue(primaryColor));

        Drawable drawable1 = this.firstImage.getDrawable();
        drawable1.mutate().setTint(viewConfig.tintColor);
        Drawable drawable2 = this.secondImage.getDrawable();
        drawable2.mutate().setTint(viewConfig.secondaryColor);

        PulseController controller = this.pulseController;
        controller.config = viewConfig;
    }
}
