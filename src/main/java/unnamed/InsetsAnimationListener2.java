/*
 * Window-insets listener that turns a change in insets into an animation for the callback it is
 * given. It remembers the last insets it saw and, on each apply, compares the new insets with them
 * type by type. When a type only grew or only shrank, it prepares an InsetsAnimation and wires a
 * ValueAnimator to an update listener and an end listener. It then starts the animator through a
 * one-shot pre-draw listener. lastInsets is the only state kept between calls, and it moves to the
 * new insets on every path except the one where the callback already holds equal insets.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.util.Objects;
import java.util.WeakHashMap;

public final class InsetsAnimationListener2 implements View.OnApplyWindowInsetsListener {
    public WindowInsets2 lastInsets;
    public final InsetsAnimationCallback insetsListener;

    public InsetsAnimationListener2(View view, InsetsAnimationCallback callback) {
        this.insetsListener = callback;
        WeakHashMap weakHashMap = ViewRegistry.views;
        // Seeds lastInsets from the view's root insets, rebuilt through the builder class for the
        // running SDK level. With no root insets, the first apply tries again.
        WindowInsets2 lastInsets = RootInsets.get(view);
        if (lastInsets != null) {
            int version = Build.VERSION.SDK_INT;
            lastInsets = (version >= 36 ? new InsetsBuilderApi36(lastInsets)
                    : version >= 35 ? new InsetsBuilderApi35(lastInsets)
                    : version >= 34 ? new InsetsBuilderApi34(lastInsets)
                    : version >= 31 ? new InsetsBuilderApi31(lastInsets)
                    : version >= 30 ? new InsetsBuilderApi30(lastInsets)
                    : new InsetsBuilderDefault(lastInsets)).build();
        } else {
            lastInsets = null;
        }
        this.lastInsets = lastInsets;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Before the view is laid out, there is nothing to animate, so the insets are only
        // recorded.
        if (!view.isLaidOut()) {
            this.lastInsets = WindowInsets2.wrap(windowInsets, view);
            // Each return hands the insets back unchanged when the view has a tag under
            // tag_on_receive_content_listener; otherwise it passes them to the view's own
            // onApplyWindowInsets.
            return view.getTag(R.id.tag_on_receive_content_listener) != null ? windowInsets : view.onApplyWindowInsets(windowInsets);
        }
        WindowInsets2 newInsets2 = WindowInsets2.wrap(windowInsets, view);
        WindowInsetsImpl2 newImpl2 = newInsets2.impl;
        WindowInsets2 compat = this.lastInsets;
        // lastInsets is still null if the view had no root insets at construction, so the lookup
        // is retried here.
        if (compat == null) {
            WeakHashMap weakHashMap = ViewRegistry.views;
            compat = RootInsets.get(view);
            this.lastInsets = compat;
        }
        // With still no earlier insets, the new ones become the baseline without any animation.
        if (compat == null) {
            this.lastInsets = newInsets2;
            return view.getTag(R.id.tag_on_receive_content_listener) != null ? windowInsets : view.onApplyWindowInsets(windowInsets);
        }
        InsetsAnimationCallback y = InsetsAnimationDispatcher.findCallback(view);
        // When the view's callback already holds insets equal to the new ones, the change is not
        // animated and lastInsets stays as it was.
        if (y != null && Objects.equals((WindowInsets2) y.dispatchedInsets, newInsets2)) {
            return view.getTag(R.id.tag_on_receive_content_listener) != null ? windowInsets : view.onApplyWindowInsets(windowInsets);
        }
        // per inset type: which types grow and which shrink
        int[] retDifferInsets = new int[1];
        int[] animatingInsets = new int[1];
        WindowInsets2 compat2 = this.lastInsets;
        // Visits the ten single-bit types 1, 2, 4 and so on up to 512.
        for (int i = 1; i <= 512; i <<= 1) {
            InsetsCompat newInsets3 = newImpl2.getInsets(i);
            InsetsCompat insets = compat2.impl.getInsets(i);
            boolean newIsExteranlLarger = newInsets3.left > insets.left || newInsets3.top > insets.top || newInsets3.right > insets.right || newInsets3.bottom > insets.bottom;
            boolean oldIsExteranlLarger = newInsets3.left >= insets.left && newInsets3.top >= insets.top && newInsets3.right >= insets.right && newInsets3.bottom >= insets.bottom;
            // A type joins the show mask when some side grew and none shrank, and the hide mask
            // when some side shrank and none grew; unchanged or mixed types are skipped. For
            // example, old bottom 0 and new bottom 300 with other sides equal makes larger true
            // and the all-sides-not-smaller check true, so the type joins showMask.
            if (newIsExteranlLarger != (oldIsExteranlLarger ^ true)) {
                if (newIsExteranlLarger) {
                    retDifferInsets[0] = retDifferInsets[0] | i;
                } else {
                    animatingInsets[0] = animatingInsets[0] | i;
                }
            }
        }
        int showMask = retDifferInsets[0];
        int hideMask = animatingInsets[0];
        int animatedInsetsMask = showMask | hideMask;
        // No type grew or shrank cleanly, so the new insets are recorded and no animation runs.
        if (animatedInsetsMask == 0) {
            this.lastInsets = newInsets2;
            return view.getTag(R.id.tag_on_receive_content_listener) != null ? windowInsets : view.onApplyWindowInsets(windowInsets);
        }
        WindowInsets2 currentInsets = this.lastInsets;
        // Interpolator priority is bit 8 showing, then bit 8 hiding, then any of 0x207 showing,
        // then any of 0x207 hiding, else null.
        Interpolator insetsInterpolator = (showMask & 8) != 0 ? InsetsAnimationDispatcher.showImeInterpolator
                : (hideMask & 8) != 0 ? InsetsAnimationDispatcher.hideImeInterpolator
                : (showMask & 0x207) != 0 ? InsetsAnimationDispatcher.showBarsInterpolator
                : (hideMask & 0x207) != 0 ? InsetsAnimationDispatcher.hideBarsInterpolator : null;
        // Duration is 160 ms when bit 8 is among the animated types and 250 ms otherwise; the
        // animator takes its duration from this object.
        InsetsAnimation animConfig = new InsetsAnimation(animatedInsetsMask, insetsInterpolator, (animatedInsetsMask & 8) != 0 ? 160L : 250L);
        animConfig.impl.setFraction(0.0f);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(animConfig.impl.getDurationMillis());
        InsetsCompat newInsets = newImpl2.getInsets(animatedInsetsMask);
        InsetsCompat lastInsets = currentInsets.impl.getInsets(animatedInsetsMask);
        // Per-side min and max of old and new insets over all animated types form the animation
        // bounds. For example, bottoms of 0 and 300 give bounds from 0 to 300.
        InsetsCompat minimumInsets = InsetsCompat.of(Math.min(newInsets.left, lastInsets.left), Math.min(newInsets.top, lastInsets.top), Math.min(newInsets.right, lastInsets.right), Math.min(newInsets.bottom, lastInsets.bottom));
        InsetsCompat maximumInsets = InsetsCompat.of(Math.max(newInsets.left, lastInsets.left), Math.max(newInsets.top, lastInsets.top), Math.max(newInsets.right, lastInsets.right), Math.max(newInsets.bottom, lastInsets.bottom));
        ShareState bounds = new ShareState(minimumInsets, maximumInsets, (byte) 12);
        // Callbacks are told to prepare before the animator gets its listeners and before the
        // starter waits for the next pre-draw pass.
        InsetsAnimationDispatcher.dispatchPrepare(view, animConfig, newInsets2, false);
        animator.addUpdateListener(new InsetsAnimationListener(animConfig, newInsets2, currentInsets, animatedInsetsMask, view));
        animator.addListener(new AnimationEndListener3(animConfig, view, (byte) 4));
        OnPreDrawOnceListener.add(view, new InsetsAnimationStarter(view, animConfig, bounds, animator));
        // lastInsets moves to the target at once, so a further change during the animation is
        // compared with this target, not with the frame on screen.
        this.lastInsets = newInsets2;
        return view.getTag(R.id.tag_on_receive_content_listener) != null ? windowInsets : view.onApplyWindowInsets(windowInsets);
    }
}
