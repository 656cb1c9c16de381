/*
 * View that paints one drawable stretched across its full height between the pixel positions
 * indicatorLeft and indicatorRight. The positions are public fields that this class never changes,
 * so whoever moves the indicator writes them and then needs a redraw for the change to show.
 */
package jp.co.weltalin.android.weather.ui.detail.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class AreaTabIndicatorView extends View {
    public final Drawable indicatorDrawable;
    public int indicatorLeft;
    public int indicatorRight;

    // Bit 2 of the mask means that no attribute set was passed.
    public AreaTabIndicatorView(Context context, AttributeSet attributeSet, int defaultMask) {
        super(context, (defaultMask & 2) != 0 ? null : attributeSet, 0);
        // Loaded once per instance and reused for every draw.
        this.indicatorDrawable = ContextCompat.getDrawable(context, 2131231224);
    }

    public final int getIndicatorLeft() {
        return this.indicatorLeft;
    }

    public final int getIndicatorRight() {
        return this.indicatorRight;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds are set on each draw so the height follows the current layout; with both
        // positions at their default 0 the drawable has zero width.
        this.indicatorDrawable.setBounds(this.indicatorLeft, 0, this.indicatorRight, getHeight());
        this.indicatorDrawable.draw(canvas);
    }

    public AreaTabIndicatorView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public AreaTabIndicatorView(Context context) {
        this(context, null, 6);
    }
}
