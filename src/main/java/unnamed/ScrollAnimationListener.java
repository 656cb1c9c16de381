/*
 * Update listener that scrolls the host's scroll view horizontally, moving linearly from a fixed
 * start offset to the offset that centres the frame as the animated fraction runs from 0 to 1.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

public final class ScrollAnimationListener implements ValueAnimator.AnimatorUpdateListener {

	public final FrameLayout frame;
	public final RadarLegendPanel host;
	public final int startX;

	public ScrollAnimationListener(final FrameLayout target, final RadarLegendPanel owner, final int anchorX) {
		this.frame = target;
		this.host = owner;
		this.startX = anchorX;
	}

	@Override
	public final void onAnimationUpdate(final ValueAnimator animator) {
		animator.getClass();
		final Object obj = animator.getAnimatedValue();
		obj.getClass();
		// The animated value must be a Float; any other type fails the cast.
		final float fraction = (float) obj;
		final View target = this.frame;
		final int containerCenter = this.host.scrollView.getWidth() / 2;
		// scroll position that centers the target inside the scroll view
		final int targetCenter = target.getLeft() - containerCenter + target.getWidth() / 2;
		final int startX = this.startX;
		// Linear interpolation: with startX 100, a target offset of 300 and fraction 0.5, the view
		// scrolls to 200. The target offset is recomputed on every frame.
		final float nextX = (float) startX + fraction * (float) (targetCenter - startX);
		this.host.scrollView.scrollTo((int) nextX, 0);
	}
}
