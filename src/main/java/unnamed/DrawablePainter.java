/*
 * Compose painter that draws an Android Drawable. Alpha and intrinsic size live in Compose state.
 * start2 attaches an invalidation callback, makes the drawable visible and starts animations, and
 * clear undoes all three. drawInto sizes the drawable to the draw area each frame, and setAlpha,
 * setColorFilter and setLayoutDirection pass settings straight to the drawable.
 */
package unnamed;

import android.graphics.BlendModeColorFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class DrawablePainter extends PainterBase implements RememberCallbacks {
    public final ZoomState alpha;
    /**
     * Created lazily on first access and reused after that, so start2 always attaches the same
     * callback object.
     */
    public final SynchronizedLazy callback;
    public final Drawable drawable;
    public final ZoomState intrinsicSize;

    public DrawablePainter(Drawable drawable) {
        this.drawable = drawable;
        this.alpha = ComposeUtilsKt.createState(0);
        long intrinsicSize = DrawableSizes.intrinsicSize(drawable);
        this.intrinsicSize = ComposeUtilsKt.createState(new PackedSize(intrinsicSize));
        this.callback = new SynchronizedLazy(new ActionRunner2(this, (byte) 19));
        // Drawables without an intrinsic size report -1, so default bounds are set only when both
        // dimensions are non-negative. drawInto resets the bounds anyway, except for
        // AnimatedImageDrawable before API 31.
        if (drawable.getIntrinsicWidth() >= 0 && drawable.getIntrinsicHeight() >= 0) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @Override
    public void onRemembered() {
        clear();
    }

    @Override
    public boolean setAlpha(float alpha) {
        // Converts 0..1 to 0..255 with rounding and clamping. For example, 0.5 gives 127.5, which
        // rounds to 128; 1.2 gives 306, which clamps to 255.
        int alphaInt = CoreUtils.coerceInInt(ClassTypes.roundToInt(alpha * 255.0f), 0, 255);
        this.drawable.setAlpha(alphaInt);
        return true;
    }

    @Override
    public void clear() {
        Drawable drawable = this.drawable;
        // Stops animations, hides the drawable and removes the callback, so the drawable no longer
        // asks this painter to redraw.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        drawable.setVisible(false, false);
        drawable.setCallback(null);
    }

    @Override
    public void start2() {
        // The callback is attached before setVisible(true, true), whose second argument asks the
        // drawable to restart, so any invalidation it triggers is delivered.
        Drawable.Callback invalidateCallback = (Drawable.Callback) this.callback.getValue();
        this.drawable.setCallback(invalidateCallback);
        this.drawable.setVisible(true, true);
        Drawable drawable = this.drawable;
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    @Override
    public boolean setColorFilter(TintFilter colorFilter) {
        // A null filter removes any color filter from the drawable.
        BlendModeColorFilter tint = colorFilter != null ? colorFilter.nativeFilter : null;
        this.drawable.setColorFilter(tint);
        return true;
    }

    @Override
    public void setLayoutDirection(TextDirection layoutDirection) {
        layoutDirection.getClass();
        // Ordinal 0 maps to Android's LTR direction (0) and ordinal 1 to RTL (1). Any other
        // ordinal goes to noWhenBranchMatched and returns without touching the drawable.
        int ordinal = layoutDirection.ordinal();
        int resolvedDirection;
        if (ordinal != 0) {
            resolvedDirection = 1;
            if (ordinal != 1) {
                ErrorHandler.noWhenBranchMatched();
                return;
            }
        } else {
            resolvedDirection = 0;
        }
        this.drawable.setLayoutDirection(resolvedDirection);
    }

    @Override
    public long getIntrinsicSize() {
        return ((PackedSize) this.intrinsicSize.getValue()).packed;
    }

    @Override
    public void drawInto(DrawScopeCompat $this$drawInto) {
        DrawCanvas canvas = $this$drawInto.getDrawContext().getCanvas();
        ((Number) this.alpha.getValue()).intValue();
        try {
            canvas.save();
            Drawable drawable = this.drawable;
            // Before API 31, an AnimatedImageDrawable is fitted by scaling the canvas rather than
            // by setting bounds. For example, a 200x100 draw area with a 100x50 intrinsic size
            // scales by 2 on both axes.
            if (Build.VERSION.SDK_INT < 31 && drawable instanceof AnimatedImageDrawable) {
                canvas.scale(PackedSize.width($this$drawInto.getSize()) / PackedSize.width(getIntrinsicSize()), PackedSize.height($this$drawInto.getSize()) / PackedSize.height(getIntrinsicSize()));
            } else {
                // Any other drawable gets bounds equal to the draw area, each side rounded to the
                // nearest int.
                drawable.setBounds(0, 0, ClassTypes.roundToInt(PackedSize.width($this$drawInto.getSize())), ClassTypes.roundToInt(PackedSize.height($this$drawInto.getSize())));
            }
            drawable.draw(((AndroidCanvasWrapper) canvas).nativeCanvas);
        } finally {
            // Runs in finally so every save is matched by a restore, even when draw throws.
            canvas.restore();
        }
    }
}
