/*
 * Runs one map-related action on its target, chosen by kind: reading the camera state, starting an
 * animator, running a camera animator, describing a layer or style entry as a map of PropertyEntry
 * values, or cancelling a pair of animators. The target is cast to the type each kind expects, so
 * a target of the wrong type fails with ClassCastException.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.mapbox.maps.MapboxLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class MapAnimationTask extends BaseLambda implements Invokable0 {
   public final byte kind;
   public final Object target;

   public MapAnimationTask(Object target, byte kind) {
      super(0);
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      UnitValue unit = UnitValue.instance;
      Object target = this.target;

      switch(kind) {
      case 0: {
         CameraDelegate delegate = ((CameraController) target).mapCameraManagerDelegate;
         if (delegate == null) {
            // An unset delegate throws through throwUninitialized instead of returning null.
            ObjectChecks.throwUninitialized("mapCameraManagerDelegate");
            throw null;
         }

         return delegate.getCameraState();
      }
      case 1:
         ((PendingAnimation) target).animator.start();
         return unit;
      case 2: {
         CameraOption animator = (CameraOption) target;
         // Only registered animators run. The canceled and finished flags are cleared first so
         // each run starts from a fresh state.
         if (animator.registered) {
            animator.canceled = false;
            animator.finished = false;
            // With zero duration and zero start delay the animator is not launched. Instead,
            // start, one update and end are sent at once; the start and end calls go to the same
            // listener snapshot, and the update relay is called before the other update listeners.
            if (animator.getDuration() == 0L && animator.getStartDelay() == 0L) {
               ArrayList<Animator.AnimatorListener> listeners = animator.getListeners();
               listeners.getClass();
               Iterable snapshot = CollectionUtils2.snapshot(listeners);
               for (Animator.AnimatorListener listener : (Iterable<Animator.AnimatorListener>) snapshot) {
                  listener.onAnimationStart(animator);
               }

               UpdateRelay relay = animator.updateRelay;
               if (relay != null) {
                  relay.onAnimationUpdate(animator);
               }

               for (ValueAnimator.AnimatorUpdateListener listener : (CopyOnWriteArraySet<ValueAnimator.AnimatorUpdateListener>) animator.updateListeners) {
                  if (listener != null) {
                     listener.onAnimationUpdate(animator);
                  }
               }

               for (Animator.AnimatorListener listener : (Iterable<Animator.AnimatorListener>) snapshot) {
                  listener.onAnimationEnd(animator);
               }

               return unit;
            }

            // An animator with a duration or a start delay is started through launch.
            CameraOption.launch(animator);
            return unit;
         }

         MapboxLogger.logW("Mbgl-CameraAnimator", "Animation " + animator.describe() + " was not registered and will not run. Register it with registerAnimation() method.");
         return unit;
      }
      case 3: {
         HashMap map = new HashMap<>();
         Layer2 layer = (Layer2) target;
         // Layer description: id and type are always present, and source only when the layer has a
         // source id.
         map.put("id", new PropertyEntry("id", layer.getLayerId()));
         map.put("type", new PropertyEntry("type", layer.getTypeName()));
         String source = layer.sourceId;
         if (source != null) {
            map.put("source", new PropertyEntry("source", source));
         }

         return map;
      }
      case 4: {
         PairedAnimator paired = (PairedAnimator) target;
         // The pair's running state is read before cancelling, and each animator is cancelled only
         // if it is running.
         boolean running = paired.isRunning();
         ValueAnimator companion = paired.companion;
         if (running) {
            paired.cancel();
         }

         if (companion.isRunning()) {
            companion.cancel();
         }

         return unit;
      }
      default: {
         HashMap map = new HashMap<>();
         StyleEntry entry = (StyleEntry) target;
         // Style entries are described by their type alone.
         map.put("type", new PropertyEntry("type", entry.getTypeName()));
         return map;
      }
      }

   }

}
