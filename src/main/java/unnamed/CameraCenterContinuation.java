/*
 * Re-centers the map camera on the main view model's current center location, if one is set.
 * invoke builds a fresh instance through create, bound to the same holder, and runs invokeSuspend
 * with Unit. invokeSuspend reads the location flow's current value, converts it to a point and
 * passes camera options to the animation helper.
 */
package unnamed;

import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapboxMap;

import java.util.List;

public final class CameraCenterContinuation extends SuspendLambdaBase implements SuspendFunction2 {

    /**
     * Holder whose view model and map the body reads; every copy made through create shares it.
     */
    public final CameraRequestHolder this$0;

    public CameraCenterContinuation(CameraRequestHolder cameraRequestHolder, Continuation3 continuation3) {
        super(2, continuation3);
        this.this$0 = cameraRequestHolder;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        CameraCenterContinuation continuation3 = (CameraCenterContinuation) this.create((Unit) object, (Continuation3) object2);
        Unit unit = Unit.INSTANCE;
        continuation3.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation3 create(Object object, Continuation3 continuation3) {
        return new CameraCenterContinuation(this.this$0, continuation3);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        NumericHelper.getNullableParcelable(object);
        List list = CameraRequestHolder.LAYER_IDS;
        CameraRequestHolder holder = this.this$0;
        DataKey object2 = (DataKey) holder.getMainViewModel().centerLocation.flow.getValue();
        Unit object3 = Unit.INSTANCE;
        // No center location yet: return without moving the camera.
        if (object2 == null) {
            return object3;
        }
        MapboxMap mapboxMap = holder.mapboxMap;
        // Only the center is set, so the other camera properties keep their current values.
        CameraOptions cameraOptions = new CameraOptions.Builder().center(MapPoints.toPoint(object2)).build();
        MapAnimationHelper.applyCameraAnimations$default(mapboxMap, cameraOptions, null, null, 6);
        return object3;
    }
}
