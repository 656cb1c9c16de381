/*
 * Drives a fling with an OverScroller stepped by Choreographer frame callbacks. It keeps fields
 * alongside for the last screen coordinate, the frame time and the drag state. It can stop a
 * running fling and report the cancel to a listener.
 */
package unnamed;

import android.content.Context;
import android.view.Choreographer;
import android.widget.OverScroller;

import com.mapbox.maps.ScreenCoordinate;

public final class FlingAnimator {

   public final ReceiverGetter receiver;
   public final Choreographer choreographer;
   public final FlingHost host;
   public final OverScroller scroller;

   public int flingStartX, flingStartY;
   public ScreenCoordinate lastCoordinate;
   public long lastTime;

   public boolean isRunning, isDragging, wasCancelled;
   public AnimatorEventAction startAction, cancelAction;

   public final FlingFrameCallback frameCallback;

   public FlingAnimator(Context context, FlingHost host, ReceiverGetter receiver) {
      context.getClass();
      host.getClass();
      this.host = host;
      this.receiver = receiver;
      scroller = new OverScroller(context);
      // Choreographer.getInstance returns the instance for the calling thread and throws if that
      // thread has no Looper, so this must be constructed on a looper thread.
      this.choreographer = Choreographer.getInstance();
      this.lastCoordinate = new ScreenCoordinate(0.0, 0.0);
      this.lastTime = -1;
      this.frameCallback = new FlingFrameCallback(this);
   }

   public final void cancelFling() {
      // Does nothing unless a fling is running, so repeated calls notify cancelAction only once
      // per fling.
      if (isRunning) {
         scroller.forceFinished(true);
         choreographer.removeFrameCallback(frameCallback);
         isRunning = false;
         AnimatorEventAction c = cancelAction;
         if (c != null) {
            c.invoke();
         }
      }
   }
}
