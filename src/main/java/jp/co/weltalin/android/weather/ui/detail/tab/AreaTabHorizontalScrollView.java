/*
 * Horizontal scroll view that reports no fading-edge strength on its left side, so any edge fade
 * it draws appears only on the right.
 */
package jp.co.weltalin.android.weather.ui.detail.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public final class AreaTabHorizontalScrollView extends HorizontalScrollView {
    // Bit 2 of the mask means that no attribute set was passed.
    public AreaTabHorizontalScrollView(Context context, AttributeSet attributeSet, int defaultMask) {
        super(context, (defaultMask & 2) != 0 ? null : attributeSet, 0);
    }

    @Override
    public float getLeftFadingEdgeStrength() {
        return 0.0f;
    }

    public AreaTabHorizontalScrollView(Context context, AttributeSet attributeSet) {
        // 4 & 2 is 0, so the given attribute set reaches HorizontalScrollView.
        this(context, attributeSet, 4);
    }

    public AreaTabHorizontalScrollView(Context context) {
        // 6 & 2 is 2, so null is passed on and the attribute set is dropped.
        this(context, null, 6);
    }
}
