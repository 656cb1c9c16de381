package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import jp.co.weltalin.android.weather.ui.detail.tab.AreaTabIndicatorView;
import jp.co.weltalin.android.weather.ui.detail.tab.AreaTabView;
import kotlin.collections.CollectionsKt;

/**
 * One-shot layout listener that moves the indicator under the selected tab, inset by the tab
 * padding on each side. The first time it is placed at once; later moves take 150 ms, as the
 * scroll does. The code passes kind 1 only.
 */
public final class LayoutChangeCallback implements View.OnLayoutChangeListener {
    public final AreaTabView tabView;

    public LayoutChangeCallback(AreaTabView tabView, byte kind) {
        this.tabView = tabView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        TabViewHolder viewHolder = (TabViewHolder) CollectionsKt.getOrNull(this.tabView.tabViewHolders, this.tabView.selectedIndex);
        if (viewHolder == null) {
            return;
        }
        AreaTabAnimations helper = this.tabView.scrollIndicatorHelper;
        AreaTabIndicatorView indicator = helper.indicatorView;
        if (helper.indicatorAnimator != null) {
            helper.indicatorAnimator.cancel();
        }
        helper.indicatorAnimator = null;
        int toLeft = viewHolder.root.getLeft() + helper.tabPaddingPx;
        int toRight = viewHolder.root.getRight() - helper.tabPaddingPx;
        int fromLeft = indicator.indicatorLeft;
        int fromRight = indicator.indicatorRight;
        // An empty range means the indicator has not been placed yet.
        if (fromLeft == fromRight) {
            indicator.indicatorLeft = toLeft;
            indicator.indicatorRight = toRight;
            indicator.invalidate();
        } else if (fromLeft != toLeft || fromRight != toRight) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(150L);
            animator.addUpdateListener(a -> {
                float fraction = (float) a.getAnimatedValue();
                indicator.indicatorLeft = Math.round(fromLeft + (toLeft - fromLeft) * fraction);
                indicator.indicatorRight = Math.round(fromRight + (toRight - fromRight) * fraction);
                indicator.invalidate();
            });
            animator.start();
            helper.indicatorAnimator = animator;
        }
    }
}
