/*
 * Runs one of five unrelated jobs, chosen by the type byte, and casts target and payload to
 * whatever that job expects. Type 0 registers camera animators with a registry. Type 1 detaches a
 * location observer. Type 2 reads a layer's "source" property as a string. Type 3 forwards an
 * animator's current value and fraction to an updater and its listener. Any other type restarts an
 * updater with new object values. Only type 2 returns something other than Unit.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.mapbox.common.location.DeviceLocationProvider;
import com.mapbox.maps.MapboxLogger;
import com.mapbox.maps.MapboxStyleManager;
import com.mapbox.maps.threading.AnimationThreadController;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;

public final class CameraAnimationTask extends Lambda implements Supplier {
    /**
     * Selects the branch in invoke; the constructor stores it unchecked, so every value other than
     * 0 to 3 falls to the default branch.
     */
    public final byte type;
    public final Object target;
    public final Object payload;

    @Override
    public final Object invoke() {
        byte type = this.type;
        Unit unit = Unit.INSTANCE;
        Object payload = this.payload;
        Object target = this.target;
        switch (type) {
            case 0:
                AnimatorRegistry registry = (AnimatorRegistry) payload;
                ValueAnimator[] animators = (ValueAnimator[]) target;
                for (ValueAnimator valueAnimator : animators) {
                    // A single non-CameraOption element stops the method at once. The animators
                    // before it have already been posted for registration, but none is added to
                    // registry.animators.
                    if (valueAnimator instanceof CameraOption) {
                        CameraOption cameraAnimator = (CameraOption) valueAnimator;
                        // Registration is handed to the animator thread through a posted task
                        // rather than done inline.
                        AnimationThreadController.INSTANCE.postOnAnimatorThread(new RegisterAnimatorTask(cameraAnimator, registry));
                    } else {
                        MapboxLogger.logW("Mbgl-CameraManager", "All animators must be CameraAnimator's to be registered!");
                        return unit;
                    }
                }
                // Reached only when every element passed the check above, so the casts below
                // cannot fail; the animators are appended in array order.
                AbstractCollection arrayDeque = registry.animators;
                ArrayList arrayList = new ArrayList(animators.length);
                for (ValueAnimator valueAnimator2 : animators) {
                    valueAnimator2.getClass();
                    arrayList.add((CameraOption) valueAnimator2);
                }
                arrayDeque.addAll(arrayList);
                break;
            case 1:
                ((DeviceLocationProvider) target).removeLocationObserver((LocationObserver) payload);
                break;
            case 2:
                // The payload is the layer id, and the "source" property value is converted to a
                // String through castTo.
                return (String) CoroutineUtils.castTo(((MapboxStyleManager) target).getStyleLayerProperty((String) payload, "source"), String.class);
            case 3:
                ValueAnimator valueAnimator3 = (ValueAnimator) target;
                Object animatedValue = valueAnimator3.getAnimatedValue();
                AnimatorUpdater updater = (AnimatorUpdater) payload;
                // The updater receives the value and fraction first; the optional listener is then
                // called with the same animated value.
                updater.update(animatedValue, valueAnimator3.getAnimatedFraction());
                Function1 listener = updater.listener;
                if (listener != null) {
                    listener.invoke(animatedValue);
                }
                break;
            default:
                // Default branch: the payload array is copied before it becomes the updater's new
                // values, and only then is the updater started.
                AnimatorUpdater updater2 = (AnimatorUpdater) target;
                Object[] objArr = (Object[]) payload;
                updater2.setObjectValues(Arrays.copyOf(objArr, objArr.length));
                updater2.start();
                break;
        }
        return unit;
    }

    public CameraAnimationTask(Object target, Object payload, byte type) {
        super(0);
        this.type = type;
        this.target = target;
        this.payload = payload;
    }
}
