/*
 * RecyclerView that can ignore touches and reports its left and right padding as offsets, so the
 * framework places horizontal fading edges at the view's outer edges rather than inside the
 * padding.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet.weugc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class ThemeSwitchRecyclerView extends RecyclerView {
    public boolean touchEnabled = true;

    public ThemeSwitchRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public int getLeftPaddingOffset() {
        // With padding 16 on each side the offsets are -16 and +16, cancelling the padding the
        // framework subtracts, so the fade region spans the full width.
        return -getPaddingLeft();
    }

    @Override
    public int getRightPaddingOffset() {
        return getPaddingRight();
    }

    @Override
    public final boolean isPaddingOffsetRequired() {
        return true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Intercepting everything and then returning false from onTouchEvent keeps children from
        // the gesture and leaves it unconsumed.
        return this.touchEnabled ? super.onInterceptTouchEvent(motionEvent) : true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return this.touchEnabled ? super.onTouchEvent(motionEvent) : false;
    }

    public final void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }
}
