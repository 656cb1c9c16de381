/*
 * Runnable that slides the top view of an ActionBarOverlayLayout: action 0 moves it back to
 * translation 0, any other value moves it up by its own height.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class OverlayAnimationTask implements Runnable {
  public final /* synthetic */ byte action;
  public final /* synthetic */ ActionBarOverlayLayout overlayLayout;

  public /* synthetic */ OverlayAnimationTask(ActionBarOverlayLayout actionBarOverlayLayout, byte b) {
    this.action = b;
    this.overlayLayout = actionBarOverlayLayout;
  }

  @Override
  public final void run() {
    switch (this.action){
      case 0: {
        ActionBarOverlayLayout actionBarOverlayLayout = this.overlayLayout;
        // Running hide-offset animations are halted first and the new animator is stored in
        // mCurrentActionBarTopAnimator, so only one animation drives the translation at a time.
        actionBarOverlayLayout.haltActionBarHideOffsetAnimations();
        actionBarOverlayLayout.mCurrentActionBarTopAnimator = actionBarOverlayLayout.mActionBarTop.animate().translationY(0.0F).setListener(actionBarOverlayLayout.mTopAnimatorListener);
        break;
      }
      default: {
        ActionBarOverlayLayout actionBarOverlayLayout = this.overlayLayout;
        actionBarOverlayLayout.haltActionBarHideOffsetAnimations();
        // Height is read when the task runs; a 56-pixel bar ends at -56.
        actionBarOverlayLayout.mCurrentActionBarTopAnimator = actionBarOverlayLayout.mActionBarTop.animate().translationY(-actionBarOverlayLayout.mActionBarTop.getHeight()).setListener(actionBarOverlayLayout.mTopAnimatorListener);
      }
    }
  }
}
