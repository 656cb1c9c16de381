/*
 * A SeekBar that checks the app theme on creation and hands tick-mark drawing and drawable state
 * to a SeekBarTintHelper. The helper is built in the constructor and given the view's attributes.
 * Each override first lets SeekBar do its own work and then brings the helper's tick mark in line.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

public final class TintSeekBar extends SeekBar {
    public final SeekBarTintHelper helper;

    public TintSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.seekBarStyle);
        // The theme check runs before the helper is created and its attributes are loaded.
        ThemeChecker.checkAppCompatTheme(this, getContext());
        SeekBarTintHelper seekBarTintHelper = new SeekBarTintHelper(this);
        this.helper = seekBarTintHelper;
        seekBarTintHelper.loadAttributes(attributeSet, R.attr.seekBarStyle);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        SeekBarTintHelper helper = this.helper;
        View view = helper.view;
        Drawable tickMark = helper.tickMark;
        // The view is invalidated only when the tick mark is stateful and setState reports a
        // change, so unchanged states cause no redraw.
        if (tickMark != null && tickMark.isStateful() && tickMark.setState(view.getDrawableState())) {
            view.invalidateDrawable(tickMark);
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The helper draws after the bar itself, so the tick marks sit on top.
        this.helper.onDraw(canvas);
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable tickMark = this.helper.tickMark;
        if (tickMark != null) {
            // Without this the tick mark would still animate toward its new state while the rest
            // of the bar jumps.
            tickMark.jumpToCurrentState();
        }
    }
}
