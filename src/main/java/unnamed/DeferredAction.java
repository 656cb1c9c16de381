/*
 * Runs one of two deferred jobs chosen by kind and returns Unit either way. Kind 0 reports an
 * Animator event with code 1 to an AnimatorCallback. Any other kind removes an orientation
 * listener from the SensorTracker held by a SessionController and, once no listeners remain,
 * unregisters that tracker from its SensorManager.
 */
package unnamed;

import android.animation.Animator;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.Set;

public final class DeferredAction extends Lambda implements Function0 {
    public final byte kind;
    public final Object receiver;
    public final Object argument;

    public DeferredAction(Object receiver, Object argument, byte kind) {
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        byte pt = this.kind;
        Unit val = Unit.INSTANCE;
        Object m1 = this.argument;
        switch (pt) {
            case 0:
                ((AnimatorCallback)this.receiver).onAnimatorEvent((Animator) m1, 1);
                return val;
            default:
                SensorTracker tracker = (SensorTracker)((SessionController) this.receiver).target;
                OrientationListener listener = (OrientationListener)m1;

                // Fails with NullPointerException here if the controller's target is null.
                tracker.getClass();
                // A listener that was not in the set makes remove return false, so nothing is
                // unregistered even if the set is empty.
                Set listeners = tracker.listeners;
                // Unregister the sensors once the last listener is gone.
                if (listeners.remove(listener) && listeners.isEmpty()) {
                    SensorManager sensorManager = tracker.sensorManager;
                    Sensor rotationSensor = tracker.rotationSensor;
                    // With a rotation sensor only that sensor is unregistered; without one, both
                    // accelerometer and magnetometer are.
                    if (rotationSensor != null) {
                        sensorManager.unregisterListener(tracker, rotationSensor);
                    } else {
                        sensorManager.unregisterListener(tracker, tracker.accelerometer);
                        sensorManager.unregisterListener(tracker, tracker.magnetometer);
                    }
                }
                return val;
        }
    }
}
