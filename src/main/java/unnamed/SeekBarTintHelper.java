/*
 * Adds a tinted tick-mark drawable to a TintSeekBar. loadAttributes reads the styled attributes
 * and may replace the bar's thumb. It stores the index-1 drawable in the thumb field, wiring it to
 * the bar, and records the tint list and mode with flags showing which were set. applyTint applies
 * only the settings that were given. drawTickMarks must be called during drawing, and it stamps
 * that drawable evenly across the bar's padded width.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.util.WeakHashMap;

public final class SeekBarTintHelper extends BaseSeekBar {
    /**
     * The has flags separate "not set" from a null value, and applyTint does nothing when both
     * flags are false.
     */
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = null;
    public boolean hasTintList = false;
    public boolean hasTintMode = false;
    public Drawable thumb;
    public final TintSeekBar seekBar;

    public SeekBarTintHelper(TintSeekBar tintSeekBar) {
        super(tintSeekBar, (byte) 0);
        this.seekBar = tintSeekBar;
    }

    @Override
    public final void loadAttributes(AttributeSet attributeSet, int defStyleAttr) {
        // The fixed style attribute is used here and in the lookup below instead of the
        // defStyleAttr argument.
        super.loadAttributes(attributeSet, 2130969925);
        TintSeekBar seekBar = this.seekBar;
        Context context = seekBar.getContext();
        int[] styleable = Styleables.seekBar;
        StyledAttributes attributes = StyledAttributes.fromAttributes(context, attributeSet, styleable, 2130969925);
        TypedArray typedArray = (TypedArray) attributes.state;
        Context viewContext = seekBar.getContext();
        TypedArray savedArray = (TypedArray) attributes.state;
        WeakHashMap viewMap = ViewCompatState.instances;
        ViewAttributeSaver.save(seekBar, viewContext, styleable, attributeSet, savedArray, 2130969925, 0);
        // The bar's own thumb is replaced only when index 0 is present.
        Drawable thumbDrawable = attributes.getCachedDrawable(0);
        if (thumbDrawable != null) {
            seekBar.setThumb(thumbDrawable);
        }
        Drawable tickMark = attributes.getDrawable(1);
        // The old drawable's callback is cleared so that its invalidations no longer reach the
        // seek bar.
        Drawable previous = this.thumb;
        if (previous != null) {
            previous.setCallback(null);
        }
        this.thumb = tickMark;
        if (tickMark != null) {
            // The drawable is linked to the bar for redraws and given the bar's layout direction
            // and current drawable state, so it matches the view before any tint is applied.
            tickMark.setCallback(seekBar);
            tickMark.setLayoutDirection(seekBar.getLayoutDirection());
            if (tickMark.isStateful()) {
                tickMark.setState(seekBar.getDrawableState());
            }
            // This call runs before the tint attributes are parsed, so it uses the tint values
            // already held. The call after recycling applies the newly read ones.
            this.applyTint();
        }
        seekBar.invalidate();
        if (typedArray.hasValue(3)) {
            // An unrecognised value keeps the current mode, because that mode is passed as the
            // fallback.
            this.tintMode = TintModes.parse(typedArray.getInt(3, -1), this.tintMode);
            this.hasTintMode = true;
        }
        if (typedArray.hasValue(2)) {
            this.tintList = attributes.getColorStateList(2);
            this.hasTintList = true;
        }
        attributes.recycleAttributes();
        this.applyTint();
    }

    public final void applyTint() {
        Drawable drawable = this.thumb;
        if (drawable != null && (this.hasTintList || this.hasTintMode)) {
            // mutate stops the tint from changing the constant state shared with other drawables
            // loaded from the same resource.
            this.thumb = drawable = drawable.mutate();
            if (this.hasTintList) {
                drawable.setTintList(this.tintList);
            }
            if (this.hasTintMode) {
                this.thumb.setTintMode(this.tintMode);
            }
            if (this.thumb.isStateful()) {
                this.thumb.setState(this.seekBar.getDrawableState());
            }
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        if (this.thumb != null) {
            TintSeekBar tintSeekBar = this.seekBar;
            int max = tintSeekBar.getMax();
            // Nothing is drawn when max is 0 or 1.
            if (max > 1) {
                int width = this.thumb.getIntrinsicWidth();
                int height = this.thumb.getIntrinsicHeight();
                // The drawable is centred on the origin. A width of 10 gives bounds from -5 to 5,
                // and a negative intrinsic size gives a half extent of 1.
                int halfWidth = width >= 0 ? width / 2 : 1;
                int halfHeight = 1;
                halfHeight = height >= 0 ? height / 2 : halfHeight;
                this.thumb.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
                // The spacing between marks is the inner width divided by max. A width of 220 with
                // 10 padding on each side and max 4 gives 50.
                float f = (float)(tintSeekBar.getWidth() - tintSeekBar.getPaddingLeft() - tintSeekBar.getPaddingRight()) / (float)max;
                int saveCount = canvas.save();
                // Drawing starts at the left padding at mid-height. The loop draws max+1 marks, so
                // max 4 gives marks at 0, 50, 100, 150 and 200.
                canvas.translate((float)tintSeekBar.getPaddingLeft(), (float)(tintSeekBar.getHeight() / 2));
                int i = 0;
                while (i <= max) {
                    this.thumb.draw(canvas);
                    canvas.translate(f, 0.0f);
                    ++i;
                }
                // Restoring the saved count undoes all the translations.
                canvas.restoreToCount(saveCount);
            }
        }
    }
}
