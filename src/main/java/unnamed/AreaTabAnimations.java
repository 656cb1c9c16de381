/*
 * Holds the shared state for animating area tabs: the scroll view and indicator view the
 * animations act on, a padding read once from resources, and two animator slots that start out
 * null.
 */
package unnamed;

import android.animation.ValueAnimator;

import jp.co.weltalin.android.weather.ui.detail.tab.AreaTabHorizontalScrollView;
import jp.co.weltalin.android.weather.ui.detail.tab.AreaTabIndicatorView;

public final class AreaTabAnimations {
    public final int tabPaddingPx;
    /**
     * Null until other code assigns it, as is scrollAnimator below.
     */
    public ValueAnimator indicatorAnimator;
    public ValueAnimator scrollAnimator;
    public final AreaTabHorizontalScrollView scrollView;
    public final AreaTabIndicatorView indicatorView;

    public AreaTabAnimations(final AreaTabHorizontalScrollView scrollView, final AreaTabIndicatorView indicatorView) {
        this.scrollView = scrollView;
        this.indicatorView = indicatorView;
        // Converted to whole pixels once, at construction.
        this.tabPaddingPx = scrollView.getResources().getDimensionPixelSize(2131166452);
    }
}
