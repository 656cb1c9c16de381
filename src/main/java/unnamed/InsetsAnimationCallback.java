/*
 * Bridges the platform WindowInsetsAnimation callback to an InsetsListener. Each platform
 * animation maps to one AnimationHolder in animationsMap, created by whichever callback sees it
 * first and removed in onEnd. Prepare, start, progress and end for the same animation therefore
 * reach the listener with the same holder. onProgress updates each holder's fraction and hands the
 * listener a read-only view over a reused buffer.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** Delegates inset animation callbacks directly to {@link InsetsListener}. */
public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
  public final InsetsListener listener;
  public final HashMap<WindowInsetsAnimation, AnimationHolder> animationsMap = new HashMap<>();

  public ArrayList<AnimationHolder> animationsBuffer;
  public List<AnimationHolder> animationsView;

  public InsetsAnimationCallback(final InsetsListener listener) {
    // The listener's dispatch mode is passed to the platform callback once, at construction.
    super(listener.dispatchMode);
    this.listener = listener;
  }

  public final AnimationHolder getOrCreateAnimation(final WindowInsetsAnimation  animation) {
    AnimationHolder holder = animationsMap.get(animation);
    if (holder == null){
      // The holder starts with zero values and no wrapper; the wrapper around the platform
      // animation is attached before the holder is stored.
      holder = new AnimationHolder(0, null, 0L);
      holder.wrapper =  new AnimationWrapper(animation);
      animationsMap.put(animation, holder);
    }
    return holder;

  }


  @Override
  public void onEnd(final WindowInsetsAnimation animation) {
    // The listener receives the holder before removal, so onEnd sees the same object as earlier
    // callbacks; removal stops the map from growing across animations.
    listener.onAnimationEnd(getOrCreateAnimation(animation));
    animationsMap.remove(animation);
  }

  @Override
  public void onPrepare(final WindowInsetsAnimation animation) {
    listener.onAnimationPrepare(getOrCreateAnimation(animation));
  }

  @Override
  public WindowInsets onProgress(
    final WindowInsets insets, final List<WindowInsetsAnimation> runningAnimations) {
    // The buffer and its unmodifiable view are created on the first frame and reused; clearing
    // leaves only this frame's holders visible through the view.
    if (animationsBuffer == null) {
      animationsBuffer = new ArrayList<>(runningAnimations.size());
      animationsView = Collections.unmodifiableList(animationsBuffer);
    } else {
      animationsBuffer.clear();
    }

    // Running animations are walked from last to first, so the listener's list holds them in
    // reverse of the platform order.
    for (int i = runningAnimations.size() - 1; i >= 0; i--) {
      WindowInsetsAnimation animation = runningAnimations.get(i);
      final AnimationHolder animationHolder = getOrCreateAnimation(animation);
      final float fraction = animation.getFraction();
      animationHolder.wrapper.setFraction(fraction);
      animationsBuffer.add(animationHolder);
    }

    final WindowInsets2 result = listener
      .dispatchInsets(WindowInsets2.wrap(insets, null), animationsView);
    return result.toPlatform();
  }

  @Override
  public WindowInsetsAnimation.Bounds onStart(
      final WindowInsetsAnimation animation, final WindowInsetsAnimation.Bounds bounds) {
    final AnimationHolder animationHolder = getOrCreateAnimation(animation);
    final ShareState bounds2 = ShareState.wrap(bounds);
    final ShareState result = listener.onAnimationStart(animationHolder, bounds2);
    return result.toPlatform();
  }
}
