/*
 * Once a layout pass has placed the tabs, this scrolls the tab strip so the selected tab sits
 * centred in the scroll view. It either jumps there at once or animates over 150 ms, depending on
 * the immediate flag. It removes itself on the first layout change, so it runs only once. It uses
 * the selected index to look up the tab's holder. Before it scrolls, it cancels any scroll
 * animator stored in the tab view's shared helper, and it stores any new animator there so the
 * next call can cancel it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import jp.co.weltalin.android.weather.ui.detail.tab.AreaTabView;
import kotlin.collections.CollectionsKt;

public final class AreaTabScrollListener implements View.OnLayoutChangeListener {

    public final AreaTabView tabView;
    public final boolean immediate;

    public AreaTabScrollListener(AreaTabView tabView, boolean immediate) {
        this.tabView = tabView;
        this.immediate = immediate;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing the listener first makes it one-shot; otherwise every later relayout of the
        // view would centre the tab again.
        view.removeOnLayoutChangeListener(this);
        // getOrNull returns null when selectedIndex is outside tabViewHolders, and in that case
        // nothing scrolls.
        TabViewHolder viewHolder = (TabViewHolder) CollectionsKt.getOrNull(this.tabView.tabViewHolders, this.tabView.selectedIndex);
        if (viewHolder != null) {
            View tab = viewHolder.root;
            if (immediate) {
                AreaTabAnimations scrollIndicatorHelper = tabView.scrollIndicatorHelper;
                tab.getClass();

                View scrollView = scrollIndicatorHelper.scrollView;
                Animator scrollAnimator = scrollIndicatorHelper.scrollAnimator;
                // Cancelling the running animator keeps two animations from writing scrollX at the
                // same time.
                if (scrollAnimator != null) {
                    scrollAnimator.cancel();
                }
                scrollIndicatorHelper.scrollAnimator = null;

                // The tab's centre minus half the viewport width; for example, a tab spanning
                // 300..500 in a 400-wide view gives 400 - 200 = 200, and integer division
                // truncates odd sums.
                int scrollX = ((tab.getLeft() + tab.getRight()) / 2) - scrollView.getWidth() / 2;
                scrollView.scrollTo(scrollX, 0);
            } else {
                AreaTabAnimations scrollIndicatorHelper2 = tabView.scrollIndicatorHelper;
                tab.getClass();

                View scrollView = scrollIndicatorHelper2.scrollView;
                Animator scrollAnimator = scrollIndicatorHelper2.scrollAnimator;
                if (scrollAnimator != null) {
                    scrollAnimator.cancel();
                }
                scrollIndicatorHelper2.scrollAnimator = null;

                int targetScrollX = ((tab.getLeft() + tab.getRight()) / 2) - scrollView.getWidth() / 2;
                int currentScrollX = scrollView.getScrollX();
                // When the view is already at the target, no animator is created and the helper's
                // scrollAnimator stays null.
                if (currentScrollX != targetScrollX) {
                    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                    // Over 150 ms, progress from 0 to 1 drives the scroll from the current
                    // position to the target.
                    animator.setDuration(150L);
                    // At each frame, current + (target - current) * progress is rounded; for
                    // example, from 0 to 200 at progress 0.5 it scrolls to 100.
                    animator.addUpdateListener(a -> scrollView.scrollTo(Math.round(currentScrollX + (targetScrollX - currentScrollX) * (float) a.getAnimatedValue()), 0));
                    animator.start();
                    // On end, the helper's reference is cleared, so a finished animator is never
                    // cancelled or kept later.
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            scrollIndicatorHelper2.scrollAnimator = null;
                        }
                    });
                    // The animator is stored so that a later layout or a later listener can cancel
                    // it before starting its own scroll.
                    scrollIndicatorHelper2.scrollAnimator = animator;
                }
            }
        }
    }
}
