/*
 * Adapts two optional Action0 callbacks to Animatable2 drawable animation events: onStart runs
 * when the animation starts and onEnd when it ends, and a null callback is skipped.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationCallbacks
  extends Animatable2.AnimationCallback
{
  public final Action0 onStart;
  public final Action0 onEnd;
  
  public AnimationCallbacks(Action0 onStart, Action0 onEnd)
  {
    this.onStart = onStart;
    this.onEnd = onEnd;
  }
  
  @Override
  public void onAnimationEnd(Drawable drawable)
  {
    if (this.onEnd != null) {
      this.onEnd.invoke();
    }
  }
  
  @Override
  public void onAnimationStart(Drawable drawable)
  {
    if (this.onStart != null) {
      this.onStart.invoke();
    }
  }
}
